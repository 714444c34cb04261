/*
 * Builds one configured page inside Main. The page index from the intent selects a FreePageVo, and
 * each item of type "5051" or "5060" becomes a view stacked in a vertical layout inside an
 * ElasticScrollView; items of other types are skipped. The activity acts as refresh listener and
 * load-end listener for its items. It forwards pull-to-refresh, resume, pause, destroy and
 * activity results to every created item in creation order.
 */
package cn.cyrenia.vertify.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.mcd.vo.base.BasePageItemVo;
import cn.cyrenia.mcd.vo.base.FreePageVo;
import cn.cyrenia.mcd.vo.dyn.Dyn5060Vo;
import cn.cyrenia.mcd.vo.dyn.DynProductVo;
import cn.cyrenia.mcd.widget.ElasticScrollView;
import cn.cyrenia.vertify.activity.free.dyn.DynGatherPorductList5051;
import cn.cyrenia.vertify.activity.free.dyn.DynPersonCenter5060;

import java.util.ArrayList;

/**
 * 自定义页面：按配置的条目类型创建各条目视图，纵向排在可下拉刷新的滚动视图中
 */
public class FreeAct extends Activity implements ILoadDataEndListener, ElasticScrollView.OnRefreshListener {

	public static final String PAGE_INDEX = "pageIndex";

	private ElasticScrollView scrollView;
	private ArrayList<ISelfViewDyn> items = new ArrayList<ISelfViewDyn>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A missing extra defaults to page 0.
		FreePageVo pageVo = HQCHApplication.mHelper.getPages().get(getIntent().getIntExtra(PAGE_INDEX, 0));
		scrollView = new ElasticScrollView(this);
		scrollView.setonRefreshListener(this);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(layout);

		for (BasePageItemVo itemVo : pageVo.getItems()) {
			ISelfViewDyn item;
			if ("5051".equals(itemVo.getType())) {
				item = new DynGatherPorductList5051(this, pageVo, (DynProductVo) itemVo, scrollView);
			} else if ("5060".equals(itemVo.getType())) {
				item = new DynPersonCenter5060(this, (Dyn5060Vo) itemVo, scrollView, this);
			} else {
				continue;
			}
			// Each item is added as a view and given the listener before it is asked to load, so a
			// load that ends at once can still report back.
			layout.addView((View) item);
			item.setLoadendListener(this);
			item.initData();
			items.add(item);
		}
		setContentView(scrollView);
	}

	@Override
	public void onRefresh() {
		for (ISelfViewDyn item : items) {
			item.onRefresh();
		}
	}

	@Override
	public void onLoadSuccess(int sourceID) {
		// Either outcome from any item ends the refresh, so with two items the first to finish
		// already allows a new pull.
		scrollView.onRefreshComplete();
	}

	@Override
	public void onLoadFail(int sourceID) {
		scrollView.onRefreshComplete();
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (ISelfViewDyn item : items) {
			item.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (ISelfViewDyn item : items) {
			item.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (ISelfViewDyn item : items) {
			item.onDestroy();
		}
	}

	/** 由 Main 转入的界面结果，交给各条目 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (ISelfViewDyn item : items) {
			item.onActivityResult(requestCode, resultCode, data);
		}
	}
}
