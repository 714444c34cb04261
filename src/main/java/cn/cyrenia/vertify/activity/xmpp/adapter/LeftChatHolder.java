/*
 * Plain holder for a received chat row: the sender's avatar, an image-message view and a
 * text-message view.
 */
package cn.cyrenia.vertify.activity.xmpp.adapter;

import cn.cyrenia.mcd.widget.MyChatTextView;
import cn.cyrenia.mcd.widget.RemoteImageView;

/** 聊天收到的消息行 */
public class LeftChatHolder {
	public RemoteImageView headImage;
	public RemoteImageView imageMsg;
	public MyChatTextView textMsg;
}
