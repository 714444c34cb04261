/*
 * Tests the personal-centre page under Main against the per-test ShopServer. It covers SMS login
 * and its result, VIP figures and the daily sign-in, login redirects while logged out, where the
 * order and tieba tiles lead, and which optional entries a Dyn5060Vo enables. openCentre must run
 * first; it fills main and page, which click and text use. Robolectric only records started
 * activities and results, so they are read back and delivered by hand.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.Main;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.ckj10667846.TestHost;
import cn.cyrenia.mcd.vo.dyn.Dyn5060Vo;
import cn.cyrenia.mcd.widget.ElasticScrollView;
import cn.cyrenia.vertify.activity.FreeAct;
import cn.cyrenia.vertify.activity.buy.BuyMyOrderList;
import cn.cyrenia.vertify.activity.persion.SmsLogin;
import cn.cyrenia.vertify.activity.service.XChatService;
import cn.cyrenia.vertify.activity.tieba.TMyHistory;
import cn.cyrenia.vertify.base.ClientPersionInfo;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynPersonCenter5060Test {

	@Rule
	public final TestHost.Server host = new TestHost.Server();
	private Main main;
	private FreeAct page;


	/** Opens the personal centre from the bottom bar. */
	private void openCentre() {
		main = TestHost.startMain();
		TestHost.viewWithText(main.getWindow().getDecorView(), "我的").performClick();
		// Idling lets the bar switch finish before the current embedded activity is read.
		ShadowLooper.idleMainLooper();
		page = (FreeAct) main.getLocalActivityManager().getCurrentActivity();
	}

	private void click(int id) {
		page.findViewById(id).performClick();
		// Runs work the click handler posted to the main looper before the next check.
		ShadowLooper.idleMainLooper();
	}

	private String text(int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	private static Intent nextStarted() {
		// Pops the oldest activity intent recorded by the application.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void newUserLogsInSeesVipFiguresAndSignsInOnceADay() throws Exception {
		openCentre();
		// Logged out, the login prompt is visible and the sign-in cell is not clickable.
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_logintxt).getVisibility());
		assertFalse(page.findViewById(R.id.ll_signss).isClickable());

		click(R.id.img_head_login);
		ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(SmsLogin.class.getName(), login.intent.getComponent().getClassName());
		final Activity sms = Robolectric.buildActivity(SmsLogin.class, login.intent).setup().get();
		((EditText) sms.findViewById(R.id.sms_login_phone)).setText("13800001111");
		sms.findViewById(R.id.sms_login_btn).performClick();
		// An empty code is rejected locally with a toast, and the screen stays open.
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		assertFalse(sms.isFinishing());
		((EditText) sms.findViewById(R.id.sms_login_code)).setText("6666");
		sms.findViewById(R.id.sms_login_btn).performClick();
		TestHost.waitFor(() -> sms.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(sms).getResultCode());

		// The result is delivered to Main by hand. The centre then shows the saved nickname and
		// sign, hides the prompt and starts XChatService.
		shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
		assertEquals("茶友小王", text(R.id.tv_name));
		assertEquals("爱喝茶", text(R.id.tv_sign));
		assertEquals(View.GONE, page.findViewById(R.id.tv_logintxt).getVisibility());
		assertEquals(XChatService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		// The VIP figures come from a separate request, and non-empty points mark its arrival.
		TestHost.waitFor(() -> text(R.id.tv_points).length() > 0);
		assertEquals("普通会员", text(R.id.tv_viplevel));
		assertEquals("120", text(R.id.tv_points));
		assertEquals("15", text(R.id.tv_coins));
		assertEquals("签到", text(R.id.tv_isSign));

		assertTrue(page.findViewById(R.id.ll_signss).isClickable());
		click(R.id.ll_signss);
		// Signing in adds 5 points, from 120 to 125, and the label changes to 已签到.
		TestHost.waitFor(() -> "125".equals(text(R.id.tv_points)));
		assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
		assertEquals("已签到", text(R.id.tv_isSign));
		// The toast record is reset so the next wait detects a new toast rather than the success
		// one.
		ShadowToast.reset();
		click(R.id.ll_signss);
		TestHost.waitFor(() -> ShadowToast.shownToastCount() > 0);
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
		// A second sign-in on the same day leaves the points at 125.
		assertEquals("125", text(R.id.tv_points));
	}

	@Test
	public void loggedOutTapsLeadToLogin() {
		openCentre();
		click(R.id.ll_wait_pay);
		ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(SmsLogin.class.getName(), forResult.intent.getComponent().getClassName());
		// Order tiles start SmsLogin for a result with request code 0.
		assertEquals(0, forResult.requestCode);
		// Discards the order tile's intent from the application's record, so the next read returns
		// the tieba tile's launch.
		nextStarted();
		// the tieba tiles ask checkLogin, which starts the login screen without a result
		click(R.id.ll_tb_his);
		assertEquals(SmsLogin.class.getName(), nextStarted().getComponent().getClassName());
		// A request code of -1 marks a launch made with plain startActivity.
		assertEquals(-1, shadowOf(main).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void orderTilesOpenTheOrderListWithTheirStatusAndTiebaTilesTheirScreens() {
		// Logged in as m1001 directly, the tiles open their screens instead of login.
		new ClientPersionInfo(RuntimeEnvironment.getApplication()).saveLoginUser("m1001", "茶友小王", "爱喝茶", "");
		openCentre();
		int[] tiles = { R.id.ll_wait_pay, R.id.ll_wait_send, R.id.ll_wait_receiver, R.id.ll_refund, R.id.tv_order };
		// The status extra for each tile: wait pay 4, wait send 1, wait receive 2, refund 5, all
		// orders -2.
		String[] status = { "4", "1", "2", "5", "-2" };
		for (int i = 0; i < tiles.length; i++) {
			click(tiles[i]);
			Intent intent = nextStarted();
			assertEquals(BuyMyOrderList.class.getName(), intent.getComponent().getClassName());
			assertEquals(status[i], intent.getStringExtra("status"));
		}
		click(R.id.ll_tb_his);
		assertEquals(TMyHistory.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void optionalEntriesShowOnlyWhenTheItemEnablesThem() {
		openCentre();
		Dyn5060Vo vo = new Dyn5060Vo();
		// haveMemberCard 0 leaves out the member card, haveCoupon 1 adds 优惠券, and both collection
		// flags add 资讯 and 帖子.
		vo.setHaveMemberCard("0");
		vo.setHaveCoupon("1");
		vo.setCollection_haveNews(1);
		vo.setCollection_haveTieba(1);
		// Built directly, with page as both the context and the last argument, so the vo alone
		// decides the entries.
		DynPersonCenter5060 centre = new DynPersonCenter5060(page, vo, new ElasticScrollView(page), page);
		assertEquals(Arrays.asList("购物车", "优惠券", "浏览记录", "收货地址"),
				TestHost.texts(centre.findViewById(R.id.ll_dyn_add)));
		// Five children but four texts, so one child shows no text.
		assertEquals(5, ((LinearLayout) centre.findViewById(R.id.ll_dyn_add)).getChildCount());
		assertEquals(Arrays.asList("资讯", "帖子"), TestHost.texts(centre.findViewById(R.id.dyn_ll_add_collection)));
		// Four children for two labels, and the fourth child's height is MATCH_PARENT.
		assertEquals(4, ((LinearLayout) centre.findViewById(R.id.dyn_ll_add_collection)).getChildCount());
		assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, ((LinearLayout) centre.findViewById(R.id.dyn_ll_add_collection))
				.getChildAt(3).getLayoutParams().height);
	}
}
