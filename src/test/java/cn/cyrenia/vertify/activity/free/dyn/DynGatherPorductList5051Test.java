/*
 * Exercises the product-list page inside Main against the per-test ShopServer. It covers keyword
 * search, price, sales and hot ordering, paging by scrolling to the foot, pull-down refresh,
 * failure reporting and the chosen data source. startPage must run first, because it fills page,
 * list and view, which press, names and prices read. The row helpers read the list's visible texts
 * in groups of three: name, price and sales.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import cn.cyrenia.ckj10667846.Main;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.ckj10667846.TestHost;
import cn.cyrenia.vertify.activity.FreeAct;
import cn.cyrenia.vertify.activity.ILoadDataEndListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DynGatherPorductList5051Test {

	@Rule
	public final TestHost.Server host = new TestHost.Server();
	private FreeAct page;
	private ListView list;
	private DynGatherPorductList5051 view;


	private void startPage() throws Exception {
		Main main = TestHost.startMain();
		page = (FreeAct) main.getLocalActivityManager().getCurrentActivity();
		list = (ListView) page.findViewById(R.id.dyn_gatherProductList5051_listView);
		// The list sits two levels below the DynGatherPorductList5051 view, so two getParent calls
		// reach it. A change in that nesting breaks the cast.
		view = (DynGatherPorductList5051) list.getParent().getParent();
		TestHost.waitFor(() -> list.getAdapter() != null);
	}

	/** Presses a button and waits for the answer (the loading dialog closes) and its rows. */
	private List<String> press(int buttonId, int rows) throws Exception {
		page.findViewById(buttonId).performClick();
		// A press counts as answered once the view's loading dialog has closed.
		TestHost.waitFor(() -> !DynGatherPorductList5051.getLoadDialog(view).isShowing());
		assertEquals(rows, list.getCount());
		return names();
	}

	/** Product names as the rows show them (name, price, sales per row). */
	private List<String> names() {
		List<String> texts = TestHost.texts(list);
		List<String> names = new ArrayList<String>();
		// Stepping by three assumes each row shows exactly three non-empty texts. For 8 rows that
		// is 24 texts, with names at 0, 3, …, 21.
		for (int i = 0; i < texts.size(); i += 3) {
			names.add(texts.get(i));
		}
		return names;
	}

	private List<Double> prices() {
		List<String> texts = TestHost.texts(list);
		List<Double> prices = new ArrayList<Double>();
		for (int i = 1; i < texts.size(); i += 3) {
			// Drops the first character, the currency sign, so "￥32.50" parses to 32.5.
			prices.add(Double.valueOf(texts.get(i).substring(1)));
		}
		return prices;
	}

	@Test
	public void searchSortAndNextPageShowWhatTheServerComputed() throws Exception {
		startPage();
		((EditText) page.findViewById(R.id.dyn_gatherProductList5051_edt_keyWord)).setText("茶");
		// With the keyword 茶 the server returns 8 rows, and each name must contain it.
		for (String name : press(R.id.dyn_gatherProductList5051_btn_search, 8)) {
			assertTrue(name, name.contains("茶"));
		}
		press(R.id.dyn_gatherProductList5051_ll_price, 8);
		List<Double> up = prices();
		// After one price press, the button reads ↑ and the prices never decrease down the list.
		assertEquals("价格 ↑", ((Button) page.findViewById(R.id.dyn_gatherProductList5051_ll_price)).getText().toString());
		for (int i = 1; i < up.size(); i++) {
			assertTrue(up.toString(), up.get(i - 1) <= up.get(i));
		}
		// Sorting by sales puts 茉莉花茶 罐装 first among the 8 matches.
		assertEquals("茉莉花茶 罐装", press(R.id.dyn_gatherProductList5051_ll_sell, 8).get(0));

		((EditText) page.findViewById(R.id.dyn_gatherProductList5051_edt_keyWord)).setText("");
		// Clearing the keyword reloads the unfiltered first page of 10 rows with no button press.
		TestHost.waitFor(() -> list.getCount() == 10);
		scrollToFoot();
		// Reaching the foot loads the next page, which adds 4 rows to make 14.
		TestHost.waitFor(() -> list.getCount() == 14);
		assertEquals(14, names().size());
	}

	private ScrollView scrollView() {
		// The first child of the content view is the page's ScrollView.
		return (ScrollView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
	}

	private void scrollToFoot() {
		// Scrolling by the full height of the scroll content reaches the foot, which triggers the
		// next page.
		scrollView().scrollTo(0, scrollView().getChildAt(0).getHeight());
	}

	@Test
	public void priceTogglesOnlyFromAscendingAndOtherOrdersStartAscending() throws Exception {
		startPage();
		// The first price press sorts ascending.
		press(R.id.dyn_gatherProductList5051_ll_price, 10);
		// A second press, made while ascending, switches to descending.
		press(R.id.dyn_gatherProductList5051_ll_price, 10);
		List<Double> down = prices();
		for (int i = 1; i < down.size(); i++) {
			assertTrue(down.toString(), down.get(i - 1) >= down.get(i));
		}
		// After the hot order, the next price press starts ascending again instead of toggling.
		press(R.id.dyn_gatherProductList5051_ll_hot, 10);
		press(R.id.dyn_gatherProductList5051_ll_price, 10);
		assertEquals("价格 ↑", ((Button) page.findViewById(R.id.dyn_gatherProductList5051_ll_price)).getText().toString());
		assertTrue(prices().get(0) <= prices().get(1));
	}

	@Test
	public void laterPagesAppendWhileARefreshReplacesFromPageOne() throws Exception {
		startPage();
		List<String> first = names();
		scrollToFoot();
		TestHost.waitFor(() -> list.getCount() == 14);
		assertEquals(first, names().subList(0, 10));
		ScrollView scroll = scrollView();
		scroll.scrollTo(0, 0);
		// A down, a move and an up, dragging 390 px down from the top (y 10 to 400), act as a
		// pull-down refresh. It reloads page one and replaces the 14 rows with the first 10.
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		scroll.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 400, 0));
		TestHost.waitFor(() -> list.getCount() == 10);
		assertEquals(first, names());
	}

	@Test
	public void anUnreachableServerShowsTheNetworkToastAndReportsFailure() throws Exception {
		startPage();
		final List<String> reports = new ArrayList<String>();
		view.setLoadendListener(new ILoadDataEndListener() {
			public void onLoadSuccess(int sourceID) {
				reports.add("success");
			}

			public void onLoadFail(int sourceID) {
				reports.add("fail");
			}
		});
		// With the server stopped, the search fails. The listener gets fail, a network toast
		// appears, and the 10 rows already shown stay.
		host.server.stop();
		page.findViewById(R.id.dyn_gatherProductList5051_btn_search).performClick();
		TestHost.waitFor(() -> !reports.isEmpty());
		assertEquals("fail", reports.get(0));
		assertEquals("网络不给力，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals(10, list.getCount());
	}

	@Test
	public void theUsersSelectedDataSourceIsTheOneAskedFor() throws Exception {
		// userSelectDataId in client_init_info picks the data source asked for, and d2 yields 3
		// rows.
		RuntimeEnvironment.getApplication().getSharedPreferences("client_init_info", Context.MODE_PRIVATE)
				.edit().putString("userSelectDataId", "d2").commit();
		startPage();
		assertEquals(3, list.getCount());
	}
}
