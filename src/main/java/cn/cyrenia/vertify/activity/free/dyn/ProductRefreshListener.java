/*
 * When the list footer asks for more, advances the owner's page counter and loads that page with
 * request code 1, not the refresh code 2, so ProductRequestHandler appends it.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import cn.cyrenia.mcd.widget.PullDownListViewAutoLoad;

/**
 * 列表到底时加载下一页
 */
public class ProductRefreshListener implements PullDownListViewAutoLoad.OnFootRefreshListener {

	private DynGatherPorductList5051 view;

	public ProductRefreshListener(DynGatherPorductList5051 view) {
		this.view = view;
	}

	@Override
	public void onFootRefresh() {
		// The increment comes first so the page fetched is the next one, for example counter 1
		// becomes 2 and page 2 is requested.
		DynGatherPorductList5051.getCurrentPageAndIncrement(view);
		DynGatherPorductList5051.loadPage(view, DynGatherPorductList5051.getCurrentPage(view), 1);
	}
}
