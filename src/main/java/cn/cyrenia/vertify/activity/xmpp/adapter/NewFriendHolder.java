/*
 * Plain holder for one friend-request row: name, status text, avatar, remove button, accept button
 * and an added label.
 */
package cn.cyrenia.vertify.activity.xmpp.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyrenia.mcd.widget.RemoteImageView;

/** 新朋友行 */
public class NewFriendHolder {
	public TextView nameText;
	public TextView statusText;
	public ImageView removeBtn;
	public RemoteImageView headImage;
	public Button passBtn;
	public TextView addedText;

	public NewFriendHolder(XfHandlerNewFriendAdapter adapter) {
	}
}
