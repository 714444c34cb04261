package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyrenia.mcd.widget.RemoteImageView;
import cn.cyrenia.vertify.activity.xmpp.adapter.XfHandlerNewFriendAdapter;

/** 新朋友行（原为适配器的内部类，故构造时带适配器） */
public class NewFriendHolder {
	public TextView nameText;
	public TextView statusText;
	public ImageView removeBtn;
	public RemoteImageView headImage;
	public Button passBtn;
	public TextView addedText;

	public NewFriendHolder(XfHandlerNewFriendAdapter adapter) {
	}
}
