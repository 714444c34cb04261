/*
 * Adapts a list of DynProductReturnVo to rows that show picture, name, price with a yuan sign, and
 * sales count. It keeps the list object it is given, so the owner can change that list and call
 * notifyDataSetChanged, as ProductRequestHandler does.
 */
package cn.cyrenia.vertify.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.mcd.vo.dyn.DynProductReturnVo;
import cn.cyrenia.mcd.widget.RemoteImageView;

import java.util.ArrayList;

/**
 * 商品列表适配器：图片、名称、价格、销量
 */
public class DynProduct5004Adapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<DynProductReturnVo> itemList;

	public DynProduct5004Adapter(Context context, ArrayList<DynProductReturnVo> itemList) {
		this.mInflater = LayoutInflater.from(context);
		this.itemList = itemList;
	}

	@Override
	public int getCount() {
		return itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not follow products when the list is cleared
		// and refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when no recycled view is passed in; attachToRoot is false
			// because the list view adds the row itself.
			convertView = mInflater.inflate(R.layout.dyn_product5004_item, parent, false);
		}
		DynProductReturnVo vo = itemList.get(position);
		RemoteImageView picture = (RemoteImageView) convertView.findViewById(R.id.dyn_product5004_img);
		picture.setDefaultImage(R.drawable.dyn_account_it07);
		// Each bind sets the default image and then the new URL, because a recycled row may still
		// hold another product's picture.
		picture.setImageUrl(vo.getPicPath());
		((TextView) convertView.findViewById(R.id.dyn_product5004_name)).setText(vo.getProductName());
		((TextView) convertView.findViewById(R.id.dyn_product5004_price)).setText("￥" + vo.getPrice());
		((TextView) convertView.findViewById(R.id.dyn_product5004_sales)).setText("销量:" + vo.getSalesCount());
		return convertView;
	}
}
