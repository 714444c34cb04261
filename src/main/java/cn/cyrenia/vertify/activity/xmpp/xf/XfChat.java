package cn.cyrenia.vertify.activity.xmpp.xf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ListView;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.mcd.db.manager.RoasterMessageDao;
import cn.cyrenia.mcd.util.FunctionPublic;
import cn.cyrenia.mcd.vo.xmpp.RoasterInfoVo;
import cn.cyrenia.mcd.vo.xmpp.XChartMsgVo;
import cn.cyrenia.vertify.activity.xmpp.adapter.XfChatAdapter;
import cn.cyrenia.vertify.base.ClientPersionInfo;

import java.util.List;

/**
 * 与一位好友的聊天记录，打开即标为已读
 */
public class XfChat extends Activity {
	public static final String EXTRA_ROSTER = "roster"; // 聊天对象jid
	private static final int PAGE_SIZE = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xmppf_chat);
		String appId = HQCHApplication.CLIENT_FLAG;
		String userJid = new ClientPersionInfo(this).getUserId() + "@" + HQCHApplication.XMPP_SERVER_NAME;
		String roster = getIntent().getStringExtra(EXTRA_ROSTER);
		RoasterMessageDao dao = RoasterMessageDao.getInstance(this);

		RoasterInfoVo roasterInfo = dao.getRosterInfoByJID(roster);
		if (roasterInfo == null) {
			roasterInfo = new RoasterInfoVo();
			roasterInfo.setRoasterJid(roster);
		}
		// 第1页从总数倒数PAGE_SIZE条起，即最新的一页
		List<XChartMsgVo> msgs = dao.getMessageListByFrom(userJid, roster, 1, PAGE_SIZE,
				dao.getChatMsgCount2Roster(roster));
		XfChatAdapter adapter = new XfChatAdapter(this, msgs, Color.WHITE,
				FunctionPublic.convertColor(HQCHApplication.PERSIONCENTER_DEFAULT_COLOR), roasterInfo);
		adapter.setOnCellClickListener(new XfChatAdapter.OnCellClickListeners() {
			@Override
			public void clickHeadLeft(int pos) {
			}

			@Override
			public void clickHeadRight(int pos) {
			}

			@Override
			public void onReSendBtnClicks(int position) {
			}

			@Override
			public void onImgClicks(int position) {
			}

			@Override
			public void clickAddFriend(int position) {
			}
		});
		((ListView) findViewById(R.id.xmppf_chat_lv)).setAdapter(adapter);
		dao.updateMsgSendStatusByRosterJid(appId, userJid, roster, 1);
	}
}
