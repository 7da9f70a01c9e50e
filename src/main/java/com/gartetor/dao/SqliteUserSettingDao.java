/*
 * Stores each user's reading settings in the user_setting table, with one row per username. Every
 * getInstance call returns a new DAO. get returns null until insertOrUpdate has stored a row for
 * that user.
 */
package com.gartetor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.document.UserSettingInfo;

/** Each user's reading settings (table user_setting). */
public class SqliteUserSettingDao {
	private final Context context;

	private SqliteUserSettingDao(Context context) {
		this.context = context.getApplicationContext();
	}

	public static SqliteUserSettingDao getInstance(Context context) {
		return new SqliteUserSettingDao(context);
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = DbHelper.open(context);
		// username is the primary key, so insertOrUpdate replaces the user's earlier row.
		db.execSQL("CREATE TABLE IF NOT EXISTS user_setting (username TEXT PRIMARY KEY, rss_font_level INTEGER)");
		return db;
	}

	/** The user's settings, or null when none are stored. */
	public UserSettingInfo get(String username) {
		// String.valueOf turns a null username into the text "null" before the lookup.
		Cursor c = open().rawQuery("SELECT rss_font_level FROM user_setting WHERE username = ?", new String[] { String.valueOf(username) });
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			UserSettingInfo info = new UserSettingInfo();
			// The username comes from the argument, because only the font level is selected.
			info.setUsername(username);
			info.setRssFontLevel(c.getInt(0));
			return info;
		} finally {
			c.close();
		}
	}

	public boolean insertOrUpdate(UserSettingInfo info) {
		ContentValues values = new ContentValues();
		values.put("username", info.getUsername());
		values.put("rss_font_level", info.getRssFontLevel());
		return open().insertWithOnConflict("user_setting", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}
}
