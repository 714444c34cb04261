package cn.cyrenia.ckj10667846;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.cyrenia.mcd.db.manager.RoasterMessageDao;
import cn.cyrenia.vertify.activity.FreeAct;
import cn.cyrenia.vertify.base.ClientPersionInfo;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import chatserver.ChatServer;
import shopserver.ShopServer;

/**
 * Starts the app under Robolectric (the host) against the shop and chat server stand-ins on 127.0.0.1,
 * goes through its screens as a user would and prints what each shows (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StartApp {

	/**
	 * Prints the screen title, then all visible non-empty texts under the window joined by " | ".
	 */
	private static void show(String screen, Activity activity) {
		System.out.println("== " + screen + " ==");
		System.out.println(String.join(" | ", TestHost.texts(activity.getWindow().getDecorView())));
	}

	/** Lets the server's answers arrive and be shown. */
	private static void settle() throws Exception {
		// Ten rounds of a 100 ms sleep plus a main-looper idle give worker-thread answers about
		// one second to be posted and handled. Unlike waitFor, it checks no condition and never
		// fails.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
	}

	/** Taps the cell that holds this label. */
	private static void tap(Activity activity, String label) {
		((View) TestHost.viewWithText(activity.getWindow().getDecorView(), label).getParent()).performClick();
	}

	/** Starts the screen that the last tap opened. */
	private static Activity open(Intent intent) throws Exception {
		// Builds the activity class named in the intent and runs setup (create, start, resume).
		// This is needed because Robolectric records a started activity without launching it.
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		settle();
		return activity;
	}

	private static Intent started() {
		// Pops the oldest activity intent the application recorded, and returns null once none are
		// left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void start() throws Exception {
		// Starting the server sets HQCHApplication.IP_CYRENIA, so it has to happen before Main
		// starts.
		ShopServer server = TestHost.startServer();
		System.out.println("shop server stand-in at " + server.getBaseUrl());
		// Sets XMPP_SERVER and XMPP_PORT, which the chat service reads when it is run later.
		ChatServer chat = TestHost.startChatServer();
		System.out.println("chat server stand-in at 127.0.0.1:" + HQCHApplication.XMPP_PORT);
		Main main = TestHost.startMain();
		final FreeAct products = (FreeAct) main.getLocalActivityManager().getCurrentActivity();
		// The first page has arrived once the list is shown and holds at least one visible text.
		TestHost.waitFor(() -> products.findViewById(R.id.dyn_gatherProductList5051_listView).isShown()
				&& TestHost.texts(products.findViewById(R.id.dyn_gatherProductList5051_listView)).size() > 0);
		show("商品", main);
		((EditText) products.findViewById(R.id.dyn_gatherProductList5051_edt_keyWord)).setText("茶");
		// Each click sends a request, and settle lets its answer be drawn before the next click.
		products.findViewById(R.id.dyn_gatherProductList5051_ll_price).performClick();
		settle();
		products.findViewById(R.id.dyn_gatherProductList5051_btn_search).performClick();
		settle();
		show("商品: 搜索\"茶\"，价格从低到高", main);

		TestHost.viewWithText(main.getWindow().getDecorView(), "我的").performClick();
		ShadowLooper.idleMainLooper();
		show("我的 (未登录)", main);
		FreeAct centre = (FreeAct) main.getLocalActivityManager().getCurrentActivity();
		centre.findViewById(R.id.img_head_login).performClick();
		// The centre starts SmsLogin for a result on Main, and that recorded intent is launched
		// here.
		Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
		Activity sms = open(login);
		((EditText) sms.findViewById(R.id.sms_login_phone)).setText("13800001111");
		((EditText) sms.findViewById(R.id.sms_login_code)).setText("6666");
		show("短信登录", sms);
		// With phone and code filled in, the login succeeds and the screen finishes, which waitFor
		// detects.
		sms.findViewById(R.id.sms_login_btn).performClick();
		TestHost.waitFor(() -> sms.isFinishing());
		// Robolectric does not return results by itself, so RESULT_OK is delivered to Main here.
		// This makes the centre show the logged-in user.
		shadowOf(main).receiveResult(login, Activity.RESULT_OK, null);
		settle();
		show("我的 (已登录)", main);
		// The login started XChatService. Here it is created and given one start command so it
		// connects to the chat server.
		TestHost.runChatService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
		// The user's JID is the saved user id at XMPP_SERVER_NAME, the domain the chat server was
		// started with.
		String me = new ClientPersionInfo(main).getUserId() + "@" + HQCHApplication.XMPP_SERVER_NAME;
		TestHost.waitFor(() -> chat.isOnline(me));
		// m2001 logs in as a second chat user, using its id as the password.
		XMPPTCPConnection friend = TestHost.chatUser("m2001");
		TestHost.messageAndRequest(friend, me, "你好，我是m2001");
		System.out.println("m2001 sent a message and a friend request");
		// ll_signss is the sign-in cell, and its outcome is shown as a toast.
		centre.findViewById(R.id.ll_signss).performClick();
		settle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		show("我的 (签到后)", main);

		// Drops the activity intents recorded so far, so started() returns the screen opened by
		// the following tap.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		tap(centre, "浏览记录");
		show("浏览记录", open(started()));
		tap(centre, "会员卡");
		show("会员卡", open(started()));
		RoasterMessageDao dao = RoasterMessageDao.getInstance(main);
		// The message screen is opened only after the chat service has stored roster history and a
		// message for this user, so it has rows to show.
		TestHost.waitFor(() -> dao.getRosterHisList(me).size() > 0
				&& dao.queryForAll(me, HQCHApplication.CLIENT_FLAG).size() > 0);
		centre.findViewById(R.id.img_msg).performClick();
		show("消息", open(started()));
		// The second user, the chat server and the shop server are closed at the end.
		friend.instantShutdown();
		chat.stop();
		server.stop();
	}
}
