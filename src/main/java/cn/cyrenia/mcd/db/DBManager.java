/*
 * Keeps one process-wide DBManager, created by the first getInstance call under a lock. Later
 * calls return that same instance, so the first dbName given is the one used. Its helper opens the
 * database at schema version 1.
 */
package cn.cyrenia.mcd.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/** 数据库管理：持有DataBaseHelper，给SQLiteTemplate提供数据库 */
public class DBManager {
	private static DBManager instance = null;
	private DataBaseHelper helper;

	private DBManager(Context context, String dbName) {
		helper = new DataBaseHelper(context.getApplicationContext(), dbName, null, 1);
	}

	public static synchronized DBManager getInstance(Context context, String dbName) {
		if (instance == null) {
			instance = new DBManager(context, dbName);
		}
		return instance;
	}

	public SQLiteDatabase getDatabase() {
		return helper.getWritableDatabase();
	}
}
