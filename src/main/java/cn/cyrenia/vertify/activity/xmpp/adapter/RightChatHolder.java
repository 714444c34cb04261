/*
 * Plain holder for a sent chat row: avatar, image and text message views, a resend button and a
 * progress bar for the send state.
 */
package cn.cyrenia.vertify.activity.xmpp.adapter;

import android.widget.Button;
import android.widget.ProgressBar;

import cn.cyrenia.mcd.widget.MyChatTextView;
import cn.cyrenia.mcd.widget.RemoteImageView;

/** 聊天发出的消息行 */
public class RightChatHolder {
	public RemoteImageView headImage;
	public RemoteImageView imageMsg;
	public MyChatTextView textMsg;
	public Button resendBtn;
	public ProgressBar sendProgress;
}
