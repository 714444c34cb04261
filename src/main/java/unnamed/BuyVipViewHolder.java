package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import cn.cyrenia.mcd.widget.RemoteImageView;
import cn.cyrenia.vertify.activity.buy.adapter.BuyVipListAdapter;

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
