/*
 * Shows pending friend entries with name, status and round avatar, plus either a pass button or an
 * already-added label per entry. Rows are recycled through a holder cached in the view tag. Taps
 * on the pass and remove controls are forwarded by position to an OnRemoveListener set through
 * setRemoveListener, and no call is made while no listener is set.
 */
package cn.cyrenia.vertify.activity.xmpp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.mcd.vo.xmpp.RoasterInfoVo;
import cn.cyrenia.mcd.widget.RemoteImageView;

import java.util.List;

/**
 * 新朋友列表适配器
 */
public class XfHandlerNewFriendAdapter extends BaseAdapter {

	List<RoasterInfoVo> roasters;

	private Context mContext;
	private LayoutInflater mInflater; // 动态布局映射 
	private int itemtype = 1;

	public XfHandlerNewFriendAdapter(List<RoasterInfoVo> roasters,
			Context mContext) {
		super();
		this.roasters = roasters;
		this.mContext = mContext;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getItemtype() {
		return itemtype;
	}

	public void setItemtype(int itemtype) {
		this.itemtype = itemtype;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, which keeps the list from calling getView against it.
		return roasters == null ? 0 : roasters.size();
	}

	@Override
	public Object getItem(int pos) {
		return roasters == null ? null : roasters.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {

		final NewFriendHolder holder;
		if (convertView == null) {
			holder = new NewFriendHolder(this);
			convertView = mInflater.inflate(R.layout.xmppf_new_friend_item,
					viewGroup, false);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.xmppf_new_friend_item_name_tv);
			holder.statusText = (TextView) convertView
					.findViewById(R.id.xmppf_new_friend_item_message_tv);
			holder.removeBtn = (ImageView) convertView
					.findViewById(R.id.xmppf_new_friend_item_remove_iv);
			holder.headImage = (RemoteImageView) convertView.findViewById(R.id.xmppf_new_friend_head_iv);
			holder.passBtn = (Button) convertView
					.findViewById(R.id.xmppf_new_friend_pass_bt);
			holder.addedText = (TextView) convertView
					.findViewById(R.id.xmppf_new_friend_item_add);

			convertView.setTag(holder);
		} else {
			holder = (NewFriendHolder) convertView.getTag();
		}

		RoasterInfoVo vo = roasters.get(position);
		holder.nameText.setText(vo.getRoasterName());
		holder.statusText.setText(vo.getStatus());
		holder.headImage.setDefaultImage(R.drawable.default_person);
		// The rounding value here is a fixed 100, not converted from dp as in the other adapters.
		holder.headImage.setImageUrlRound(vo.getRoasterHeadFace(),100);
		holder.headImage.refreshDrawableState();
		
		// A Roaster_isadd value of "1" marks an entry already added, so the pass button is hidden
		// and the added label shown. Any other value, including null, shows the pass button. Both
		// views are set in each branch so a recycled row drops the previous entry's state.
		if("1".equals(vo.getRoaster_isadd()))
		{
			holder.passBtn.setVisibility(View.GONE);
			holder.addedText.setVisibility(View.VISIBLE);
		}else
		{
			holder.passBtn.setVisibility(View.VISIBLE);
			holder.addedText.setVisibility(View.GONE);
		}

		// Both listeners are rebound on every bind so the captured position matches the row
		// currently shown.
		holder.passBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mRemoveListener != null) {
					mRemoveListener.onPass(position);
				}
			}
		});
		holder.removeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mRemoveListener != null) {
					mRemoveListener.onRemoveItem(position);
				}
			}
		});

		return convertView;
	}

	OnRemoveListener mRemoveListener;

	public void setRemoveListener(OnRemoveListener listener) {
		mRemoveListener = listener;
	}

	/**
	 * onPass fires from the pass button and onRemoveItem from the remove icon, each with the
	 * tapped row's position.
	 */
	public interface OnRemoveListener {
		void onRemoveItem(int position);

		void onPass(int position);
	}

}
