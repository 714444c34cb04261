/*
 * Creates the local chat schema through SQLiteOpenHelper. onCreate runs when the database has not
 * yet been created and builds five tables: server_msg and server_info for server jids,
 * roaster_info and roaster_msg for roster jids, and friend_roaster for applies. onUpgrade has an
 * empty body, so raising the version passed to the constructor leaves existing tables untouched,
 * and changed columns reach only new databases. onOpen adds nothing to the superclass.
 */
package cn.cyrenia.mcd.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

	public DataBaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	/*状态类型。1为已读 0为未读*/
	@Override
	public void onCreate(SQLiteDatabase db) {
		// msg_time is NVARCHAR, so the max() and order by on it in RoasterMessageDao compare text,
		// not numbers.
		String createChatMsg = "CREATE TABLE " + DBConstant.TABLE_SERVER_MSG + " ("
				+ DBConstant.ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ DBConstant.S_APPID + " NVARCHAR, "
				+ DBConstant.S_USERJID + "  NVARCHAR, "
				+ DBConstant.S_SERVERJID + " NVARCHAR, "
				+ DBConstant.S_MSG_READSTATUS + " INT, "
				+ DBConstant.S_MSG_SENDTYPE + " INT, "
				+ DBConstant.S_MSG_SENDSTATUS + " INT, "
				+ DBConstant.S_MSGCONTRENT_TYPE + " INT, "
				+ DBConstant.S_MSGCONTENT + " NVARCHAR, "
				+ DBConstant.S_MSG_TIME + " NVARCHAR);";
		db.execSQL(createChatMsg);
		
		// None of these tables has a unique constraint on a jid column; RoasterMessageDao checks
		// for a matching row before it inserts instead.
		String createServerInfo = "CREATE TABLE " + DBConstant.TABLE_SERVER_INFO + " ("
				+ DBConstant.ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ DBConstant.S_APPID + " NVARCHAR, "
				+ DBConstant.S_USERJID + "  NVARCHAR, "
				+ DBConstant.S_SERVERJID + " NVARCHAR, "
				+ DBConstant.S_SERVERNAME + " NVARCHAR, "
				+ DBConstant.S_SERVERHEADURL + " NVARCHAR);";
		db.execSQL(createServerInfo);
		
		
		// roasterStatus and roaster_isadd are text columns, so queries match them as strings such
		// as "0".
		String createAddRoaster = "CREATE TABLE " + DBConstant.TABLE_APPLY_ROASTER + " ("
				+ DBConstant.ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ DBConstant.S_APPID + " NVARCHAR, "
				+ DBConstant.S_ROASTERJID + " NVARCHAR, "
				+ DBConstant.S_USERJID + "  NVARCHAR, "
				+ DBConstant.S_ROASTERSTATUS + "  NVARCHAR, "
				+ DBConstant.S_ROASTERHEADURL + " NVARCHAR, "
				+ DBConstant.s_ROASTER_ISADD + "  NVARCHAR, "
				+ DBConstant.S_ROASTERNAME + " NVARCHAR);";
		db.execSQL(createAddRoaster);
		
		String createRoasterInfo ="CREATE TABLE " + DBConstant.TABLE_ROASTER_INFO + " ("
				+ DBConstant.ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ DBConstant.S_APPID + " NVARCHAR, "
				+ DBConstant.S_ROASTERJID + " NVARCHAR, "
				+ DBConstant.S_USERJID + "  NVARCHAR, "
				+ DBConstant.S_ROASTERHEADURL + " NVARCHAR, "
				+ DBConstant.s_ROASTER_REMARK + " NVARCHAR, "
				+ DBConstant.S_ROASTERNAME + " NVARCHAR);";
		db.execSQL(createRoasterInfo);
		
		// Same layout as server_msg with roasterJid in place of serverJid; RoasterMessageDao
		// writes a message VO's server jid into it.
		String createMsg = "CREATE TABLE " + DBConstant.TABLE_ROASTER_MSG + " ("
				+ DBConstant.ID + " INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+ DBConstant.S_APPID + " NVARCHAR, "
				+ DBConstant.S_USERJID + "  NVARCHAR, "
				+ DBConstant.S_ROASTERJID + " NVARCHAR, "
				+ DBConstant.S_MSG_READSTATUS + " INT, "
				+ DBConstant.S_MSG_SENDTYPE + " INT, "
				+ DBConstant.S_MSG_SENDSTATUS + " INT, "
				+ DBConstant.S_MSGCONTRENT_TYPE + " INT, "
				+ DBConstant.S_MSGCONTENT + " NVARCHAR, "
				+ DBConstant.S_MSG_TIME + " NVARCHAR);";
		db.execSQL(createMsg);
	}
	
	/**
	 * 数据库更新的时候调用
	 * */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	@Override
	public void onOpen(final SQLiteDatabase db) {
		super.onOpen(db);
	}

}
