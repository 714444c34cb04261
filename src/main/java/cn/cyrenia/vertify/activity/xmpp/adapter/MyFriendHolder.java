/*
 * Plain holder for one conversation row: avatar, name, message text, unread count, time and a
 * remove button.
 */
package cn.cyrenia.vertify.activity.xmpp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import cn.cyrenia.mcd.widget.RemoteImageView;

/** 会话行 */
public class MyFriendHolder {
	public RemoteImageView headImage;
	public TextView nameText;
	public TextView msgText;
	public TextView unreadText;
	public TextView timeText;
	public ImageView removeBtn;
}
