/*
 * Stores and reads roster data and chat history in three tables, roaster_info, friend_roaster and
 * roaster_msg, through SQLiteTemplate. The constructor and getInstance set the static DBManager
 * for DBConstant.DB_NAME. Every method fetches a template from that manager per call, so an
 * instance must exist before any method runs. Writes copy VO fields into ContentValues for insert
 * or update. Reads map cursor rows back into RoasterInfoVo or XChartMsgVo through anonymous
 * RowMapper classes. Message rows are keyed by the owning account (userJid) and the roster jid,
 * roster and apply rows by roster jid alone.
 */
package cn.cyrenia.mcd.db.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.cyrenia.mcd.db.DBConstant;
import cn.cyrenia.mcd.db.DBManager;
import cn.cyrenia.mcd.db.SQLiteTemplate;
import cn.cyrenia.mcd.db.SQLiteTemplate.RowMapper;
import cn.cyrenia.mcd.util.more.StringUtil;
import cn.cyrenia.mcd.vo.xmpp.RoasterInfoVo;
import cn.cyrenia.mcd.vo.xmpp.XChartMsgVo;

import java.util.List;

/**
 * store in xHistroy message to db;
 *
 * 保存和获取databse历史记录管理器
 */
public class RoasterMessageDao {

    /**
     * Static, so every instance shares it; each constructor call replaces it.
     */
    private static DBManager manager = null;
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static RoasterMessageDao messageManager =null;

    public RoasterMessageDao(Context context)
    {
        // Every construction goes through DBManager.getInstance again and overwrites the shared
        // manager.
        manager = DBManager.getInstance(context,
                DBConstant.DB_NAME);
    }

    /**
     * 获取单例
     */
    public static RoasterMessageDao getInstance(Context context) {
        // Later calls ignore their context and return the existing instance.
        if (messageManager == null) {
            messageManager = new RoasterMessageDao(context);
        }
        return messageManager;
    }

    /**
     * first to query a single roster Info, then update or insert it;
     */
    public long saveOrUpdateRosterInfo(final RoasterInfoVo vo) {

        final SQLiteTemplate  dao = SQLiteTemplate.getInstance(manager, false); // get db manager

        ContentValues values = new ContentValues();
        values.put(DBConstant.S_APPID,vo.getAppId());
        values.put(DBConstant.S_USERJID, vo.getUserJid());
        values.put(DBConstant.S_ROASTERJID, vo.getRoasterJid());

        // Name, head url and remark are added only when StringUtil.isNotNull accepts them, so an
        // update leaves a stored value in place when the VO's field is empty.
        if (StringUtil.isNotNull(vo.getRoasterName()))
            values.put(DBConstant.S_ROASTERNAME, vo.getRoasterName());

        if (StringUtil.isNotNull(vo.getRoasterHeadFace()))
            values.put(DBConstant.S_ROASTERHEADURL,vo.getRoasterHeadFace());
        if (StringUtil.isNotNull(vo.getRoasterRemark()))
            values.put(DBConstant.s_ROASTER_REMARK, vo.getRoasterRemark());

        // Existence is checked by roasterJid alone, with no userJid or appId, so one jid has one
        // roaster_info row across accounts, and an update hits every row with that jid.
        if (dao.isExistsByField(DBConstant.TABLE_ROASTER_INFO,
                DBConstant.S_ROASTERJID, vo.getRoasterJid()))
        {
            return dao.updateByField(DBConstant.TABLE_ROASTER_INFO,
                    DBConstant.S_ROASTERJID, vo.getRoasterJid(), values);
        } else {
            return dao.insert(DBConstant.TABLE_ROASTER_INFO, values); // insert
        }
    }
    /**
     * apply Friend
     */
    public long saveApplyFriend(final RoasterInfoVo vo){
        // Upserts an apply into friend_roaster keyed by roasterJid, the way saveOrUpdateRosterInfo
        // does for roaster_info.
        final SQLiteTemplate  dao = SQLiteTemplate.getInstance(manager, false); // get db manager

        ContentValues values = new ContentValues();
        values.put(DBConstant.S_APPID,vo.getAppId());
        values.put(DBConstant.S_USERJID, vo.getUserJid());
        values.put(DBConstant.S_ROASTERJID, vo.getRoasterJid());
        values.put(DBConstant.S_ROASTERSTATUS,vo.getStatus());

        // Status and isadd are written on every call, so re-saving an apply with isadd "0" makes
        // it count again in getAddFriendCount.
        values.put(DBConstant.s_ROASTER_ISADD, vo.getRoaster_isadd());
        if (StringUtil.isNotNull(vo.getRoasterName())){
            values.put(DBConstant.S_ROASTERNAME, vo.getRoasterName());
        }

        if (StringUtil.isNotNull(vo.getRoasterHeadFace())){
            values.put(DBConstant.S_ROASTERHEADURL,vo.getRoasterHeadFace());
        }
        // An update keeps the row's _id, so a re-saved apply does not move to the top for
        // queryFirstInfoVo.
        if (dao.isExistsByField(DBConstant.TABLE_APPLY_ROASTER,
                DBConstant.S_ROASTERJID, vo.getRoasterJid())){
            return dao.updateByField(DBConstant.TABLE_APPLY_ROASTER,
                    DBConstant.S_ROASTERJID, vo.getRoasterJid(), values);
        }else {
            return dao.insert(DBConstant.TABLE_APPLY_ROASTER, values); // insert
        }
    }

