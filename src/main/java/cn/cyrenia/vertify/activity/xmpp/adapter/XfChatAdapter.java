/*
 * Binds a list of chat message objects to rows of a conversation list, choosing a row layout from
 * each message's send type. Sent messages appear on the right with the current user's avatar and a
 * sending or failed state, received messages on the left with the chat partner's avatar, and
 * centred system lines show time stamps and notices. The constructor reads the user's avatar URL
 * and fixes the image bubble size once. getView reuses recycled rows through per-layout holder
 * objects cached in the view tag. Taps on avatars, images, the resend button and the add-friend
 * link are forwarded by row position to a single OnCellClickListeners set through
 * setOnCellClickListener.
 */
package cn.cyrenia.vertify.activity.xmpp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.util.PublicUtil;
import cn.cyrenia.mcd.vo.xmpp.RoasterInfoVo;
import cn.cyrenia.mcd.vo.xmpp.XChartMsgVo;
import cn.cyrenia.mcd.widget.MyChatTextView;
import cn.cyrenia.mcd.widget.RemoteImageView;
import cn.cyrenia.vertify.base.ClientPersionInfo;

import java.util.List;

/**
 * 聊天信息列表adapter
 */
public class XfChatAdapter extends BaseAdapter {
    private LayoutInflater mInflater; // 动态布局映射
    private Context context;
    private List<XChartMsgVo> itemList;// 数据集合
    private int leftColor;// 左边聊天框颜色
    private int rightColor;// 右边聊天框颜色
    /**
     * Side length in pixels applied to both the width and height of every image bubble, computed
     * once in the constructor from 80 dp by PublicUtil.dip2px.
     */
    private int defaultImgSize;// 聊天图片默认大小

    /**
     * Current user's avatar URL, read once from ClientPersionInfo in the constructor; every
     * right-hand row shows this same image.
     */
    private String userHeadUrl;// 头像路径
    /**
     * Chat partner whose head face URL is drawn on every left-hand row.
     */
    RoasterInfoVo roasterInfo;// 聊天对象信息

    public XfChatAdapter(Context context, List<XChartMsgVo> itemList,
                         int leftColor, int rightColor,RoasterInfoVo roasterInfo) {
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.itemList = itemList;
        this.context = context;

        this.leftColor = leftColor;
        this.rightColor = rightColor;

        this.roasterInfo = roasterInfo;

        ClientPersionInfo persionInfo = new ClientPersionInfo(context);
        defaultImgSize = PublicUtil.dip2px(80.0F);

        userHeadUrl = persionInfo.getUserHeadFace();
    }

