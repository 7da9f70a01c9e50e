/*
 * Deletes rows from t_recent by ssid, creating the table first if it does not exist.
 */
package com.elnoren.bookshelf.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.elnoren.other.dao.IRecentBookDao;
import com.gartetor.dao.DbHelper;
import com.google.inject.Inject;

/** Table t_recent of the app's database: the recently read books (ssid, readTime). */
public class RecentBookDao implements IRecentBookDao {

	private final Context context;

	@Inject
	public RecentBookDao(Context context) {
		this.context = context;
	}

	private SQLiteDatabase db() {
		SQLiteDatabase db = DbHelper.open(context);
		db.execSQL("CREATE TABLE IF NOT EXISTS t_recent (ssid INTEGER PRIMARY KEY, readTime INTEGER)");
		return db;
	}

	@Override
	public boolean delete(int ssid) {
		// True only when a row was removed; an unknown ssid gives false.
		return db().delete("t_recent", "ssid=?", new String[] { String.valueOf(ssid) }) > 0;
	}
}
