package cn.cyrenia.ckj10667846;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.cyrenia.vertify.activity.service.XChatService;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.junit.rules.ExternalResource;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import chatserver.ChatServer;
import shopserver.ShopServer;

/** Starts the app the way a user does, against the shop server stand-in on 127.0.0.1. */
public final class TestHost {

	private TestHost() {
	}

	/** A fresh server stand-in for each test, which the client is pointed at. */
	public static class Server extends ExternalResource {
		public ShopServer server;

		@Override
		protected void before() {
			// Runs before each test, so IP_CYRENIA points at this test's server before any page
			// loads.
			server = startServer();
		}

		@Override
		protected void after() {
			// Runs even when the test fails, so the next test starts its own server.
			server.stop();
		}
	}

	/** Starts a fresh server stand-in and points the client at it. */
	public static ShopServer startServer() {
		// Each call starts a new server. The client follows only the most recently started one.
		ShopServer server = ShopServer.start();
		HQCHApplication.IP_CYRENIA = server.getBaseUrl();
		return server;
	}

	/** Starts the chat server stand-in and points the client at it. */
	public static ChatServer startChatServer() {
		// The domain is the client's own, so JIDs built on either side agree. The port is whatever
		// the server got.
		ChatServer chat = ChatServer.start(HQCHApplication.XMPP_SERVER_NAME);
		HQCHApplication.XMPP_SERVER = "127.0.0.1";
		HQCHApplication.XMPP_PORT = chat.getPort();
		return chat;
	}

	/** Another chat user, signed in on the stand-in. */
	public static XMPPTCPConnection chatUser(String userId) throws Exception {
		XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
				.setHostAddress(InetAddress.getByName(HQCHApplication.XMPP_SERVER))
				.setPort(HQCHApplication.XMPP_PORT)
				.setXmppDomain(HQCHApplication.XMPP_SERVER_NAME)
				.setUsernameAndPassword(userId, userId)
				.build());
		// Both calls block until done; a refused connect or login throws out of the test.
		connection.connect().login();
		return connection;
	}

	/** The other user sends this user a chat message and a friend request. */
	public static void messageAndRequest(XMPPTCPConnection from, String toJid, String text) throws Exception {
		// The message goes first, then the subscribe presence, both on the same connection and in
		// that order.
		Message message = new Message(JidCreate.from(toJid), Message.Type.chat);
		message.setBody(text);
		from.sendStanza(message);
		Presence request = new Presence(Presence.Type.subscribe);
		request.setTo(JidCreate.from(toJid));
		from.sendStanza(request);
	}

	/** Runs the chat service the way Robolectric runs a started service. */
	public static void runChatService(Intent intent) {
		// startCommand(0, 1) means no flags and start id 1, as for a first start.
		Robolectric.buildService(XChatService.class, intent).create().startCommand(0, 1);
	}

	public static Main startMain() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	/** Runs the main looper until the condition holds (server answers arrive from worker threads). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// 15 s upper bound. Each turn idles the main looper, so handler messages posted from
		// worker threads are delivered before the check.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		throw new AssertionError("timed out waiting for the server's answer");
	}

	/** The texts of the shown TextViews (buttons included) under a view, in layout order. */
	public static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		collect(view, out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		// A view that is not VISIBLE is skipped with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, so a row with a blank field yields fewer entries.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/** The first shown view whose text is exactly this. */
	public static View viewWithText(View root, String text) {
		// Depth-first in child order. When nothing matches it returns null, and a chained
		// performClick then throws NullPointerException.
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
