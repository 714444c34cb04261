/*
 * Runs the chat client end to end against the in-process chat server: user c1 signs in through
 * XChatService and friend c2 signs in over Smack. c2's message and friend request must then show
 * in the message center. Approving the request must subscribe c2 to c1, and a line sent from the
 * chat screen must reach c2. A send made while the server is down must show as failed, and after a
 * restart its resend must arrive exactly once. Each step waits on visible state, because delivery
 * and sign-in happen on other threads.
 */
package cn.cyrenia.vertify.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.ckj10667846.TestHost;
import cn.cyrenia.vertify.activity.xmpp.xf.XfChat;
import cn.cyrenia.vertify.activity.xmpp.xf.XfMsgCenter;
import cn.cyrenia.vertify.base.ClientPersionInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.MessageWithBodiesFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;

import chatserver.ChatServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class XChatServiceTest {
	private static final String ME = "c1@" + HQCHApplication.XMPP_SERVER_NAME;
	private static final String FRIEND = "c2@" + HQCHApplication.XMPP_SERVER_NAME;
	/**
	 * Filled on Smack's listener thread and read by the test thread, hence a blocking queue read
	 * with a timed poll; the final isEmpty check proves a resend delivered no duplicate.
	 */
	private final BlockingQueue<String> friendReceived = new LinkedBlockingQueue<String>();
	private ChatServer chat;
	private XMPPTCPConnection friend;

	@After
	public void tearDown() {
		if (friend != null) {
			friend.instantShutdown();
		}
		chat.stop();
	}

	@Test
	public void messagesAndRequestsArriveAndTheChatScreenSends() throws Exception {
		chat = TestHost.startChatServer();
		Application app = RuntimeEnvironment.getApplication();
		new ClientPersionInfo(app).saveLoginUser("c1", "我", null, null);
		TestHost.runChatService(new Intent(app, XChatService.class));
		// The friend only starts sending once the server sees c1 with a bound and available
		// resource, as ChatServer.isOnline checks.
		TestHost.waitFor(() -> chat.isOnline(ME));
		friend = friendOnline();
		TestHost.messageAndRequest(friend, ME, "你好");

		ActivityController<XfMsgCenter> controller = Robolectric.buildActivity(XfMsgCenter.class).setup();
		XfMsgCenter center = controller.get();
		ListView friends = (ListView) center.findViewById(R.id.xmppf_msg_center_friend_lv);
		ListView requests = (ListView) center.findViewById(R.id.xmppf_msg_center_new_friend_lv);
		// Each try cycles the activity through pause and resume, so anything the screen reloads on
		// resume picks up what the service has stored since.
		TestHost.waitFor(() -> {
			controller.pause().resume();
			return friends.getAdapter().getCount() == 1 && requests.getAdapter().getCount() == 1;
		});
		View conversation = row(friends, 0);
		assertEquals("你好", text(conversation, R.id.xmppf_roaster_info_item_message_tv));
		// One incoming message not yet read gives an unread count of 1.
		assertEquals("1", text(conversation, R.id.xmppf_roaster_unread_num));
		View request = row(requests, 0);
		assertEquals("c2", text(request, R.id.xmppf_new_friend_item_name_tv));
		assertEquals(View.VISIBLE, request.findViewById(R.id.xmppf_new_friend_pass_bt).getVisibility());

		request.findViewById(R.id.xmppf_new_friend_pass_bt).performClick();
		Roster friendRoster = Roster.getInstanceFor(friend);
		// Approving on c1's side is observed as c2's roster becoming subscribed to c1.
		TestHost.waitFor(() -> friendRoster.iAmSubscribedTo(JidCreate.from(ME)));

		friends.performItemClick(row(friends, 0), 0, 0);
		// The item click only records an intent; the chat screen is built from that intent here.
		XfChat screen = Robolectric.buildActivity(XfChat.class, shadowOf(center).getNextStartedActivity())
				.setup().get();
		ListView lines = (ListView) screen.findViewById(R.id.xmppf_chat_lv);
		send(screen, "在的");
		assertEquals("在的", friendReceived.poll(15, TimeUnit.SECONDS));
		TestHost.waitFor(() -> sendState(lines).equals("sent"));
		// Two rows: the received "你好" and the sent "在的".
		assertEquals(2, lines.getAdapter().getCount());

		chat.stop();
		TestHost.waitFor(() -> !friend.isConnected());
		Thread.sleep(500); // the app's connection is closed with the friend's
		send(screen, "还在吗");
		// With the connection gone the send cannot complete, so the last row ends with its resend
		// button visible.
		TestHost.waitFor(() -> sendState(lines).equals("failed"));

		chat = TestHost.startChatServer();
		friend = friendOnline();
		// Row 2 is the failed "还在吗"; resending reuses that row, so the count stays at 3.
		row(lines, 2).findViewById(R.id.xmppf_chatinfo_right_resend).performClick();
		assertEquals("还在吗", friendReceived.poll(15, TimeUnit.SECONDS));
		TestHost.waitFor(() -> sendState(lines).equals("sent"));
		assertEquals(3, lines.getAdapter().getCount());
		assertTrue(friendReceived.isEmpty());
	}

	/** The other chat user, keeping the messages that reach it. */
	private XMPPTCPConnection friendOnline() throws Exception {
		XMPPTCPConnection connection = TestHost.chatUser("c2");
		connection.addAsyncStanzaListener(new StanzaListener() {
			@Override
			public void processStanza(Stanza stanza) {
				// The cast holds because MessageWithBodiesFilter only lets messages with a body
				// through.
				friendReceived.add(((Message) stanza).getBody());
			}
		}, MessageWithBodiesFilter.INSTANCE);
		return connection;
	}

	private static void send(XfChat screen, String text) {
		((EditText) screen.findViewById(R.id.xmppf_chat_input)).setText(text);
		screen.findViewById(R.id.xmppf_chat_send).performClick();
	}

	/** The state that the last row of the chat shows. */
	private static String sendState(ListView lines) {
		// Needs at least one row, since an empty adapter would ask for position -1; a visible
		// progress bar wins over the resend button, and neither visible reads as sent.
		View last = row(lines, lines.getAdapter().getCount() - 1);
		if (last.findViewById(R.id.xmppf_chatinfo_right_progress).getVisibility() == View.VISIBLE) {
			return "sending";
		}
		return last.findViewById(R.id.xmppf_chatinfo_right_resend).getVisibility() == View.VISIBLE ? "failed" : "sent";
	}

	private static View row(ListView list, int position) {
		// A fresh view with no recycled view reflects the adapter's current data even if the
		// ListView has not laid out its children.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
