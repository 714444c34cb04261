/*
 * Null-or-empty checks for strings; a string of spaces such as " " has length 1 and so counts as
 * not null.
 */
package cn.cyrenia.mcd.util.more;

/**
 * 字符串工具类
 */
public class StringUtil {

	/** null 或空串 */
	public static boolean isNull(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotNull(String str) {
		return !isNull(str);
	}
}
