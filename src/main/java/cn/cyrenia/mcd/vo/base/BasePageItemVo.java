/*
 * Serializable base for page items; FreeAct compares getType() with "5051" and "5060" to choose
 * and cast to the matching item class.
 */
package cn.cyrenia.mcd.vo.base;

import java.io.Serializable;

/**
 * 页面条目基类，type 决定条目类型（如5051、5060）
 */
public class BasePageItemVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String type;

	public String getType() {
		return type;
	}
}
