/*
 * Stores, per activity index, whether it has been read, in a small SQLite table that
 * SQLiteOpenHelper creates on first open. Reads return a map from index to one column, and writes
 * run one statement with bound arguments. Every public call opens the database and closes the
 * helper before it returns.
 */
package com.app.choumei.hairstyle.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;

/**
 * 活动红包的已读记录：表 activity_gift（id 行号，index 活动标识，status 0 未读 1 已读），库 activity_gift.db
 */
public class ActivityGiftDao {

	private final SQLiteOpenHelper helper;

	public ActivityGiftDao(Context context) {
		// Version 1 with an empty onUpgrade: a higher version would leave the existing table
		// unchanged.
		helper = new SQLiteOpenHelper(context, "activity_gift.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				// index is quoted in every statement because INDEX is an SQL keyword.
				db.execSQL("CREATE TABLE activity_gift (id INTEGER PRIMARY KEY, \"index\" TEXT, status INTEGER)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** index → id */
	public HashMap<String, Integer> findIndexAndId() {
		return find("id");
	}

	/** index → status（0 未读） */
	public HashMap<String, Integer> findIndexAndStatus() {
		return find("status");
	}

	private HashMap<String, Integer> find(String column) {
		HashMap<String, Integer> result = new HashMap<String, Integer>();
		try (Cursor c = helper.getReadableDatabase().rawQuery("SELECT \"index\", " + column + " FROM activity_gift", null)) {
			while (c.moveToNext()) {
				// If two rows share an index, the row read later overwrites the earlier entry; an
				// empty table gives an empty map.
				result.put(c.getString(0), c.getInt(1));
			}
		} finally {
			helper.close();
		}
		return result;
	}

	/** 第 id 行写入新的活动 index（没有这一行就新建），状态回到未读 */
	public void updateIndex(int id, String index) {
		// INSERT OR REPLACE matches on the primary key id: with row 2 holding index b and status
		// 1, updateIndex(2, a) leaves row 2 holding a with status 0.
		execSQL("INSERT OR REPLACE INTO activity_gift (id, \"index\", status) VALUES (?, ?, 0)", id, index);
	}

	public void updateStatusToRead(String index) {
		execSQL("UPDATE activity_gift SET status = 1 WHERE \"index\" = ?", index);
	}

	private void execSQL(String sql, Object... args) {
		try {
			helper.getWritableDatabase().execSQL(sql, args);
		} finally {
			helper.close();
		}
	}
}
