/*
 * Checks how the WeChat callback screens and the refresh receiver react to results. start launches
 * WXEntryActivity or WXPayEntryActivity with the response-type and error-code extras that
 * WXAPIFactory reads, and the tests inspect the toasts and broadcasts left behind. start clears
 * both records before each launch, so every check sees only its own launch.
 */
package cn.cyrenia.ckj10667846.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.ckj10667846.YYGYContants;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatCallbackTest {

	/** A share's result type (anything but a pay). */
	private static final int SHARE = 2;

	/**
	 * The Robolectric application, whose shadow records every broadcast sent through it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void refreshBroadcastRegistersTheConfiguredAppId() {
		// Cleared first so the assertion proves the broadcast set the id, not an earlier test.
		WXAPIFactory.registeredAppId = null;
		app.sendBroadcast(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// Receivers run on the main looper, and idling it delivers the broadcast before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("wx10667846appid", WXAPIFactory.registeredAppId);
	}

	@Test
	public void shareResultIsToastedAndOnlySuccessBroadcast() {
		// Each pair is an error code and the string resource expected as the toast: 0 success, -2
		// cancel, -4 deny, and -5 the unknown message.
		int[][] cases = { { 0, R.string.errcode_success }, { -2, R.string.errcode_cancel },
				{ -4, R.string.errcode_deny }, { -5, R.string.errcode_unknown } };
		for (int[] c : cases) {
			start(WXEntryActivity.class, SHARE, c[0]);
			assertEquals(app.getString(c[1]), ShadowToast.getTextOfLatestToast());
			List<Intent> sent = shadowOf(app).getBroadcastIntents();
			// Only code 0 broadcasts. For example, {-2, errcode_cancel} expects the cancel toast
			// and zero broadcasts.
			assertEquals(c[0] == 0 ? 1 : 0, sent.size());
			if (c[0] == 0) {
				assertEquals(YYGYContants.SHARE_ACTION_MSG, sent.get(0).getAction());
			}
		}
	}

	@Test
	public void payResultIsBroadcastOnSuccessAndToastedOtherwise() {
		// A successful pay shows no toast. Instead it broadcasts cn.cyrenia.weixinpayresult with
		// the code in the msg extra; the -99 default proves the extra is present.
		start(WXPayEntryActivity.class, ConstantsAPI.COMMAND_PAY_BY_WX, 0);
		assertNull(ShadowToast.getLatestToast());
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		assertEquals(1, sent.size());
		assertEquals("cn.cyrenia.weixinpayresult", sent.get(0).getAction());
		assertEquals(0, sent.get(0).getIntExtra("msg", -99));

		// -1 and -3 both map to 支付失败 and -2 to 支付取消, and none of them broadcasts.
		int[] codes = { -1, -2, -3 };
		String[] toasts = { "支付失败", "支付取消", "支付失败" };
		for (int i = 0; i < codes.length; i++) {
			start(WXPayEntryActivity.class, ConstantsAPI.COMMAND_PAY_BY_WX, codes[i]);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
		}

		// A non-pay response type that reaches the pay screen is ignored: no toast and no
		// broadcast.
		start(WXPayEntryActivity.class, SHARE, 0);
		assertNull(ShadowToast.getLatestToast());
		assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
	}

	/** Starts the activity as WeChat does with its result, after clearing earlier toasts and broadcasts; it must finish. */
	private void start(Class<? extends Activity> type, int respType, int errCode) {
		ShadowToast.reset();
		shadowOf(app).clearBroadcastIntents();
		Intent intent = new Intent(app, type).putExtra(WXAPIFactory.EXTRA_RESP_TYPE, respType)
				.putExtra(WXAPIFactory.EXTRA_RESP_ERRCODE, errCode);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Every callback screen must finish right after handling the result, whatever the outcome.
		assertTrue(type.getSimpleName() + " " + errCode + " finishes", activity.isFinishing());
	}
}
