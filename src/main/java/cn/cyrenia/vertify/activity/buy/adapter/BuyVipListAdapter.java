/*
 * Binds BuyVipListVo entries to rows showing a shop name, a membership card name and a rounded
 * shop icon. Rows are reused through a holder kept in the view tag. Each row's background rotates
 * through four drawables according to its position.
 */
package cn.cyrenia.vertify.activity.buy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.mcd.vo.buy.BuyVipListVo;
import cn.cyrenia.mcd.widget.RemoteImageView;

import java.util.List;

public class BuyVipListAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<BuyVipListVo> vipList;// 数据

	private Context context;

	public BuyVipListAdapter(List<BuyVipListVo> inItemList, Context context) {
		this.mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.vipList = inItemList;
		this.context = context;
	}

	public int getCount() {
		// A null list reports zero rows, so the list never calls getView, and the unguarded get
		// there is not reached.
		return (vipList == null ? 0 : vipList.size());
	}

	public Object getItem(int position) {
		// With a null list this returns the Integer 0 rather than a BuyVipListVo, so callers
		// casting the result must expect that case.
		return (vipList == null ? 0 : vipList.get(position));
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		BuyVipViewHolder holder;
		if (convertView == null) {
			holder = new BuyVipViewHolder(this);
			// Passing the parent with attachToRoot false applies the parent's layout params to the
			// row root without adding it; the list adds the row itself.
			convertView = mInflater.inflate(R.layout.buy_list_item_vip, parent,
					false);

			holder.shopName = (TextView) convertView
					.findViewById(R.id.buy_list_item_vip_shopname);
			holder.vipCardName = (TextView) convertView
					.findViewById(R.id.buy_list_item_vip_cardname);
			holder.shopIcon = (RemoteImageView) convertView
					.findViewById(R.id.buy_list_item_vip_img);
			holder.itemLayout = (LinearLayout) convertView
					.findViewById(R.id.buy_list_item_vip_itemlayout);
			convertView.setTag(holder);
		} else {
			holder = (BuyVipViewHolder) convertView.getTag();
		}

		BuyVipListVo vo = vipList.get(position);

		holder.shopName.setText(vo.getShopName());
		holder.vipCardName.setText(vo.getVipCardName());

		// The icon is loaded in rounded form, and refreshDrawableState then asks the view to
		// update its drawable state.
		holder.shopIcon.setImageUrlRound(vo.getShopIcon(), 100);
		holder.shopIcon.refreshDrawableState();
		
		// 按位置循环使用四种背景
		if(position%4==0){
			// Since position is never negative, exactly one branch runs, so a recycled row never
			// keeps the previous row's background. For example, position 6 gives 6 % 4 = 2 and
			// takes bg3, and positions 0, 4 and 8 all take bg1.
			holder.itemLayout.setBackgroundResource(R.drawable.vip_list_item_bg1);
		}else if(position%4==1){
			holder.itemLayout.setBackgroundResource(R.drawable.vip_list_item_bg2);
		}else if(position%4==2){
			holder.itemLayout.setBackgroundResource(R.drawable.vip_list_item_bg3);
		}else if(position%4==3){
			holder.itemLayout.setBackgroundResource(R.drawable.vip_list_item_bg4);
		}

		return convertView;
	}

}
