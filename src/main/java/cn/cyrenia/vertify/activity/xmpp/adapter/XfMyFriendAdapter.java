/*
 * Lists conversations, one row per chat message object, with the sender's name and round avatar,
 * the time, an unread count badge and a preview of the message. Rows are recycled through a holder
 * kept in the view tag. The data list can be swapped with setItemList, and remove-icon taps are
 * passed by position to an OnRemoveListener registered with setRemoveListener.
 */
package cn.cyrenia.vertify.activity.xmpp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.mcd.vo.xmpp.XChartMsgVo;
import cn.cyrenia.mcd.widget.RemoteImageView;
import cn.cyrenia.vertify.activity.tieba.TBaseParam;

import java.util.List;

/**
 * 我的朋友列表适配器
 */
public class XfMyFriendAdapter extends BaseAdapter {

	private Context context;// 上下文
	private LayoutInflater mInflater; // 动态布局映射 
	private int itemtype = 1;
	private List<XChartMsgVo> itemList;// 数据集合 

	/**
	 * Only replaces the reference and does not call notifyDataSetChanged, so the list keeps
	 * showing old rows until it is notified or rebinds them.
	 */
	public void setItemList(List<XChartMsgVo> itemList) {
		this.itemList = itemList;
	}

	public XfMyFriendAdapter(List<XChartMsgVo> itemList, Context context) {

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.itemList = itemList;

		this.context = context;
	}

	public int getItemtype() {
		return itemtype;
	}

	public void setItemtype(int itemtype) {
		this.itemtype = itemtype;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked to read from it.
		return itemList == null ? 0 : itemList.size();
	}

	@Override
	public Object getItem(int pos) {
		return itemList == null ? 0 : itemList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {

		final MyFriendHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.xmppf_my_friend_item,viewGroup, false);
			holder = new MyFriendHolder();

			holder.headImage = (RemoteImageView) convertView.findViewById(R.id.xmppf_roaster_info_item_head_iv);
			holder.nameText = (TextView) convertView.findViewById(R.id.xmppf_roaster_info_item_name_tv);
			holder.msgText = (TextView) convertView.findViewById(R.id.xmppf_roaster_info_item_message_tv);
			holder.unreadText = (TextView) convertView.findViewById(R.id.xmppf_roaster_unread_num);
			holder.timeText = (TextView) convertView.findViewById(R.id.xmppf_roaster_info_item_time_tv);
			holder.removeBtn = (ImageView) convertView.findViewById(R.id.xmppf_roaster_info_item_remove_iv);
			convertView.setTag(holder);
		} else {
			holder = (MyFriendHolder) convertView.getTag();
		}

		XChartMsgVo vo = itemList.get(position);
		if(vo!=null)
		{
			// When StringUtil.isNotNull rejects the server name, a fixed customer-service label is
			// shown instead.
			if (StringUtil.isNotNull(vo.getServerName())) { //如果是普通的聊天消息
				holder.nameText.setText(vo.getServerName());
			} else {
				holder.nameText.setText("客服消息");
			}

			holder.headImage.setDefaultImage(R.drawable.default_person);
			holder.headImage.setImageUrlRound(vo.getServerHeadUrl(), PublicUtil.dip2px(50.0F));
			// When StringUtil.isNull accepts the create time, the time view is hidden. Otherwise
			// it is shown again, because a recycled row may have hidden it.
			if (StringUtil.isNull(vo.getCreateTime())) { //隐藏创建时间
				holder.timeText.setVisibility(View.GONE);
			} else {
				holder.timeText.setVisibility(View.VISIBLE);
				holder.timeText.setText(vo.getCreateTime());
			}
			// 设置消息未读数
			if (vo.getNotReadMsgSum() == null || vo.getNotReadMsgSum()==0) {
				holder.unreadText.setVisibility(View.GONE);
			} else {
				// Reached for any unread count other than null or 0; a count of 3, for example, is
				// shown as the text "3".
				holder.unreadText.setVisibility(View.VISIBLE);
				holder.unreadText.setText(vo.getNotReadMsgSum() + "");
			}

			// Image messages (content type 2) preview as a fixed label. Other content is turned
			// into styled text by TBaseParam.getSpanStr, with black passed as the colour.
			if(vo.getMsgContentType() == 2){ //如果为图片类型，设置消息内容为图片消息
				holder.msgText.setText("图片消息");
			}else {
				holder.msgText.setText(TBaseParam.getSpanStr(context,vo.getMsgContent(),Color.BLACK));
			}
		}

		// Rebound on each bind so the captured position matches the row shown; taps do nothing
		// until a listener is set.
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

	public interface OnRemoveListener {
		void onRemoveItem(int position);
	}
}
