package com.gartetor.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.document.OpdsLoginInfo;

import java.util.ArrayList;
import java.util.List;

/** The accounts of the libraries whose book servers ask for a login (table library_login_info). */
public class SqliteLibraryLoginInfoDao {
	private final Context context;

	public SqliteLibraryLoginInfoDao(Context context) {
		this.context = context.getApplicationContext();
	}

	private SQLiteDatabase db() {
		SQLiteDatabase db = DbHelper.open(context);
		db.execSQL("CREATE TABLE IF NOT EXISTS library_login_info (main_url TEXT PRIMARY KEY, username TEXT, password TEXT)");
		return db;
	}

	public List<OpdsLoginInfo> getAll() {
		List<OpdsLoginInfo> infos = new ArrayList<OpdsLoginInfo>();
		Cursor cursor = db().rawQuery("SELECT main_url, username, password FROM library_login_info", null);
		try {
			while (cursor.moveToNext()) {
				OpdsLoginInfo info = new OpdsLoginInfo();
				info.setMainUrl(cursor.getString(0));
				info.setUsername(cursor.getString(1));
				info.setPassword(cursor.getString(2));
				infos.add(info);
			}
		} finally {
			cursor.close();
		}
		return infos;
	}

	/** Nothing stays open between calls (the app's one database is shared), so nothing to release. */
	public void close() {
	}
}
