/*
 * Table and column names shared by the schema in DataBaseHelper and the SQL built in
 * RoasterMessageDao. The fields are static but not final, so SQL built after a change to one of
 * them uses the new value.
 */
package cn.cyrenia.mcd.db;

/** 数据库static信息  */
public class DBConstant {
	/**
	 * The file name RoasterMessageDao passes to DBManager.
	 */
	public static String DB_NAME ="db_im.db"; 
	public static String TABLE_SERVER_MSG = "server_msg"; //客服消息缓存表
	public static String TABLE_SERVER_INFO = "server_info"; //客服信息表
	/**
	 * The integer autoincrement key of each of the five tables.
	 */
	public static String ID =  "_id";
	public static String S_APPID = "appId";
	public static String S_USERJID = "userJid"; //当前用户
	
	public static String S_SERVERJID = "serverJid"; //客服用户
	public static String S_SERVERHEADURL = "serverHeadUrl";
	public static String S_SERVERNAME = "serverName";
	/**
	 * Stored as INT; getRosterHisList counts 0 as unread.
	 */
	public static String S_MSG_READSTATUS = "readStatus";  // 已读、未读、未发送
	public static String S_MSG_SENDTYPE = "sendType"; // 发出去的，还是别人发给我们的
	public static String S_MSG_SENDSTATUS = "sendStatus"; // 发送成功或者失败
	public static String S_MSGCONTRENT_TYPE= "msgContentType"; // 消息内容类型
	public static String S_MSGCONTENT = "msg_content";
	public static String S_MSG_TIME = "msg_time";
	/** XMPP聊天消息记录表*/
	public static String TABLE_APPLY_ROASTER = "friend_roaster"; // 用于缓存。添加好友，未通过的时候
	public static String TABLE_ROASTER_INFO = "roaster_info"; // 好友信息
	public static String TABLE_ROASTER_MSG = "roaster_msg"; // 好友消息缓存表
	public static String S_ROASTERJID = "roasterJid"; //好友用户
	public static String S_ROASTERSTATUS = "roasterStatus"; //好友状态
	public static String S_ROASTERHEADURL = "roasterHeadUrl";
	public static String S_ROASTERNAME = "roasterName";
	/**
	 * RoasterMessageDao treats the text "0" as an apply that is not yet added.
	 */
	public static String s_ROASTER_ISADD = "roaster_isadd";
	public static String s_ROASTER_REMARK = "roasterRemark";
}
