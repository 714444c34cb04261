/*
 * Plain holder for the views of one browsing-history row: layout, picture, title, sold count,
 * price and buy button, with no logic.
 */
package cn.cyrenia.vertify.activity.buy.adapter;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyrenia.mcd.widget.RemoteImageView;

/**
 * 浏览记录条目
 */
public class BuyHistoryViewHolder {
	public RelativeLayout layout;
	public RemoteImageView picture;
	public TextView title;
	public TextView soldCount;
	public TextView price;
	public Button buyButton;
}
