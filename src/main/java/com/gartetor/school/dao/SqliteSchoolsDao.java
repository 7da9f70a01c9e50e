/*
 * Stores schools in the "schools" table of the database DbHelper opens, keyed by id, with the OPAC
 * address, domain, area and city ids, two spellings and the login notes. Every call opens the
 * database and creates the table if it is missing; get rebuilds a SchoolInfo from a row, and
 * insertOrUpdate replaces the row with the same id. LoginHelper and LoginService look schools up
 * here to find the area for a login.
 */
package com.gartetor.school.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.dao.DbHelper;
import com.gartetor.school.document.SchoolInfo;

/**
 * The stored schools, by id, in the app's one database.
 */
public class SqliteSchoolsDao {
	private static final String TABLE = "schools";
	private static SqliteSchoolsDao instance;

	private final Context context;

	private SqliteSchoolsDao(Context context) {
		this.context = context;
	}

	/** The DAO of this application (a new application, as in each test, gets its own). */
	public static synchronized SqliteSchoolsDao getInstance(Context context) {
		// A different application context replaces the singleton.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new SqliteSchoolsDao(context.getApplicationContext());
		}
		return instance;
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = DbHelper.open(context);
		// Both this DAO and SqliteAreaDao create their own table, so either one can be the first
		// to open the shared database.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (id INTEGER PRIMARY KEY, name TEXT, logo TEXT, opac_url TEXT,"
				+ " domain TEXT, area_id INTEGER, city_id INTEGER, pinyin TEXT, sim_pin TEXT, login_note TEXT,"
				+ " username_note TEXT, password_note TEXT)");
		return db;
	}

	public boolean exist(int id) {
		Cursor cursor = open().rawQuery("SELECT id FROM " + TABLE + " WHERE id = ?", new String[] { String.valueOf(id) });
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/** The school with this id, or null. */
	public SchoolInfo get(int id) {
		Cursor cursor = open().rawQuery("SELECT * FROM " + TABLE + " WHERE id = ?", new String[] { String.valueOf(id) });
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			// sim_pin is not a constructor argument, so it is set on its own below; without that
			// line every read would leave it null.
			SchoolInfo school = new SchoolInfo(cursor.getInt(cursor.getColumnIndex("id")),
					cursor.getString(cursor.getColumnIndex("name")),
					cursor.getString(cursor.getColumnIndex("logo")),
					cursor.getString(cursor.getColumnIndex("opac_url")),
					cursor.getString(cursor.getColumnIndex("domain")),
					cursor.getInt(cursor.getColumnIndex("area_id")),
					cursor.getInt(cursor.getColumnIndex("city_id")),
					cursor.getString(cursor.getColumnIndex("pinyin")),
					cursor.getString(cursor.getColumnIndex("login_note")),
					cursor.getString(cursor.getColumnIndex("username_note")),
					cursor.getString(cursor.getColumnIndex("password_note")));
			school.setSimPin(cursor.getString(cursor.getColumnIndex("sim_pin")));
			return school;
		} finally {
			cursor.close();
		}
	}

	public void insertOrUpdate(SchoolInfo school) {
		ContentValues values = new ContentValues();
		values.put("id", school.getId());
		values.put("name", school.getName());
		values.put("logo", school.getLogo());
		values.put("opac_url", school.getOpacUrl());
		values.put("domain", school.getDomain());
		values.put("area_id", school.getAreaId());
		values.put("city_id", school.getCityId());
		values.put("pinyin", school.getPinyin());
		values.put("sim_pin", school.getSimPin());
		values.put("login_note", school.getLoginNote());
		values.put("username_note", school.getUsernameNote());
		values.put("password_note", school.getPasswordNote());
		// The whole row with this id is replaced, so any field left null in school becomes NULL in
		// the table.
		open().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
