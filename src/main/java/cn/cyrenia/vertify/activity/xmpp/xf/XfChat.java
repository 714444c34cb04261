/*
 * Shows the conversation between the logged-in user and one peer, whose JID arrives in the roster
 * extra, and sends typed text. Opening the screen marks that peer's messages as read. A send
 * stores the message locally with send status 1, clears the input and redraws; a worker thread
 * then calls XChatService.sendMessage, and the UI thread records status 2 or 0 and redraws again.
 * show rebuilds the adapter from the newest page on each call and wires the resend, avatar and
 * add-friend taps.
 */
package cn.cyrenia.vertify.activity.xmpp.xf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.mcd.db.manager.RoasterMessageDao;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.mcd.vo.xmpp.RoasterInfoVo;
import cn.cyrenia.mcd.vo.xmpp.XChartMsgVo;
import cn.cyrenia.vertify.activity.persion.PersonInfo;
import cn.cyrenia.vertify.activity.service.XChatService;
import cn.cyrenia.vertify.activity.xmpp.adapter.XfChatAdapter;
import cn.cyrenia.vertify.base.ClientPersionInfo;

import org.jivesoftware.smack.packet.Presence;

import java.util.List;

/**
 * 与一位好友的聊天记录，打开即标为已读；输入文字经聊天服务发送
 */
public class XfChat extends Activity {
	/**
	 * Intent extra key for the peer's JID; XfMsgCenter fills it from a conversation's server JID.
	 */
	public static final String EXTRA_ROSTER = "roster"; // 聊天对象jid
	private static final int PAGE_SIZE = 20;
	private String userJid;
	private String roster;
	private RoasterInfoVo roasterInfo;
	private RoasterMessageDao dao;
	private List<XChartMsgVo> msgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xmppf_chat);
		// Built the same way as the JID XChatService stores on incoming rows, so queries by this
		// value match them.
		userJid = new ClientPersionInfo(this).getUserId() + "@" + HQCHApplication.XMPP_SERVER_NAME;
		roster = getIntent().getStringExtra(EXTRA_ROSTER);
		dao = RoasterMessageDao.getInstance(this);

		roasterInfo = dao.getRosterInfoByJID(roster);
		// With no stored roster entry for the peer, a stub holding only its JID is made so the
		// adapter still has roster info to draw.
		if (roasterInfo == null) {
			roasterInfo = new RoasterInfoVo();
			roasterInfo.setRoasterJid(roster);
		}
		show();
		// Read status 1 marks the peer's messages as read, against the 0 that XChatService stores
		// on incoming ones; the list has already been drawn above.
		dao.updateMsgReadStatusByRosterJid(HQCHApplication.CLIENT_FLAG, userJid, roster, 1);
		findViewById(R.id.xmppf_chat_send).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EditText input = (EditText) findViewById(R.id.xmppf_chat_input);
				String text = input.getText().toString();
				if (StringUtil.isNull(text)) {
					return;
				}
				XChartMsgVo vo = new XChartMsgVo(); // 自己发出的消息，先记为发送中
				vo.setAppId(HQCHApplication.CLIENT_FLAG);
				vo.setUserJid(userJid);
				vo.setServerJid(roster);
				vo.setReadStatus(1);
				vo.setSendType(1);
				vo.setSendStatus(1);
				vo.setMsgContentType(1);
				vo.setMsgContent(text);
				vo.setCreateTime(XChatService.now());
				// The row id returned by the save becomes the key later used to update this
				// message's send status.
				String msgId = String.valueOf(dao.saveXIMMessage(vo));
				input.setText("");
				show();
				// The network call starts only after the local save and redraw, so the message
				// shows as in progress even if sending is slow or fails.
				send(msgId, text);
			}
		});
	}

	/** 经聊天服务发送，完成后记为发送成功(2)或失败(0) */
	private void send(final String msgId, final String text) {
		// sendMessage may connect and log in, so it runs off the UI thread; the status update and
		// redraw are posted back because they touch the list view.
		new Thread() {
			@Override
			public void run() {
				final boolean sent = XChatService.sendMessage(XfChat.this, roster, text);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						dao.updateMsgSendStatue(msgId, sent ? 2 : 0);
						show();
					}
				});
			}
		}.start();
	}

	/**
	 * Reloads from the database and sets a fresh adapter on every call: on open, after a send,
	 * after each status change and after a resend.
	 */
	private void show() {
		// 第1页从总数倒数PAGE_SIZE条起，即最新的一页
		msgs = dao.getMessageListByFrom(userJid, roster, 1, PAGE_SIZE,
				dao.getChatMsgCount2Roster(roster, userJid));
		XfChatAdapter adapter = new XfChatAdapter(this, msgs, Color.WHITE,
				FunctionPublic.convertColor(HQCHApplication.PERSIONCENTER_DEFAULT_COLOR), roasterInfo);
		adapter.setOnCellClickListener(new XfChatAdapter.OnCellClickListeners() {
			@Override
			public void clickHeadLeft(int pos) {
			}

			@Override
			public void clickHeadRight(int pos) {
				startActivity(new Intent(XfChat.this, PersonInfo.class));
			}

			@Override
			public void onReSendBtnClicks(int position) {
				// msgs is the list this adapter was built from, so the position maps to the same
				// row; the status goes back to 1 and the message is resent under its existing id.
				XChartMsgVo vo = msgs.get(position);
				dao.updateMsgSendStatue(vo.getMsgId(), 1);
				show();
				send(vo.getMsgId(), vo.getMsgContent());
			}

			@Override
			public void onImgClicks(int position) {
			}

			@Override
			public void clickAddFriend(int position) {
				// The friend request goes out on its own thread and its boolean result is dropped,
				// so the screen gets no feedback.
				new Thread() {
					@Override
					public void run() {
						XChatService.sendPresence(XfChat.this, roster, Presence.Type.subscribe);
					}
				}.start();
			}
		});
		((ListView) findViewById(R.id.xmppf_chat_lv)).setAdapter(adapter);
	}
}
