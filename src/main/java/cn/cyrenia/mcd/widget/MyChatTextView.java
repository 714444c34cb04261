/*
 * Chat bubble text view whose setBgColor replaces the background with a new solid rounded
 * rectangle on each call. The corner radius is 8 dp through PublicUtil.dip2px, which is 16 px at
 * density 2.
 */
package cn.cyrenia.mcd.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.cyrenia.mcd.util.PublicUtil;

/** 聊天气泡文字：纯色圆角背景 */
public class MyChatTextView extends TextView {
	public static final int ARRORPOS_LEFT = 0;
	public static final int ARRORPOS_RIGHT = 1;

	public MyChatTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** arrowPos：气泡朝向，背景不画箭头 */
	public void setBgColor(int color, int arrowPos) {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(color);
		bg.setCornerRadius(PublicUtil.dip2px(8.0F));
		setBackgroundDrawable(bg);
	}
}
