/*
 * Supplies the three hooks that BuyMemberListAct asks for on the browsing-history screen: the
 * remote method name, the text for an empty result, and an adapter built from the returned JSON
 * array.
 */
package cn.cyrenia.vertify.activity.buy;

import android.widget.BaseAdapter;

import cn.cyrenia.mcd.vo.buy.BuyProductVo;
import cn.cyrenia.vertify.activity.buy.adapter.BuyViewHistoryAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 浏览记录
 */
public class BuyViewHistory extends BuyMemberListAct {

	@Override
	protected String methodName() {
		return "getViewHistory";
	}

	@Override
	protected String emptyText() {
		return "暂无浏览记录";
	}

	@Override
	protected BaseAdapter createAdapter(JsonArray list) {
		// The anonymous TypeToken keeps the element type for Gson; a raw ArrayList type would
		// yield generic maps instead of BuyProductVo objects.
		ArrayList<BuyProductVo> items = new Gson().fromJson(list, new TypeToken<ArrayList<BuyProductVo>>() {}.getType());
		return new BuyViewHistoryAdapter(this, items);
	}
}