    /*********************
     * 重写父方法
     *********************/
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
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must exceed the largest send type returned by getItemViewType, so types 0 to 6 fit. The
        // list keeps a separate pool of recycled rows per type, so a convertView passed to getView
        // always carries the holder class its branch expects.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        // The same value selects the branch and holder class in getView, so a new send type needs
        // both a branch there and a count large enough in getViewTypeCount.
        return itemList.get(position).getSendType();// 0为时间提示即中间显示，1为发送消息即右侧显示，2为接收消息即左侧显示，4、5、6为系统提示
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position); // 获取类型
        XChartMsgVo vo = itemList.get(position);
        if (type == 1) {// 消息为发送消息
            final RightChatHolder holder;
            // A new row is inflated and its child views are looked up once. Bubble colour and
            // avatar are also set only here because they are the same for every right-hand row.
            // Everything after this if-else is rebound on each call, since a recycled row still
            // holds the previous message's state.
            if (convertView == null) {
                holder = new RightChatHolder();
                // 组装聊天消息
                convertView = mInflater.inflate(R.layout.xmppf_chatinfo_right,
                        parent, false);
                holder.headImage = (RemoteImageView) convertView.findViewById(R.id.xmppf_chatinfo_right_imgIv);
                holder.imageMsg = (RemoteImageView) convertView
                        .findViewById(R.id.xmppf_chatinfo_right_messageImgTv);
                holder.textMsg = ((MyChatTextView) convertView
                        .findViewById(R.id.xmppf_chatinfo_right_messageTv));
                holder.resendBtn = (Button) convertView
                        .findViewById(R.id.xmppf_chatinfo_right_resend);
                holder.sendProgress = (ProgressBar) convertView
                        .findViewById(R.id.xmppf_chatinfo_right_progress);

                holder.textMsg.setBgColor(rightColor,
                        MyChatTextView.ARRORPOS_RIGHT); // 对话框颜色

                holder.headImage.setDefaultImage(R.drawable.default_person);
                holder.headImage.setImageUrlRound(userHeadUrl, PublicUtil.dip2px(50.0F));
                convertView.setTag(holder);
            } else {
                holder = (RightChatHolder) convertView.getTag();
            }
            // Listeners are reassigned on every bind so the captured position belongs to the
            // message now shown. Unlike the image and resend clicks, the avatar click calls the
            // listener without a null check, so setOnCellClickListener must be called before
            // avatars can be tapped.
            holder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClickListener.clickHeadRight(position);
                }
            });

            if (vo != null) { //添加点击事件
                // Content type 2 marks an image, whose message content is handed to setCharImgBg.
                // Each branch sets both the text and image visibility because a recycled row may
                // last have shown the other kind.
                if (2 == vo.getMsgContentType()) { //如果是图片信息
                    holder.textMsg.setVisibility(View.GONE);

                    holder.imageMsg.setVisibility(View.VISIBLE);
                    holder.imageMsg.setDefaultImage(R.drawable.xmppf_default); // 默认图片与聊天界面一致
                    holder.imageMsg
                            .setBackgroundResource(R.drawable.xmppf_chatto_bg); // 与默认图片一致
                    // Width and height are both forced to defaultImgSize, so every image bubble is
                    // drawn as the same square whatever the picture's own proportions.
                    holder.imageMsg.getLayoutParams().width = defaultImgSize;
                    holder.imageMsg.getLayoutParams().height = defaultImgSize;
                    holder.imageMsg.setCharImgBg(vo.getMsgContent()); // 设置消息内容
                    holder.imageMsg.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (onCellClickListener != null) {
                                onCellClickListener.onImgClicks(position);
                            }
                        }
                    });

                } else { //如果文字信息
                    holder.imageMsg.setVisibility(View.GONE);
                    holder.textMsg.setVisibility(View.VISIBLE);
                    holder.textMsg.setText(vo.getMsgContent());

                }

                // Status 1 shows the progress bar, 0 shows the resend button, and any other value
                // hides both. The resend listener is attached only in the failed state because the
                // button is hidden otherwise.
                if (vo.getSendStatus() == 1) { //发送状态为正在发送不显示重发按钮
                    holder.resendBtn.setVisibility(View.GONE);
                    holder.sendProgress.setVisibility(View.VISIBLE);
                } else if (vo.getSendStatus() == 0) { // 发送状态为发送失败
                    holder.resendBtn.setVisibility(View.VISIBLE);
                    holder.sendProgress.setVisibility(View.GONE);
                    holder.resendBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onCellClickListener != null) {
                                onCellClickListener
                                        .onReSendBtnClicks(position);
                            }
                        }
                    });
                } else {  //发送成功
                    holder.resendBtn.setVisibility(View.GONE);
                    holder.sendProgress.setVisibility(View.GONE);
                }

            }

        } else if (type == 2) { // 为接收消息
            // Received rows mirror the sent branch but carry no send status, so there is no
            // progress bar or resend button to bind.
            final LeftChatHolder holder;
            if (convertView == null) {
                holder = new LeftChatHolder();
                // 组装聊天消息
                convertView = mInflater.inflate(R.layout.xmppf_chatinfo_left,
                        parent, false);
                holder.headImage = (RemoteImageView) convertView.findViewById(R.id.xmppf_chatinfo_left_imgIv);
                holder.imageMsg = (RemoteImageView) convertView
                        .findViewById(R.id.xmppf_chatinfo_left_messageImgTv);
                holder.textMsg = ((MyChatTextView) convertView
                        .findViewById(R.id.xmppf_chatinfo_left_messageTv));

                holder.textMsg.setBgColor(leftColor,
                        MyChatTextView.ARRORPOS_LEFT); // 对话框颜色

                holder.headImage.setDefaultImage(R.drawable.default_person);
                // The partner avatar is set only when the row is inflated, which relies on every
                // left-hand row in this adapter showing the same roasterInfo.
                holder.headImage.setImageUrlRound(roasterInfo.getRoasterHeadFace(), PublicUtil.dip2px(50.0F));
                convertView.setTag(holder);
            } else {
                holder = (LeftChatHolder) convertView.getTag();
            }

            holder.headImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCellClickListener.clickHeadLeft(position);
                }
            });

            if (vo != null) { //添加点击事件
                if (2 == vo.getMsgContentType()) { //如果是图片信息
                    holder.textMsg.setVisibility(View.GONE);

                    holder.imageMsg
                            .setDefaultImage(R.drawable.xmppf_default_left); // 默认图片与聊天界面一致
                    holder.imageMsg
                            .setBackgroundResource(R.drawable.xmppf_chatto_bg); // 与默认图片一致
                    holder.imageMsg.getLayoutParams().width = defaultImgSize;
                    holder.imageMsg.getLayoutParams().height = defaultImgSize;
                    holder.imageMsg.setVisibility(View.VISIBLE);

                    holder.imageMsg.setCharImgBg(vo.getMsgContent()); // 设置消息内容
                    holder.imageMsg.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (onCellClickListener != null) {
                                onCellClickListener.onImgClicks(position);
                            }
                        }
                    });

                } else {
                    holder.textMsg.setVisibility(View.VISIBLE);
                    holder.imageMsg.setVisibility(View.GONE);
                    holder.textMsg.setText(vo.getMsgContent());
                }

            }

        } else if (type == 0) { // 为服务器消息
            // Type 0 rows show the message's create time rather than its content.
            final TimeTipHolder holder;
            if (convertView == null) {
                holder = new TimeTipHolder();
                convertView = mInflater.inflate(R.layout.xmppf_chatinfo_system,
                        parent, false);
                // 组装聊天消息
                holder.timeText = (TextView) convertView
                        .findViewById(R.id.xmppf_chatinfo_system_tv);
                convertView.setTag(holder);
            } else {
                holder = (TimeTipHolder) convertView.getTag();
            }
            if (vo != null) {
                holder.timeText.setText(vo.getCreateTime());
            }
        } else if (type == 4
                || type == 5
                || type == 6) {// 包含其他消息，如用户不在线，是否同意好友等

            // System notices use the same layout and holder as the time tip but count as their own
            // view types, so they never recycle a type 0 row.
            final TimeTipHolder holder;
            if (convertView == null) {
                holder = new TimeTipHolder();
                convertView = mInflater.inflate(R.layout.xmppf_chatinfo_system,
                        parent, false);
                // 组装聊天消息
                holder.timeText = (TextView) convertView
                        .findViewById(R.id.xmppf_chatinfo_system_tv);
                convertView.setTag(holder);
            } else {
                holder = (TimeTipHolder) convertView.getTag();
            }
            if (vo != null) {
                if (type == 4) { //是否添加好友提示

                    // The appended suffix is six characters long, so the span from length minus 6
                    // to length covers exactly that suffix. For content of length 4 the text has
                    // length 10, and the link spans indices 4 to 10 while the content stays plain.
                    SpannableString ss = new SpannableString(vo.getMsgContent() + "发送好友验证");
                    ss.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            onCellClickListener.clickAddFriend(position);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            // The link colour comes from the application's top colour setting as
                            // converted by FunctionPublic.convertColor, and the underline marks
                            // the suffix as tappable.
                            ds.setColor(FunctionPublic.convertColor(HQCHApplication.PERSIONCENTER_TOP_COLOR));
                            ds.setUnderlineText(true);
                        }
                    }, ss.length() - 6, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // A transparent highlight stops TextView from painting a coloured background
                    // behind the link while it is pressed.
                    holder.timeText.setHighlightColor(Color.TRANSPARENT);
                    holder.timeText.setText(ss);//添加tip提示
                    // Without LinkMovementMethod the TextView does not route taps to the
                    // ClickableSpan, so clickAddFriend would never fire.
                    holder.timeText.setMovementMethod(LinkMovementMethod.getInstance()); //支持事件交互
                } else { //非添加好友提示
                    // Types 5 and 6 show their content as plain text with no link.
                    holder.timeText.setText(vo.getMsgContent());
                }

            }
        }
        return convertView;
    }

    OnCellClickListeners onCellClickListener;

    public void setOnCellClickListener(OnCellClickListeners listener) {
        onCellClickListener = listener;
    }

    /**
     * Each callback receives the adapter position of the tapped row, which the caller can pass to
     * getItem to reach the message.
     */
    public interface OnCellClickListeners {
        void clickHeadLeft(int pos);

        void clickHeadRight(int pos);

        void onReSendBtnClicks(int position);

        void onImgClicks(int position);

        void clickAddFriend(int position);
    }

}
