/*
 * Turns a list of BuyProductVo records into rows for an Android list. Each row layout is inflated
 * once, and its child views are cached in a holder stored as the view's tag so recycled rows skip
 * the lookups. getView fills the image, title, price and sold count from the item at the requested
 * position. A right-item click listener can also be stored through its setter.
 */
package cn.cyrenia.vertify.activity.buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.mcd.vo.buy.BuyProductVo;
import cn.cyrenia.mcd.widget.RemoteImageView;
import cn.cyrenia.vertify.adapter.TMyHistoryAdapter;

import java.util.ArrayList;

/**
 * 历史浏览适配器
 */
public class BuyViewHistoryAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private ArrayList<BuyProductVo> itemList;//数据
	private TMyHistoryAdapter.onRightItemClickListener mListener = null;	

	/**
	 * The list is stored by reference, not copied, so the row count and row contents follow
	 * whatever the caller later does to that same list.
	 */
	public BuyViewHistoryAdapter(Context myContext,ArrayList<BuyProductVo> inItemList) {
		this.mInflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemList=inItemList;

	}
	

	
	public int getCount() {
		return itemList.size();
	}

	public Object getItem(int position) {
		return itemList.get(position);
	}

	public long getItemId(int position) {
		return 0;
	}

	
	public View getView(final int position, View convertView, ViewGroup parent) {
		BuyHistoryViewHolder holder;   
		// A null convertView means there is no recycled row, so a new one is inflated and its
		// holder is built. Otherwise the holder comes from the tag set below; the tag must be set
		// here or the else branch gets null.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.buy_list_item_viewhistory, null);
			holder = new BuyHistoryViewHolder();
			holder.layout=(RelativeLayout)convertView.findViewById(R.id.buy_list_item_viewhistory_layout);
			holder.picture=(RemoteImageView)convertView.findViewById(R.id.buy_list_item_viewhistory_img);
			holder.title=(TextView)convertView.findViewById(R.id.buy_list_item_viewhistory_name);
			holder.soldCount=(TextView)convertView.findViewById(R.id.buy_list_item_viewhistory_buycount);
			holder.price=(TextView)convertView.findViewById(R.id.buy_list_item_viewhistory_price);
			holder.buyButton=(Button)convertView.findViewById(R.id.buy_list_item_viewhistory_buybutton);
			convertView.setTag(holder);
		} else {
			holder = (BuyHistoryViewHolder) convertView.getTag();
		}
		BuyProductVo vo = itemList.get(position);
		// A null entry leaves the holder's views untouched, so a recycled row keeps the image and
		// text of the item it showed before.
		if (vo != null) {
			holder.picture.setImageUrl(vo.getPicPath());
			holder.title.setText(vo.getTitle());	
			// The price is prefixed with the yuan sign and the sold count with a purchase label,
			// both by plain string concatenation of the getter's value.
			holder.price.setText("￥"+vo.getPrice());
			holder.soldCount.setText("购买:"+vo.getSoldCount());
		}
		return convertView;
	}
	/**
	 * 设置右侧条目点击监听
	 * @param listenr
	 */
	public void setOnRightItemClickListener(TMyHistoryAdapter.onRightItemClickListener listenr){
		// The listener is only stored here; getView does not attach it to any row view.
		mListener = listenr;
	}
}
