/*
 * Lists the current user's conversations and pending friend requests, reloading both from
 * RoasterMessageDao on every resume and after each remove or accept. Tapping a conversation opens
 * XfChat with that peer's JID. Removing a conversation deletes its chat log, and removing a
 * request deletes the request. Accepting marks the request added, saves the peer as a roster
 * entry, reloads, then sends a subscribed presence back from a worker thread.
 */
package cn.cyrenia.vertify.activity.xmpp.xf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.mcd.db.manager.RoasterMessageDao;
import cn.cyrenia.mcd.vo.xmpp.RoasterInfoVo;
import cn.cyrenia.mcd.vo.xmpp.XChartMsgVo;
import cn.cyrenia.vertify.activity.service.XChatService;
import cn.cyrenia.vertify.activity.xmpp.adapter.XfHandlerNewFriendAdapter;
import cn.cyrenia.vertify.activity.xmpp.adapter.XfMyFriendAdapter;
import cn.cyrenia.vertify.base.ClientPersionInfo;

import org.jivesoftware.smack.packet.Presence;

import java.util.List;

/**
 * 消息中心：当前用户的会话与好友申请
 */
public class XfMsgCenter extends Activity {
	private final String appId = HQCHApplication.CLIENT_FLAG;
	private String userJid; // 当前用户
	private RoasterMessageDao dao;
	private ListView friendList;
	private ListView newFriendList;
	private List<XChartMsgVo> friends;
	private List<RoasterInfoVo> applies;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xmppf_msg_center);
		userJid = new ClientPersionInfo(this).getUserId() + "@" + HQCHApplication.XMPP_SERVER_NAME;
		dao = RoasterMessageDao.getInstance(this);
		friendList = (ListView) findViewById(R.id.xmppf_msg_center_friend_lv);
		newFriendList = (ListView) findViewById(R.id.xmppf_msg_center_new_friend_lv);
		// The listener reads friends at tap time, so it always indexes the list from the latest
		// load.
		friendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(XfMsgCenter.this, XfChat.class);
				intent.putExtra(XfChat.EXTRA_ROSTER, friends.get(position).getServerJid());
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume refreshes unread counts and new requests each time the user comes
		// back, for example from XfChat.
		load();
	}

	/**
	 * The lists are kept in fields because the remove and pass callbacks index them by position;
	 * each call replaces both lists and both adapters.
	 */
	private void load() {
		friends = dao.getRosterHisList(userJid);
		XfMyFriendAdapter friendAdapter = new XfMyFriendAdapter(friends, this);
		friendAdapter.setRemoveListener(new XfMyFriendAdapter.OnRemoveListener() {
			@Override
			public void onRemoveItem(int position) { // 删除该会话的聊天记录
				dao.delRosterChatLogByJID(appId, friends.get(position).getServerJid(), userJid);
				load();
			}
		});
		friendList.setAdapter(friendAdapter);

		applies = dao.queryForAll(userJid, appId);
		XfHandlerNewFriendAdapter newFriendAdapter = new XfHandlerNewFriendAdapter(applies, this);
		newFriendAdapter.setRemoveListener(new XfHandlerNewFriendAdapter.OnRemoveListener() {
			@Override
			public void onRemoveItem(int position) { // 删除申请
				dao.deleteAddedFriend(applies.get(position).getRoasterJid());
				load();
			}

			@Override
			public void onPass(int position) { // 通过申请并保存为好友，经聊天服务答复申请人
				final RoasterInfoVo vo = applies.get(position);
				// The request is marked "1" (added, against "0" stored on arrival) and saved
				// before the reload, so the redrawn row already shows it as accepted.
				dao.updateIsAdd(vo, "1");
				dao.saveOrUpdateRosterInfo(vo);
				load();
				// The reply needs the network and possibly a reconnect, so it runs off the UI
				// thread; a failed send is not reported.
				new Thread() {
					@Override
					public void run() {
						XChatService.sendPresence(XfMsgCenter.this, vo.getRoasterJid(), Presence.Type.subscribed);
					}
				}.start();
			}
		});
		newFriendList.setAdapter(newFriendAdapter);
	}
}
