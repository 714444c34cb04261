/*
 * Takes product-list replies on the main thread and merges them into DynGatherPorductList5051's
 * item list. The loading dialog is dismissed first on every reply, and a reply failing checkResult
 * goes to loadFail with its request code. Otherwise the JSON "list" array is parsed and kept as
 * the temporary list, then it either replaces the items or is appended to them. The adapter is
 * created and bound on the first success; later replies only notify it, since it holds the same
 * itemList object.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;
import cn.cyrenia.vertify.adapter.DynProduct5004Adapter;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 商品列表请求结果：第一页或刷新时替换列表，之后的页追加
 */
public class ProductRequestHandler extends Handler {

	/** 刷新请求的消息码 */
	private static final int REF_DATA = 2;

	private DynGatherPorductList5051 view;

	public ProductRequestHandler(DynGatherPorductList5051 view, Handler.Callback callback) {
		super(Looper.getMainLooper(), callback);
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		DynGatherPorductList5051.getLoadDialog(view).dismiss();
		String result = (String) msg.obj;
		if (!view.checkResult(result, "网络不给力，请稍后再试", "加载成功")) {
			view.loadFail(msg.what);
			return;
		}
		ArrayList<DynProductReturnVo> list = new Gson().fromJson(
				JsonParser.parseString(result).getAsJsonObject().get("list"),
				new TypeToken<ArrayList<DynProductReturnVo>>() {}.getType());
		DynGatherPorductList5051.setItemListTemp(view, list);

		ArrayList itemList = DynGatherPorductList5051.getItemList(view);
		// Example: page counter 3 with request code 1 appends; code 2 (refresh), or any code while
		// on page 1, clears the list first.
		if (msg.what == REF_DATA || DynGatherPorductList5051.getCurrentPage(view) == 1) {
			itemList.clear();
		}
		itemList.addAll(DynGatherPorductList5051.getItemListTemp(view));
		if (DynGatherPorductList5051.getAdapter(view) == null) {
			DynProduct5004Adapter adapter = DynGatherPorductList5051.setAdapter(view,
					new DynProduct5004Adapter(DynGatherPorductList5051.getOwnerContext(view), itemList));
			DynGatherPorductList5051.getListView(view).setAdapter(adapter);
		} else {
			DynGatherPorductList5051.getAdapter(view).notifyDataSetChanged();
		}
		view.loadSuccess(msg.what);
	}
}
