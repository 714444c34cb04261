/*
 * Opens BuyProductDetail for the tapped product, passing its id as the productId extra. The
 * position indexes DynGatherPorductList5051's item list directly; ProductRequestHandler hands that
 * same list object to the adapter, so rows and list entries line up.
 */
package cn.cyrenia.vertify.activity.free.dyn;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;
import cn.cyrenia.vertify.activity.buy.BuyProductDetail;

/**
 * 点击商品打开商品详情
 */
public class ProductItemClickListener implements AdapterView.OnItemClickListener {

	private DynGatherPorductList5051 view;

	public ProductItemClickListener(DynGatherPorductList5051 view) {
		this.view = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
		DynProductReturnVo vo = (DynProductReturnVo) DynGatherPorductList5051.getItemList(view).get(position);
		Context context = DynGatherPorductList5051.getOwnerContext(view);
		Intent intent = new Intent(context, BuyProductDetail.class);
		intent.putExtra("productId", vo.getProductId());
		context.startActivity(intent);
	}
}
