/*
 * Colours the whole of a text with one foreground-colour span; a null text gives an empty string
 * instead of throwing.
 */
package cn.cyrenia.vertify.activity.tieba;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** 贴吧公共参数 */
public class TBaseParam {

	/** 以color显示text，text为null时为"" */
	public static CharSequence getSpanStr(Context context, String text, int color) {
		if (text == null) {
			return "";
		}
		SpannableString ss = new SpannableString(text);
		// EXCLUSIVE_EXCLUSIVE keeps text inserted later at either end uncoloured.
		ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}
}
