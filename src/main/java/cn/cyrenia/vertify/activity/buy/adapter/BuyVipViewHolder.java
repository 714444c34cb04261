/*
 * Plain holder for the views of one member-card row: shop name, card name, shop icon and the row
 * layout.
 */
package cn.cyrenia.vertify.activity.buy.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrenia.mcd.widget.RemoteImageView;

/**
 * 会员卡条目
 */
public class BuyVipViewHolder {
	public TextView shopName;
	public TextView vipCardName;
	public RemoteImageView shopIcon;
	public LinearLayout itemLayout;

	public BuyVipViewHolder(BuyVipListAdapter adapter) {
	}
}
