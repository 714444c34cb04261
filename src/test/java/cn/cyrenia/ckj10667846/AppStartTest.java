/*
 * Starts Main against the per-test ShopServer and checks three things: the product page becomes
 * the current embedded activity, it fills its list from the server, and the bottom bar is shown.
 */
package cn.cyrenia.ckj10667846;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.Arrays;

import cn.cyrenia.vertify.activity.FreeAct;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	/**
	 * Before each test the rule starts a new server and points HQCHApplication.IP_CYRENIA at it.
	 * The server is stopped afterwards.
	 */
	@Rule
	public final TestHost.Server host = new TestHost.Server();


	@Test
	public void mainStartsOnTheProductPageWithRowsFromTheServer() throws Exception {
		final Main main = TestHost.startMain();
		assertSame(main, HQCHApplication.mainActivity);
		assertEquals("wx10667846appid", Main.clientBaseVo.getWeixinAppID());
		final FreeAct page = (FreeAct) main.getLocalActivityManager().getCurrentActivity();
		final ListView list = (ListView) page.findViewById(R.id.dyn_gatherProductList5051_listView);
		// Rows arrive from a worker thread. waitFor keeps idling the main looper until the adapter
		// is set, for up to 15 s.
		TestHost.waitFor(() -> list.getAdapter() != null);
		// The first page holds 10 rows. Scrolling to the foot later adds 4 more, for 14 in all
		// (see DynGatherPorductList5051Test).
		assertEquals(10, list.getAdapter().getCount());
		// the first page of source 101 in the server's data file, in its own order
		assertEquals("西湖龙井绿茶 250g", TestHost.texts(list).get(0));
		// 商品 and 我的 are the bottom-bar labels of the product page and the personal centre.
		assertTrue(TestHost.texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("商品", "我的")));
	}
}
