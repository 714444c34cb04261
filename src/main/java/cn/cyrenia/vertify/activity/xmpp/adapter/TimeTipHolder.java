/*
 * Holds the single text view of a time or system-tip row in the chat list.
 */
package cn.cyrenia.vertify.activity.xmpp.adapter;

import android.widget.TextView;

/** 聊天时间与系统提示行 */
public class TimeTipHolder {
	public TextView timeText;
}
