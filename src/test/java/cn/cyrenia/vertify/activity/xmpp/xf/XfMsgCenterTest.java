/*
 * Checks RoasterMessageDao and the message center and chat screens against the app's SQLite
 * tables. setUp saves u1 as the logged-in user and empties the message, roster info and request
 * tables. Each test then seeds rows through the helpers. The UI test drives XfMsgCenter and the
 * XfChat it opens, and the other tests call the DAO directly for save-or-update, unread counts,
 * paging and pending requests. In the seeded messages, sendType 2 is shown on the left (received)
 * and 1 on the right (sent), and readStatus 0 counts as unread.
 */
package cn.cyrenia.vertify.activity.xmpp.xf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.cyrenia.ckj10667846.HQCHApplication;
import cn.cyrenia.ckj10667846.R;
import cn.cyrenia.mcd.db.DBConstant;
import cn.cyrenia.mcd.db.DBManager;
import cn.cyrenia.mcd.db.SQLiteTemplate;
import cn.cyrenia.mcd.db.manager.RoasterMessageDao;
import cn.cyrenia.mcd.vo.xmpp.RoasterInfoVo;
import cn.cyrenia.mcd.vo.xmpp.XChartMsgVo;
import cn.cyrenia.vertify.base.ClientPersionInfo;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class XfMsgCenterTest {
	/**
	 * Written as the appId of every seeded row and passed to the DAO calls that take an app id.
	 */
	private static final String APP = HQCHApplication.CLIENT_FLAG;
	private static final String A = "a@" + HQCHApplication.XMPP_SERVER_NAME;
	private static final String B = "b@" + HQCHApplication.XMPP_SERVER_NAME;
	private static final String C = "c@" + HQCHApplication.XMPP_SERVER_NAME;
	private static final String D = "d@" + HQCHApplication.XMPP_SERVER_NAME;
	/**
	 * The jid of the u1 saved in setUp; rows seeded for any other user jid must stay out of u1's
	 * lists and counts.
	 */
	private String me = "u1@" + HQCHApplication.XMPP_SERVER_NAME;
	private RoasterMessageDao dao;

	@Before
	public void setUp() {
		Context context = RuntimeEnvironment.getApplication();
		new ClientPersionInfo(context).saveLoginUser("u1", "我", null, null);
		dao = RoasterMessageDao.getInstance(context);
		// 各用例从空表开始（DAO与DBManager是单例，跨用例保留）
		SQLiteTemplate db = SQLiteTemplate.getInstance(DBManager.getInstance(context, DBConstant.DB_NAME), false);
		for (String table : new String[] { DBConstant.TABLE_ROASTER_MSG, DBConstant.TABLE_ROASTER_INFO,
				DBConstant.TABLE_APPLY_ROASTER }) {
			db.deleteByCondition(table, null, null);
		}
	}

	@Test
	public void msgCenterShowsConversationsAndRequestsAndOpensTheChat() {
		// A gets a roster name, B does not, and the conversation between u2 and D belongs to
		// another account, so the center must list exactly two conversations.
		dao.saveOrUpdateRosterInfo(roster(A, "小明"));
		msg(me, A, 2, 0, "2024-01-01 10:00:01", "你好");
		msg(me, A, 1, 1, "2024-01-01 10:00:02", "在吗");
		msg(me, A, 2, 0, "2024-01-01 10:00:03", "在的");
		msg(me, B, 2, 0, "2024-01-01 09:00:00", "客服来信");
		msg("u2@" + HQCHApplication.XMPP_SERVER_NAME, D, 2, 0, "2024-01-01 08:00:00", "别人的");
		dao.saveApplyFriend(apply(C, "小红", "我是小红"));
		dao.saveApplyFriend(apply(D, "老王", "我是老王"));

		ActivityController<XfMsgCenter> center = Robolectric.buildActivity(XfMsgCenter.class).setup();
		ListView friends = (ListView) center.get().findViewById(R.id.xmppf_msg_center_friend_lv);
		ListView requests = (ListView) center.get().findViewById(R.id.xmppf_msg_center_new_friend_lv);
		int nameId = R.id.xmppf_roaster_info_item_name_tv;
		assertEquals(2, friends.getAdapter().getCount());
		// Rows are located by name because the test does not fix the order of the conversations.
		View rowA = row(friends, find(friends, nameId, "小明"));
		// A has two received unread messages; its third message was sent by u1 and already read.
		assertEquals("2", text(rowA, R.id.xmppf_roaster_unread_num));
		assertEquals(View.VISIBLE, rowA.findViewById(R.id.xmppf_roaster_info_item_time_tv).getVisibility());
		// B has no roster info row, so its conversation is shown under the label "客服消息".
		assertEquals("1", text(row(friends, find(friends, nameId, "客服消息")), R.id.xmppf_roaster_unread_num));

		int reqName = R.id.xmppf_new_friend_item_name_tv;
		assertEquals(2, requests.getAdapter().getCount());
		View rowC = row(requests, find(requests, reqName, "小红"));
		assertEquals("我是小红", text(rowC, R.id.xmppf_new_friend_item_message_tv));
		rowC.findViewById(R.id.xmppf_new_friend_pass_bt).performClick();
		// The click changes the data behind the adapter, so the row view is rebuilt rather than
		// reused.
		rowC = row(requests, find(requests, reqName, "小红"));
		assertEquals(View.GONE, rowC.findViewById(R.id.xmppf_new_friend_pass_bt).getVisibility());
		assertEquals(View.VISIBLE, rowC.findViewById(R.id.xmppf_new_friend_item_add).getVisibility());
		assertEquals("小红", dao.getRosterInfoByJID(C).getRoasterName());
		row(requests, find(requests, reqName, "老王")).findViewById(R.id.xmppf_new_friend_item_remove_iv).performClick();
		assertEquals(1, requests.getAdapter().getCount());
		// Zero pending: C was accepted and D's request was removed.
		assertEquals(0, dao.getAddFriendCount());

		row(friends, find(friends, nameId, "客服消息")).findViewById(R.id.xmppf_roaster_info_item_remove_iv).performClick();
		assertEquals(1, friends.getAdapter().getCount());
		// Removing the conversation also deletes B's stored messages.
		assertEquals(0, dao.getChatMsgCount2Roster(B, me));

		int pos = find(friends, nameId, "小明");
		friends.performItemClick(row(friends, pos), pos, friends.getItemIdAtPosition(pos));
		Intent intent = shadowOf(center.get()).getNextStartedActivity();
		assertEquals(XfChat.class.getName(), intent.getComponent().getClassName());
		XfChat chat = Robolectric.buildActivity(XfChat.class, intent).setup().get();
		ListView lines = (ListView) chat.findViewById(R.id.xmppf_chat_lv);
		// The three lines of A come back in time order, with received messages on the left and the
		// sent one on the right.
		assertEquals(3, lines.getAdapter().getCount());
		assertEquals("你好", text(row(lines, 0), R.id.xmppf_chatinfo_left_messageTv));
		assertEquals("在吗", text(row(lines, 1), R.id.xmppf_chatinfo_right_messageTv));
		assertEquals("在的", text(row(lines, 2), R.id.xmppf_chatinfo_left_messageTv));

		// Opening the chat marks A's messages read, so after a resume the unread badge is hidden.
		center.pause().resume();
		rowA = row(friends, find(friends, nameId, "小明"));
		assertEquals(View.GONE, rowA.findViewById(R.id.xmppf_roaster_unread_num).getVisibility());
	}

	@Test
	public void rosterInfoIsSavedOrUpdatedByJidAndFoundByName() {
		RoasterInfoVo first = roster(A, "张三");
		first.setRoasterHeadFace("http://img/a.png");
		dao.saveOrUpdateRosterInfo(first);
		dao.saveOrUpdateRosterInfo(roster(A, "张三丰")); // 空头像不覆盖已存的
		dao.saveOrUpdateRosterInfo(roster(B, "李四"));

		RoasterInfoVo a = dao.getRosterInfoByJID(A);
		assertEquals("张三丰", a.getRoasterName());
		assertEquals("http://img/a.png", a.getRoasterHeadFace());
		assertNull(dao.getRosterInfoByJID(C));
		// The name search matches substrings: "三" finds only A, whose single row now reads "张三丰".
		List<RoasterInfoVo> found = dao.searchFriend("三");
		assertEquals(1, found.size());
		assertEquals(A, found.get(0).getRoasterJid());
		assertEquals(B, dao.searchFriend("李").get(0).getRoasterJid());
		assertTrue(dao.searchFriend("王").isEmpty());
	}

	@Test
	public void unreadCountIsPerConversationWithOrWithoutRosterInfo() {
		dao.saveOrUpdateRosterInfo(roster(A, "小明"));
		msg(me, A, 2, 0, "2024-01-01 10:00:01", "1");
		msg(me, A, 2, 0, "2024-01-01 10:00:02", "2");
		msg(me, A, 1, 1, "2024-01-01 10:00:03", "3");
		msg(me, B, 2, 0, "2024-01-01 10:00:04", "4");
		// Received by C but already read, so C's conversation counts 0 unread.
		msg(me, C, 2, 1, "2024-01-01 10:00:05", "5");

		assertEquals(2, unread(A));
		// Marking A's messages read leaves B's unread count untouched.
		assertEquals(1, unread(B)); // B没有roaster_info行
		assertEquals(0, unread(C));
		dao.updateMsgReadStatusByRosterJid(APP, me, A, 1);
		assertEquals(0, unread(A));
		assertEquals(1, unread(B));
	}

	@Test
	public void messagesArePagedFromTheLatest() {
		for (int i = 1; i <= 25; i++) {
			msg(me, A, 2, 0, String.format("2024-01-01 10:00:%02d", i), "m" + i);
		}
		msg(me, B, 2, 0, "2024-01-01 11:00:00", "b1");
		msg(me, B, 1, 1, "2024-01-01 11:00:01", "b2");
		msg("other", A, 2, 0, "2024-01-01 12:00:00", "x"); // 其他账号的消息不计入
		// The count is per pair of account and contact, so the message from "other" to A is left
		// out: 25, not 26.
		int total = dao.getChatMsgCount2Roster(A, me);
		assertEquals(25, total);

		// Paging counts from the newest message, and each page is in ascending order. Page p holds
		// positions from total - p*size up to total - (p-1)*size - 1, clipped at 0. Page 1 is
		// therefore m16 to m25, and page 3 runs from max(0, -5) to 4, which is m1 to m5.
		assertContents(dao.getMessageListByFrom(me, A, 1, 10, total), 16, 25);
		assertContents(dao.getMessageListByFrom(me, A, 2, 10, total), 6, 15);
		assertContents(dao.getMessageListByFrom(me, A, 3, 10, total), 1, 5); // 最早一页只有剩下的5条
		// 不足一页时第1页即全部
		List<XChartMsgVo> fewer = dao.getMessageListByFrom(me, B, 1, 10, dao.getChatMsgCount2Roster(B, me));
		assertEquals(2, fewer.size());
		assertEquals("b1", fewer.get(0).getMsgContent());
		assertEquals("b2", fewer.get(1).getMsgContent());
	}

	@Test
	public void pendingRequestsAreCountedUntilAddedOrDeleted() {
		dao.saveApplyFriend(apply(C, "小红", "你好"));
		dao.saveApplyFriend(apply(D, "老王", "hi"));
		dao.saveApplyFriend(apply(C, "小红", "再加一次")); // 同一jid再申请覆盖原申请
		// Re-applying from C replaces C's earlier request, so two requests remain.
		assertEquals(2, dao.getAddFriendCount());
		List<RoasterInfoVo> all = dao.queryForAll(me, APP);
		assertEquals(2, all.size());
		// The request text is kept in the status field.
		assertEquals("再加一次", all.get(find(all, C)).getStatus());

		dao.updateIsAdd(all.get(find(all, C)), "1");
		assertEquals(1, dao.getAddFriendCount());
		dao.deleteAddedFriend(D);
		assertEquals(0, dao.getAddFriendCount());
		assertEquals(1, dao.queryForAll(me, APP).size());
	}

	/**
	 * The time strings are zero-padded to a fixed width, so comparing them as text matches time
	 * order.
	 */
	private void msg(String user, String roster, int sendType, int readStatus, String time, String content) {
		XChartMsgVo vo = new XChartMsgVo();
		vo.setAppId(APP);
		vo.setUserJid(user);
		vo.setServerJid(roster);
		vo.setSendType(sendType);
		vo.setReadStatus(readStatus);
		vo.setSendStatus(2); // 已发送
		vo.setMsgContentType(1);
		vo.setMsgContent(content);
		vo.setCreateTime(time);
		dao.saveXIMMessage(vo);
	}

	private RoasterInfoVo roster(String jid, String name) {
		RoasterInfoVo vo = new RoasterInfoVo();
		vo.setAppId(APP);
		vo.setUserJid(me);
		vo.setRoasterJid(jid);
		vo.setRoasterName(name);
		return vo;
	}

	private RoasterInfoVo apply(String jid, String name, String status) {
		RoasterInfoVo vo = roster(jid, name);
		vo.setStatus(status);
		// "0" marks a request that is still pending.
		vo.setRoaster_isadd("0");
		return vo;
	}

	private int unread(String roster) {
		// Reads the unread count from the conversation list that the center uses; a contact
		// without a conversation fails the test.
		for (XChartMsgVo vo : dao.getRosterHisList(me)) {
			if (roster.equals(vo.getServerJid())) {
				return vo.getNotReadMsgSum();
			}
		}
		fail("no conversation with " + roster);
		// Never reached, because fail throws.
		return -1;
	}

	private void assertContents(List<XChartMsgVo> page, int from, int to) {
		// The page must hold exactly m{from} to m{to} in ascending order; for example, 16 and 25
		// require 10 items, m16 first.
		assertEquals(to - from + 1, page.size());
		for (int i = from; i <= to; i++) {
			assertEquals("m" + i, page.get(i - from).getMsgContent());
		}
	}

	/**
	 * Index of the row with this jid in a DAO result; fails the test if it is missing.
	 */
	private static int find(List<RoasterInfoVo> list, String jid) {
		for (int i = 0; i < list.size(); i++) {
			if (jid.equals(list.get(i).getRoasterJid())) {
				return i;
			}
		}
		fail("no request from " + jid);
		return -1;
	}

	/**
	 * Index of the first row whose name view shows this text, building each row afresh through
	 * row.
	 */
	private static int find(ListView list, int nameId, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (name.equals(text(row(list, i), nameId))) {
				return i;
			}
		}
		fail("no row " + name);
		return -1;
	}

	private static View row(ListView list, int position) {
		// A fresh view without a recycled view, so it shows the adapter's current data.
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
