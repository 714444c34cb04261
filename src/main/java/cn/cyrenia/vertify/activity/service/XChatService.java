/*
 * Keeps one shared XMPP connection for the logged-in user and carries chat traffic over it.
 * onStartCommand connects on a background thread, and sendMessage and sendPresence reuse or
 * rebuild the connection through getConnection, which is synchronized so concurrent callers cannot
 * open two. Incoming chat messages with a body and incoming subscribe presences are written to
 * RoasterMessageDao as unread messages and pending friend requests. Both send methods return false
 * instead of throwing, including when no user is logged in.
 */
package cn.cyrenia.vertify.activity.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.mcd.db.manager.RoasterMessageDao;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.mcd.vo.xmpp.RoasterInfoVo;
import cn.cyrenia.mcd.vo.xmpp.XChartMsgVo;
import cn.cyrenia.vertify.base.ClientPersionInfo;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.filter.PresenceTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.impl.JidCreate;

import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 聊天服务：登录结果返回后启动，以登录用户连接聊天服务器(HQCHApplication.XMPP_*)，
 * 收到的消息与好友申请存入聊天数据库；聊天界面也经由本服务发送
 */
public class XChatService extends Service {
	/**
	 * Static so the service and the static send methods share it; it belongs to one user id, which
	 * getConnection checks on every use.
	 */
	private static XMPPTCPConnection connection;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final Context context = getApplicationContext();
		new Thread() {
			@Override
			public void run() {
				getConnection(context);
			}
		}.start();
		// START_STICKY has the system restart the service after it is killed, and the restart runs
		// onStartCommand again, reconnecting.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes the service unbindable; callers use the static methods instead.
		return null;
	}

	/** 发送文字消息，成功交给服务器返回true（在工作线程调用） */
	public static boolean sendMessage(Context context, String toJid, String text) {
		try {
			Message message = new Message(JidCreate.from(toJid), Message.Type.chat);
			message.setBody(text);
			return send(context, message);
		} catch (Exception e) {
			return false;
		}
	}

	/** 发送好友申请(subscribe)或通过申请的答复(subscribed)（在工作线程调用） */
	public static boolean sendPresence(Context context, String toJid, Presence.Type type) {
		try {
			Presence presence = new Presence(type);
			presence.setTo(JidCreate.from(toJid));
			return send(context, presence);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Because this goes through getConnection, the first send after a logout or an account switch
	 * connects and logs in first, which is why callers must stay off the UI thread.
	 */
	private static boolean send(Context context, Stanza stanza) throws Exception {
		XMPPTCPConnection conn = getConnection(context);
		if (conn == null) {
			return false;
		}
		conn.sendStanza(stanza);
		return true;
	}

	/** 登录用户的连接，未连接时先连接；未登录或连不上时为null */
	private static synchronized XMPPTCPConnection getConnection(Context context) {
		String userId = new ClientPersionInfo(context).getUserId();
		if (StringUtil.isNull(userId)) {
			return null;
		}
		// A live connection is reused only when it is authenticated as the current user id; after
		// switching accounts, for example, it is shut down and rebuilt for the new id.
		if (connection != null) {
			if (connection.isAuthenticated()
					&& userId.equals(connection.getUser().getLocalpart().toString())) {
				return connection;
			}
			connection.instantShutdown();
			connection = null;
		}
		try {
			XMPPTCPConnection conn = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
					.setHostAddress(InetAddress.getByName(HQCHApplication.XMPP_SERVER))
					.setPort(HQCHApplication.XMPP_PORT)
					.setXmppDomain(HQCHApplication.XMPP_SERVER_NAME)
					.setUsernameAndPassword(userId, userId) // 无聊天密码，以用户id登录
					.setResource(HQCHApplication.XMPP_DEVICETYPE)
					.build());
			// 好友申请留给用户在消息中心通过
			Roster.getInstanceFor(conn).setSubscriptionMode(Roster.SubscriptionMode.manual);
			// Listeners are attached before login, so stanzas delivered right after login are not
			// missed.
			listen(conn, context.getApplicationContext(), userId + "@" + HQCHApplication.XMPP_SERVER_NAME);
			conn.connect().login();
			// The field is set only after connect and login succeed, so a failed attempt leaves it
			// null and the next call tries again.
			connection = conn;
			return conn;
		} catch (Exception e) {
			return null;
		}
	}

	/** 收到的聊天消息与好友申请存入数据库 */
	private static void listen(XMPPTCPConnection conn, Context context, final String userJid) {
		final RoasterMessageDao dao = RoasterMessageDao.getInstance(context);
		conn.addAsyncStanzaListener(new StanzaListener() {
			@Override
			public void processStanza(Stanza stanza) {
				XChartMsgVo vo = new XChartMsgVo();
				vo.setAppId(HQCHApplication.CLIENT_FLAG);
				vo.setUserJid(userJid);
				// The bare JID drops the sender's resource, so messages from any of the peer's
				// devices are stored under one conversation.
				vo.setServerJid(stanza.getFrom().asBareJid().toString());
				vo.setReadStatus(0); // 未读
				vo.setSendType(2); // 收到
				vo.setSendStatus(2);
				vo.setMsgContentType(1); // 文字
				// MessageWithBodiesFilter passes only Message stanzas that have a body, so this
				// cast holds and the content is not empty.
				vo.setMsgContent(((Message) stanza).getBody());
				vo.setCreateTime(now());
				dao.saveXIMMessage(vo);
			}
		}, MessageWithBodiesFilter.INSTANCE);
		conn.addAsyncStanzaListener(new StanzaListener() {
			@Override
			public void processStanza(Stanza stanza) {
				RoasterInfoVo vo = new RoasterInfoVo();
				vo.setAppId(HQCHApplication.CLIENT_FLAG);
				vo.setUserJid(userJid);
				vo.setRoasterJid(stanza.getFrom().asBareJid().toString());
				// getLocalpartOrNull gives the user part of the JID; String.valueOf turns a
				// missing part into the text "null" instead of throwing.
				vo.setRoasterName(String.valueOf(stanza.getFrom().getLocalpartOrNull()));
				vo.setStatus(((Presence) stanza).getStatus()); // 申请附言
				vo.setRoaster_isadd("0"); // 未添加
				dao.saveApplyFriend(vo);
			}
		}, PresenceTypeFilter.SUBSCRIBE);
	}

	/** 消息时间，与记录的格式一致 */
	public static String now() {
		// A new SimpleDateFormat is made on each call because that class is not thread-safe, and
		// both listener threads and the UI thread call this method.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