    /**
     * query roster infomation
     */
    public RoasterInfoVo getRosterInfoByJID(String roasterJid) {

        // Matches roasterJid only, with no account or app filter.
        String sqlstr = "select * from " + DBConstant.TABLE_ROASTER_INFO
                + " where " + DBConstant.S_ROASTERJID + "=?";

        final SQLiteTemplate  dao = SQLiteTemplate.getInstance(manager, false); // get db manager
        return dao.queryForObject(new RowMapper<RoasterInfoVo>() {
            @Override
            public RoasterInfoVo mapRow(Cursor cursor, int index) {
                // _id is not read, so the VO's id stays unset.
                RoasterInfoVo vo = new RoasterInfoVo();
                vo.setUserJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_USERJID)));
                vo.setAppId(cursor.getString(cursor.getColumnIndex(DBConstant.S_APPID)));
                vo.setRoasterRemark(cursor.getString(cursor.getColumnIndex(DBConstant.s_ROASTER_REMARK)));
                vo.setRoasterHeadFace(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERHEADURL)));
                vo.setRoasterName(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERNAME)));
                vo.setRoasterJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERJID)));
                return vo;
            }
        }, sqlstr, new String[] { roasterJid });
    }


    /**
     * query the newly his_list from other roster;
     * [the newest time to display]
     * [the His records of his_jid roster]
     */
    public List<XChartMsgVo> getRosterHisList(String mine_jid) {

        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        // The result has one row per roster, its newest message (SQLite takes the bare columns from
        // the max() row): it joins the roster info and the unread count for each roster jid, and
        // the subquery counts this user's rows with readStatus 0.
        String sqlstr = " select msg.*" + ", max(msg." + DBConstant.S_MSG_TIME + ")" + ", info." + DBConstant.S_ROASTERNAME + ", info." + DBConstant.S_ROASTERHEADURL
                + ", info." + DBConstant.s_ROASTER_REMARK
                + ","+"msgCount."+"noRead" + " from "
                + DBConstant.TABLE_ROASTER_MSG + " as msg" + " left join "
                + DBConstant.TABLE_ROASTER_INFO + " as info "
                + " on info." + DBConstant.S_ROASTERJID + " = msg."
                + DBConstant.S_ROASTERJID + " " ;
        // max(msg.msg_time) compares the stored text, so the newest row is picked only if the time
        // strings sort in time order.
        sqlstr = sqlstr +" left join ";
        // unread count per roster
        sqlstr = sqlstr +" (select "+DBConstant.S_ROASTERJID+", count(*) as noRead from "+DBConstant.TABLE_ROASTER_MSG +" where "+
                DBConstant.S_MSG_READSTATUS+"=0 and "+DBConstant.S_USERJID+"=?"+" group by "+DBConstant.S_ROASTERJID+") as msgCount ";
        // Joined on msg.roasterJid, so a roster with no roster_info row still gets its count.
        sqlstr = sqlstr +" on msg."+DBConstant.S_ROASTERJID+" = msgCount."+DBConstant.S_ROASTERJID+" ";

        // The subquery's ? comes first in the text and this one second, and both are bound to
        // mine_jid. Grouping is by roasterJid only, so each roster gets one row across apps.
        sqlstr = sqlstr + " where " + "msg." + DBConstant.S_USERJID + "=?"
                + " group by " + "msg." + DBConstant.S_ROASTERJID;
        // String.valueOf on a null mine_jid binds the text null, not SQL NULL.
        return dao.queryForList(new RowMapper<XChartMsgVo>() {

            @Override
            public XChartMsgVo mapRow(Cursor cursor, int index) {

                XChartMsgVo vo = new XChartMsgVo();
                vo.setUserJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_USERJID)));
                vo.setMsgId(cursor.getString(cursor.getColumnIndex(DBConstant.ID)));
                vo.setCreateTime(cursor.getString(cursor.getColumnIndex(DBConstant.S_MSG_TIME)));
                vo.setAppId(cursor.getString(cursor.getColumnIndex(DBConstant.S_APPID)));
                vo.setMsgContent(cursor.getString(cursor.getColumnIndex(DBConstant.S_MSGCONTENT)));
                vo.setMsgContentType(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSGCONTRENT_TYPE)));
                vo.setReadStatus(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_READSTATUS)));

                vo.setSendStatus(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_SENDSTATUS)));
                vo.setSendType(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_SENDTYPE)));
                // The roster's jid, name, head url and remark are stored through the VO's server
                // setters.
                vo.setServerJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERJID)));

                vo.setServerName(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERNAME)));
                vo.setServerHeadUrl(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERHEADURL)));
                vo.setServerRemark(cursor.getString(cursor.getColumnIndex(DBConstant.s_ROASTER_REMARK)));
                // noRead comes from the left join and has no value when the roster has no unread
                // messages.
                vo.setNotReadMsgSum(cursor.getInt(cursor.getColumnIndex("noRead")));
                return vo;
            }
        }, sqlstr, new String[] { String.valueOf(mine_jid), String.valueOf(mine_jid) });
    }

    /**
     * save X Msg to db;
     */
    public long saveXIMMessage(final XChartMsgVo vo) {

        // Inserts one roaster_msg row and returns insert's result; every field is written as
        // given, with no null check.
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        ContentValues values = new ContentValues(); // 保存XCHAT MSG
        values.put(DBConstant.S_APPID, vo.getAppId());
        values.put(DBConstant.S_USERJID, vo.getUserJid());
        // The VO's server jid is stored as the roster jid, matching how the read methods map it
        // back.
        values.put(DBConstant.S_ROASTERJID, vo.getServerJid());

        values.put(DBConstant.S_MSG_READSTATUS, vo.getReadStatus());
        values.put(DBConstant.S_MSG_SENDTYPE, vo.getSendType());
        values.put(DBConstant.S_MSG_SENDSTATUS, vo.getSendStatus());

        values.put(DBConstant.S_MSGCONTRENT_TYPE, vo.getMsgContentType());
        values.put(DBConstant.S_MSGCONTENT, vo.getMsgContent());
        values.put(DBConstant.S_MSG_TIME, vo.getCreateTime());

        return dao.insert(DBConstant.TABLE_ROASTER_MSG, values);
    }


    /**
     * update message sendStatus
     */
    public void updateMsgSendStatue(final String msgId,int sendStatus) {

        // Sets sendStatus on the roaster_msg row whose _id is msgId.
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

       ContentValues values = new ContentValues();
       values.put(DBConstant.S_MSG_SENDSTATUS, sendStatus);

        dao.updateById(DBConstant.TABLE_ROASTER_MSG, msgId, values);
    }

    /**
     * count friend applies not yet added
     */
    public int getAddFriendCount() {
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        // Counts friend_roaster rows whose roaster_isadd is "0", for every account and app.
        String sql = "select _id from "+DBConstant.TABLE_APPLY_ROASTER+" where "
                +DBConstant.s_ROASTER_ISADD+"=? ";
        return dao.getCount(sql,
                new String[]{"0"});
    }

    /**
     * update read status of the messages with a roster
     */
    public void updateMsgReadStatusByRosterJid(String appId, String sender_jid, String roster_jid, int readStatus) {

        // sender_jid is matched against userJid, the account that owns the rows. The arguments are
        // bound in the order appId, roster_jid, sender_jid.
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        ContentValues values = new ContentValues();
        values.put(DBConstant.S_MSG_READSTATUS, readStatus);

        // It marks every message between this user and the roster in the app.
        dao.update(DBConstant.TABLE_ROASTER_MSG, values,DBConstant.S_APPID+"=? and "+
                DBConstant.S_ROASTERJID+"=? and "+DBConstant.S_USERJID+"=? ", new String[]{appId,roster_jid,sender_jid});
    }

    /**
     * Deletes one roaster_msg row by its _id.
     */
    public void delMsgById(String pk_id) {
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        dao.deleteById(DBConstant.TABLE_ROASTER_MSG,pk_id);
    }

    /**
     * Works like updateMsgSendStatue but sets readStatus; DataBaseHelper notes 1 as read and 0 as
     * unread.
     */
    public void updateStatus(String msgId, int readStatus) {

        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        ContentValues values = new ContentValues();
        values.put(DBConstant.S_MSG_READSTATUS, readStatus);
        dao.updateById(DBConstant.TABLE_ROASTER_MSG, msgId,values);

    }

    /**
     * update is add
     */
    public int updateIsAdd(RoasterInfoVo vo, String isAdd) {

        // Rewrites appId, userJid and roasterJid along with roaster_isadd on every friend_roaster
        // row with this roasterJid, whatever account owns it.
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        final ContentValues values = new ContentValues();
        values.put(DBConstant.S_APPID, vo.getAppId());
        values.put(DBConstant.S_USERJID, vo.getUserJid());
        values.put(DBConstant.S_ROASTERJID, vo.getRoasterJid());

        values.put(DBConstant.s_ROASTER_ISADD, isAdd);

        return dao.updateByField(DBConstant.TABLE_APPLY_ROASTER,
                DBConstant.S_ROASTERJID, vo.getRoasterJid(), values);
    }

    /**
     * query for chat message
     */
    public List<XChartMsgVo> getMessageListByFrom(final String fromJID,final String to,
                                                    int page_count, int pageSize, int totalCount) {

        // page_count counts from 1 for the newest page. The window lines up with the table only
        // when totalCount equals the number of rows this query's filter matches, which
        // getChatMsgCount2Roster counts.
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER
        // The oldest page starts at 0 and holds only the messages older than the page after it.
        int start = Math.max(totalCount - page_count * pageSize, 0);
        // With totalCount 45 and pageSize 20, page 1 gives start 25 and end 45, so limit 25,20
        // returns the newest 20 in ascending time. Page 3 gives start 0 and end 5, which is five
        // rows, and page 4 gives 0 and 0, an empty list.
        int end = Math.max(totalCount - (page_count - 1) * pageSize, 0);

        // Binds roasterJid to the to parameter and userJid to fromJID, in that order, then the
        // offset start and the count end minus start.
        return dao.queryForList(new RowMapper<XChartMsgVo>() {

            @Override
            public XChartMsgVo mapRow(Cursor cursor, int index) {

            XChartMsgVo vo = new XChartMsgVo();
            vo.setCreateTime(cursor.getString(cursor.getColumnIndex(DBConstant.S_MSG_TIME)));
            vo.setUserJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_USERJID)));
            vo.setSendType(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_SENDTYPE)));
            vo.setReadStatus(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_READSTATUS)));
            vo.setMsgContent(cursor.getString(cursor.getColumnIndex(DBConstant.S_MSGCONTENT)));
            vo.setServerJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERJID)));
            vo.setSendStatus(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_SENDSTATUS)));
            vo.setAppId(cursor.getString(cursor.getColumnIndex(DBConstant.S_APPID)));
            vo.setMsgId(cursor.getString(cursor.getColumnIndex(DBConstant.ID)));
            vo.setMsgContentType(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSGCONTRENT_TYPE)));
            return vo;
            }
        },
                "select * from " + DBConstant.TABLE_ROASTER_MSG
                        + " where " + DBConstant.S_ROASTERJID + "=? and "
                        + DBConstant.S_USERJID + "=?"
                        + " order by " +DBConstant.S_MSG_TIME + " asc"
                        + " limit ? , ? ",
                new String[] {
                              to, fromJID,
                              start+"", end - start+""});
    }

    /**
     * query last msg by from ;
     */
    public XChartMsgVo getLatestMessageByFrom(final String fromJID,final String to) {
        // Picks the single row with the highest msg_time text for the roster and account, bound as
        // to then fromJID.
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER
        return dao.queryForObject(new RowMapper<XChartMsgVo>() {
            @Override
            public XChartMsgVo mapRow(Cursor cursor, int index) {
                XChartMsgVo vo = new XChartMsgVo();
                vo.setCreateTime(cursor.getString(cursor.getColumnIndex(DBConstant.S_MSG_TIME)));
                vo.setUserJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_USERJID)));
                vo.setSendType(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_SENDTYPE)));
                vo.setReadStatus(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_READSTATUS)));
                vo.setMsgContent(cursor.getString(cursor.getColumnIndex(DBConstant.S_MSGCONTENT)));
                vo.setServerJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERJID)));
                vo.setSendStatus(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_SENDSTATUS)));
                vo.setAppId(cursor.getString(cursor.getColumnIndex(DBConstant.S_APPID)));
                vo.setMsgId(cursor.getString(cursor.getColumnIndex(DBConstant.ID)));
                vo.setMsgContentType(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSGCONTRENT_TYPE)));
                return vo;
            }
        },"select * from " + DBConstant.TABLE_ROASTER_MSG
                        + " where " + DBConstant.S_ROASTERJID + "=? and "
                        + DBConstant.S_USERJID + "=?"
                        + " order by " + DBConstant.S_MSG_TIME + " desc"
                        + " limit 1",
                new String[] { to, fromJID });

    }

    /**
     * Returns 0 without touching the database when StringUtil.isNull accepts roster.
     */
    public int getChatMsgCount2Roster(String roster, String fromJID) {
        if (!StringUtil.isNull(roster)) {
            final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                    false); // GET DB MANAGER

            // Counts this account's messages for this roster, as getMessageListByFrom pages them.
            String sqlstr = "select _id from "+DBConstant.TABLE_ROASTER_MSG+" where "
                    +DBConstant.S_ROASTERJID+"=? and "+DBConstant.S_USERJID+"=? ";

            // appId is not part of the filter, so rows from every app are counted.
            return dao.getCount(sqlstr, new String[] { roster, fromJID });
        }

        return 0;
    }


    /**
     * Deletes every roaster_msg row for the app, roster and account and returns
     * deleteByCondition's result. A roster_jid that StringUtil.isNull accepts returns 0 and
     * deletes nothing.
     */
    public int delRosterChatLogByJID(String appId,String roster_jid,String sender_jid) {
        if (!StringUtil.isNull(roster_jid)) {
            final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                    false); // GET DB MANAGER

            return dao.deleteByCondition(DBConstant.TABLE_ROASTER_MSG, DBConstant.S_APPID+"=? and "+
                            DBConstant.S_ROASTERJID+"=? and "+DBConstant.S_USERJID+"=? "  ,
                    new String[] { appId,roster_jid,sender_jid });
        }
        return 0;
    }

    /**
     * getRosterHisPicList
     */
    public List<XChartMsgVo> getRosterHisPicList(String roster_jid, String appId, String sender_jid) {

        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        // Keeps only rows whose msgContentType is 2 for the roster, app and account. With no order
        // by, rows come back in whatever order SQLite reads them.
        String sqlstr = "select * from "+ DBConstant.TABLE_ROASTER_MSG + " where "
                + DBConstant.S_ROASTERJID + "=?  and "+ DBConstant.S_APPID
                + "=?  and "+ DBConstant.S_USERJID + "=?  and "+ DBConstant.S_MSGCONTRENT_TYPE
                + " = 2";

        // String.valueOf on a null argument binds the text null, not SQL NULL.
        return dao.queryForList(new RowMapper<XChartMsgVo>() {

            @Override
            public XChartMsgVo mapRow(Cursor cursor, int index) {

                XChartMsgVo vo = new XChartMsgVo();
                vo.setCreateTime(cursor.getString(cursor.getColumnIndex(DBConstant.S_MSG_TIME)));
                vo.setUserJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_USERJID)));
                vo.setSendType(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_SENDTYPE)));
                vo.setReadStatus(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_READSTATUS)));
                vo.setMsgContent(cursor.getString(cursor.getColumnIndex(DBConstant.S_MSGCONTENT)));
                vo.setServerJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERJID)));
                vo.setSendStatus(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSG_SENDSTATUS)));
                vo.setAppId(cursor.getString(cursor.getColumnIndex(DBConstant.S_APPID)));
                vo.setMsgId(cursor.getString(cursor.getColumnIndex(DBConstant.ID)));
                vo.setMsgContentType(cursor.getInt(cursor.getColumnIndex(DBConstant.S_MSGCONTRENT_TYPE)));

                return vo;
            }
        }, sqlstr, new String[] { String.valueOf(roster_jid), String.valueOf(appId), String.valueOf(sender_jid) });
    }

    /**
     * delete added roaster
     */
    public int deleteAddedFriend(String friendJid) {

        // Removes the apply rows with this roasterJid for every account.
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        return dao.deleteByField(DBConstant.TABLE_APPLY_ROASTER,
                DBConstant.S_ROASTERJID, friendJid);
    }

    /**
     * delete roaster infomation
     */
    public int deleteRoster(String roasterJid) {
        // Only roaster_info rows are removed; the roster's messages in roaster_msg stay.
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        return dao.deleteByField(DBConstant.TABLE_ROASTER_INFO,
                DBConstant.S_ROASTERJID, roasterJid);
    }

    /**
     * update added roaster
     */
    public int updateByJid(RoasterInfoVo vo) {

        // Rewrites only appId, userJid and roasterJid on matching friend_roaster rows; status,
        // name, head url and isadd keep their values.
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        final ContentValues values = new ContentValues();
        values.put(DBConstant.S_APPID, vo.getAppId());
        values.put(DBConstant.S_USERJID, vo.getUserJid());
        values.put(DBConstant.S_ROASTERJID, vo.getRoasterJid());

        return dao.updateByField(DBConstant.TABLE_APPLY_ROASTER,
                DBConstant.S_ROASTERJID, vo.getRoasterJid(), values);
    }

    /**
     * queryForAll userJid and appId
     */
    public List<RoasterInfoVo> queryForAll(final String userId,final String appId) {
        // Returns every apply for the account and app, added or not, in no set order.
        String sqlStr = "select * from " + DBConstant.TABLE_APPLY_ROASTER
                + " where " + DBConstant.S_USERJID + "=? " + " and "
                + DBConstant.S_APPID + "=? ";
         final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager,
                false); // GET DB MANAGER

        return dao.queryForList(new RowMapper<RoasterInfoVo>() {
            @Override
            public RoasterInfoVo mapRow(Cursor cursor, int index) {
                RoasterInfoVo vo = new RoasterInfoVo();

                vo.setUserJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_USERJID)));
                vo.setAppId(cursor.getString(cursor.getColumnIndex(DBConstant.S_APPID)));
                vo.setRoaster_isadd(cursor.getString(cursor.getColumnIndex(DBConstant.s_ROASTER_ISADD)));
                vo.setStatus(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERSTATUS)));
                vo.setRoasterHeadFace(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERHEADURL)));
                vo.setRoasterName(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERNAME)));
                vo.setRoasterJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERJID)));
                return vo;
            }
        }, sqlStr, new String[] { String.valueOf(userId), String.valueOf(appId) });
    }

    /**
     * query the latest friend apply not yet added
     */
    public RoasterInfoVo queryFirstInfoVo() {
        // roaster_isadd has text affinity, so SQLite turns the literal 0 into '0' and this finds
        // the rows getAddFriendCount counts. Sorting on _id desc takes the most recently inserted
        // one, across all accounts.
        String sqlStr = "select * from " + DBConstant.TABLE_APPLY_ROASTER
                + " where " + DBConstant.s_ROASTER_ISADD + "= 0 "
                + " order by " + DBConstant.ID + " desc limit 1";
        // queryForObject gets null arguments because the SQL has no placeholder.
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager, false); // GET DB MANAGER

        return dao.queryForObject(new RowMapper<RoasterInfoVo>(){
            @Override
            public RoasterInfoVo mapRow(Cursor cursor, int index) {

                RoasterInfoVo vo = new RoasterInfoVo();

                vo.setUserJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_USERJID)));
                vo.setAppId(cursor.getString(cursor.getColumnIndex(DBConstant.S_APPID)));
                // Only this query and searchFriend fill drift_id, with the row's _id.
                vo.setDrift_id(cursor.getInt(cursor.getColumnIndex(DBConstant.ID)));
                vo.setRoasterHeadFace(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERHEADURL)));
                vo.setRoasterName(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERNAME)));
                vo.setRoasterJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERJID)));
                vo.setRoaster_isadd(cursor.getString(cursor.getColumnIndex(DBConstant.s_ROASTER_ISADD)));

                return vo;
            }
        }, sqlStr,null);
    }

    public List<RoasterInfoVo> searchFriend(String searchContent) {
        // The search text is wrapped in % on both sides, so a % or _ inside it also acts as a
        // wildcard, and a null search becomes the pattern %null%.
        String sqlStr = "select * from " + DBConstant.TABLE_ROASTER_INFO
                + " where " + DBConstant.S_ROASTERNAME + " like ?";
        final SQLiteTemplate dao = SQLiteTemplate.getInstance(manager, false); // GET DB MANAGER

        // Searches roaster_info for every account. roaster_isadd is not mapped because that table
        // has no such column.
        return dao.queryForList(new RowMapper<RoasterInfoVo>() {
            @Override
            public RoasterInfoVo mapRow(Cursor cursor, int index) {
                RoasterInfoVo vo = new RoasterInfoVo();

                vo.setUserJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_USERJID)));
                vo.setAppId(cursor.getString(cursor.getColumnIndex(DBConstant.S_APPID)));
                vo.setDrift_id(cursor.getInt(cursor.getColumnIndex(DBConstant.ID)));
                vo.setRoasterHeadFace(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERHEADURL)));
                vo.setRoasterName(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERNAME)));
                vo.setRoasterJid(cursor.getString(cursor.getColumnIndex(DBConstant.S_ROASTERJID)));

                return vo;
            }
        }, sqlStr, new String[] { "%" + searchContent + "%" });
    }

}
