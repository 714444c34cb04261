/*
 * Supplies the BuyMemberListAct hooks for the member-card screen: the remote method name, the
 * empty-list text, and an adapter over the parsed card list.
 */
package cn.cyrenia.vertify.activity.buy;

import android.widget.BaseAdapter;

import cn.cyrenia.mcd.vo.buy.BuyVipListVo;
import cn.cyrenia.vertify.activity.buy.adapter.BuyVipListAdapter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 会员卡
 */
public class BuyVipCard extends BuyMemberListAct {

	@Override
	protected String methodName() {
		return "getVipCardList";
	}

	@Override
	protected String emptyText() {
		return "暂无会员卡";
	}

	@Override
	protected BaseAdapter createAdapter(JsonArray list) {
		List<BuyVipListVo> items = new Gson().fromJson(list, new TypeToken<List<BuyVipListVo>>() {}.getType());
		// This adapter takes the list first and the activity second, the reverse order of
		// BuyViewHistoryAdapter's constructor.
		return new BuyVipListAdapter(items, this);
	}
}
