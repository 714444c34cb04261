/*
 * Wraps SQLiteDatabase calls and fetches the writable database from DBManager on each call. The
 * ById and ByField helpers build a one-column "=?" condition and bind the value as an argument,
 * while table and field names go straight into the SQL text. Query methods open a raw cursor, map
 * rows through a RowMapper and close the cursor in finally, so a mapper that throws still releases
 * it.
 */
package cn.cyrenia.mcd.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** 数据库操作模板，条件值一律以?参数传入 */
public class SQLiteTemplate {
	private DBManager manager;

	private SQLiteTemplate(DBManager manager) {
		this.manager = manager;
	}

	/** isTransaction：调用方都传false，每次操作各自提交 */
	public static SQLiteTemplate getInstance(DBManager manager, boolean isTransaction) {
		// Returns a fresh wrapper each time; the only state it holds is the shared DBManager.
		return new SQLiteTemplate(manager);
	}

	private SQLiteDatabase db() {
		return manager.getDatabase();
	}

	public long insert(String table, ContentValues values) {
		// SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
		return db().insert(table, null, values);
	}

	public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
		return db().update(table, values, whereClause, whereArgs);
	}

	public int updateById(String table, String id, ContentValues values) {
		return update(table, values, DBConstant.ID + "=?", new String[] { id });
	}

	public int updateByField(String table, String field, String value, ContentValues values) {
		return update(table, values, field + "=?", new String[] { value });
	}

	public int deleteByCondition(String table, String whereClause, String[] whereArgs) {
		return db().delete(table, whereClause, whereArgs);
	}

	public int deleteById(String table, String id) {
		return deleteByCondition(table, DBConstant.ID + "=?", new String[] { id });
	}

	public int deleteByField(String table, String field, String value) {
		return deleteByCondition(table, field + "=?", new String[] { value });
	}

	public boolean isExistsByField(String table, String field, String value) {
		return getCount("select " + DBConstant.ID + " from " + table + " where " + field + "=?",
				new String[] { value }) > 0;
	}

	/** 查询结果的行数 */
	public int getCount(String sql, String[] args) {
		Cursor cursor = db().rawQuery(sql, args);
		try {
			// The result is the cursor's row count, so "select ID from t where f=?" matching 3
			// rows gives 3.
			return cursor.getCount();
		} finally {
			cursor.close();
		}
	}

	/** 第一行，无结果为null */
	public <T> T queryForObject(RowMapper<T> rowMapper, String sql, String[] args) {
		Cursor cursor = db().rawQuery(sql, args);
		try {
			// The mapper always sees index 0, and any further rows are ignored.
			return cursor.moveToFirst() ? rowMapper.mapRow(cursor, 0) : null;
		} finally {
			cursor.close();
		}
	}

	public <T> List<T> queryForList(RowMapper<T> rowMapper, String sql, String[] args) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = db().rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				// The mapper receives each row's zero-based cursor position, so three rows give 0,
				// 1 and 2.
				list.add(rowMapper.mapRow(cursor, cursor.getPosition()));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public interface RowMapper<T> {
		T mapRow(Cursor cursor, int index);
	}
}
