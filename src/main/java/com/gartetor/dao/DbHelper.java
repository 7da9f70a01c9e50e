package com.gartetor.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's one database; each DAO creates its own table in it when first used. */
public class DbHelper extends SQLiteOpenHelper {
	private static DbHelper instance;

	private final Context context;

	private DbHelper(Context context) {
		super(context, "gartetor.db", null, 1);
		this.context = context;
	}

	/** The database of this application (a new application, as in each test, gets its own). */
	public static synchronized SQLiteDatabase open(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new DbHelper(context.getApplicationContext());
		}
		return instance.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
