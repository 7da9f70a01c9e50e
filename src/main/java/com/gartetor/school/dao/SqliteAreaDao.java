/*
 * Stores areas, each an id with a logo, a name and several domain strings, in the "areas" table of
 * the database DbHelper opens. Every call opens the database and creates the table if it is
 * missing, so there is no setup step. get rebuilds an AreaInfo from a row, and insertOrUpdate
 * replaces the row with the same id.
 */
package com.gartetor.school.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.dao.DbHelper;
import com.gartetor.school.document.AreaInfo;

/**
 * The stored areas (a school's portal domains), by id, in the app's one database.
 */
public class SqliteAreaDao {
	private static final String TABLE = "areas";
	private static SqliteAreaDao instance;

	private final Context context;

	private SqliteAreaDao(Context context) {
		this.context = context;
	}

	/** The DAO of this application (a new application, as in each test, gets its own). */
	public static synchronized SqliteAreaDao getInstance(Context context) {
		// A different application context replaces the singleton, so the database is opened with
		// the current one.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new SqliteAreaDao(context.getApplicationContext());
		}
		return instance;
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = DbHelper.open(context);
		// IF NOT EXISTS makes this a no-op once the table exists, so a column added here never
		// reaches a table that already exists.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, logo TEXT, name TEXT, domain TEXT,"
				+ " book_domain TEXT, eng_domain TEXT, jour_domain TEXT, np_domain TEXT, qw_domain TEXT, wap_domain TEXT)");
		return db;
	}

	public boolean exist(int id) {
		Cursor cursor = open().rawQuery("SELECT id FROM " + TABLE + " WHERE id = ?", new String[] { String.valueOf(id) });
		try {
			// True when a row has the id; because id is the primary key, there is at most one.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/** The area with this id, or null. */
	public AreaInfo get(int id) {
		Cursor cursor = open().rawQuery("SELECT * FROM " + TABLE + " WHERE id = ?", new String[] { String.valueOf(id) });
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			// Columns are found by name, so their order in the table does not matter, but the
			// arguments must follow the constructor's order.
			return new AreaInfo(cursor.getInt(cursor.getColumnIndex("id")),
					cursor.getString(cursor.getColumnIndex("logo")),
					cursor.getString(cursor.getColumnIndex("name")),
					cursor.getString(cursor.getColumnIndex("domain")),
					cursor.getString(cursor.getColumnIndex("book_domain")),
					cursor.getString(cursor.getColumnIndex("eng_domain")),
					cursor.getString(cursor.getColumnIndex("jour_domain")),
					cursor.getString(cursor.getColumnIndex("np_domain")),
					cursor.getString(cursor.getColumnIndex("qw_domain")),
					cursor.getString(cursor.getColumnIndex("wap_domain")));
		} finally {
			cursor.close();
		}
	}

	public void insertOrUpdate(AreaInfo area) {
		ContentValues values = new ContentValues();
		values.put("id", area.getId());
		values.put("logo", area.getLogo());
		values.put("name", area.getName());
		values.put("domain", area.getDomain());
		values.put("book_domain", area.getBookDomain());
		values.put("eng_domain", area.getEngDomain());
		values.put("jour_domain", area.getJourDomain());
		values.put("np_domain", area.getNpDomain());
		values.put("qw_domain", area.getQwDomain());
		values.put("wap_domain", area.getWapDomain());
		// CONFLICT_REPLACE deletes the old row with this id and inserts the new one, so every
		// column is overwritten, nulls included.
		open().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
