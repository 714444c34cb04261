/*
 * Opens the browsing-history and VIP-card screens as a user would: save a login, start Main,
 * switch to 我的 and tap the cell. It then checks the rows the local ShopServer returns for member
 * m1001 and the messages shown when the list is empty.
 */
package cn.cyrenia.vertify.activity.buy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.Main;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.ckj10667846.TestHost;
import cn.cyrenia.vertify.base.ClientPersionInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BuyMemberListTest {

	@Rule
	public final TestHost.Server host = new TestHost.Server();


	@Test
	public void historyShowsTheMembersBrowsedProductsOrWhyNone() throws Exception {
		ListView list = open("浏览记录", BuyViewHistory.class);
		assertEquals(3, list.getAdapter().getCount());
		// Each row lists, in layout order, the name, the price with ￥ and two decimals, the sales
		// count, and the buy button label.
		assertEquals(Arrays.asList("云南普洱茶饼 357g", "￥158.00", "购买:150", "购买"), row(list, 0));
		assertEquals(Arrays.asList("西湖龙井绿茶 250g", "￥128.00", "购买:320", "购买"), row(list, 1));
		assertEquals(Arrays.asList("桂花乌龙 袋泡", "￥32.50", "购买:610", "购买"), row(list, 2));

		// Logged in as m1002, the history comes back empty and buy_list_page_empty shows the
		// no-history text.
		login("m1002");
		assertEquals("暂无浏览记录", emptyText(Robolectric.buildActivity(BuyViewHistory.class).setup().get()));
		// Starting a new server repoints IP_CYRENIA, and stopping it at once leaves the client
		// aimed at a closed port. The next request therefore fails with the network message.
		TestHost.startServer().stop();
		assertEquals("网络不给力，请稍后再试", emptyText(Robolectric.buildActivity(BuyViewHistory.class).setup().get()));
	}

	@Test
	public void vipCardShowsTheMembersCards() throws Exception {
		ListView list = open("会员卡", BuyVipCard.class);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(Arrays.asList("一品茶庄", "茶庄金卡"), row(list, 0));
		assertEquals(Arrays.asList("老街茶馆", "茶馆储值卡"), row(list, 1));
		View first = list.getAdapter().getView(0, null, list);
		// The first card's background is created from vip_list_item_bg1.
		assertEquals(R.drawable.vip_list_item_bg1, shadowOf(first.getBackground()).getCreatedFromResId());
	}

	/** Logs m1001 in, opens the personal centre from Main's bottom bar, taps the cell and shows the screen it starts. */
	private static ListView open(String cell, Class<? extends Activity> screen) throws Exception {
		login("m1001");
		Main main = TestHost.startMain();
		View decor = main.getWindow().getDecorView();
		TestHost.viewWithText(decor, "我的").performClick();
		ShadowLooper.idleMainLooper();
		((View) TestHost.viewWithText(decor, cell).getParent()).performClick();
		// The cell click starts the screen from Main, and the intent's target is checked before
		// the screen is built from it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		final ListView list = (ListView) Robolectric.buildActivity(screen, intent).setup().get()
				.findViewById(R.id.buy_list_page_listview);
		TestHost.waitFor(() -> list.getAdapter() != null);
		return list;
	}

	private static void login(String memberId) {
		// Stores the member with a fixed nickname and sign and an empty head image. commit makes
		// the values visible at once.
		new ClientPersionInfo(RuntimeEnvironment.getApplication()).saveLoginUser(memberId, "茶友小王", "爱喝茶", "");
	}

	private static List<String> row(ListView list, int position) {
		// Builds a fresh row view for the position and returns its visible texts.
		return TestHost.texts(list.getAdapter().getView(position, null, list));
	}

	private static String emptyText(Activity screen) throws Exception {
		final TextView empty = (TextView) screen.findViewById(R.id.buy_list_page_empty);
		// The empty text is set only when the answer arrives, so waiting for non-empty text waits
		// for the request.
		TestHost.waitFor(() -> empty.getText().length() > 0);
		return empty.getText().toString();
	}
}
