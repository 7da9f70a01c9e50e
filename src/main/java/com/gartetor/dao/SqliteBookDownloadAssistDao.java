/*
 * Maps each academic-resource number (dxNumber) to the shelf book it became. One DAO is kept per
 * application context. Every access opens the shared app database and first makes sure the table
 * exists. Writes replace any earlier row for the same dxNumber, and lookups return one record or
 * null.
 */
package com.gartetor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.document.BookDownloadAssistInfo;

/**
 * Which shelf book (ssid) each academic-resource book (dxNumber) became, so the resource lists can
 * show the book's shelf state.
 */
public class SqliteBookDownloadAssistDao {
	private static final String TABLE = "book_download_assist";
	private static SqliteBookDownloadAssistDao instance;

	private final Context context;

	private SqliteBookDownloadAssistDao(Context context) {
		this.context = context;
	}

	public static synchronized SqliteBookDownloadAssistDao getInstance(Context context) {
		// A caller passing a different application context, as in a new test application, gets a
		// fresh DAO bound to that context's database.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new SqliteBookDownloadAssistDao(context.getApplicationContext());
		}
		return instance;
	}

	private SQLiteDatabase db() {
		SQLiteDatabase db = DbHelper.open(context);
		// This runs before every query, so the table exists before its first use. Once the table
		// is there, the statement changes nothing.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (dxNumber TEXT PRIMARY KEY, ssid TEXT, d TEXT, schoolId INTEGER)");
		return db;
	}

	public void insertOrUpdate(BookDownloadAssistInfo info) {
		ContentValues values = new ContentValues();
		values.put("dxNumber", info.getDxNumber());
		values.put("ssid", info.getSsid());
		values.put("d", info.getD());
		values.put("schoolId", info.getSchoolId());
		// dxNumber is the primary key, so saving a number that is already present deletes the old
		// row and inserts this one.
		db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public boolean existDxNumber(String dxNumber) {
		return getByDxNumber(dxNumber) != null;
	}

	/** The record of this dxNumber, or null. */
	public BookDownloadAssistInfo getByDxNumber(String dxNumber) {
		// A null number returns at once, so a null is never bound as a query argument.
		if (dxNumber == null) {
			return null;
		}
		// Columns are read by position, so the select list and the getters below must stay in the
		// same order.
		Cursor cursor = db().rawQuery("SELECT dxNumber, ssid, d, schoolId FROM " + TABLE
				+ " WHERE dxNumber = ?", new String[] { dxNumber });
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			BookDownloadAssistInfo info = new BookDownloadAssistInfo();
			info.setDxNumber(cursor.getString(0));
			info.setSsid(cursor.getString(1));
			info.setD(cursor.getString(2));
			info.setSchoolId(cursor.getInt(3));
			return info;
		} finally {
			cursor.close();
		}
	}
}
