/*
 * Reads the t_classify table. Each access first makes sure the table exists. get and getAll share
 * one query helper that turns rows into Classify objects sorted by name.
 */
package com.elnoren.bookshelf.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnoren.other.dao.IClassifyDao;
import com.elnoren.other.document.Classify;
import com.gartetor.dao.DbHelper;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

/** Table t_classify of the app's database: the shelf's classifies (uuid, name). */
public class ClassifyDao implements IClassifyDao {

	private final Context context;

	@Inject
	public ClassifyDao(Context context) {
		this.context = context;
	}

	private SQLiteDatabase db() {
		SQLiteDatabase db = DbHelper.open(context);
		// This runs on every access, so reads work even on a fresh database.
		db.execSQL("CREATE TABLE IF NOT EXISTS t_classify (uuid TEXT PRIMARY KEY, name TEXT)");
		return db;
	}

	@Override
	public Classify get(String uuid) {
		List<Classify> found = query("uuid=?", new String[] { uuid });
		// uuid is the primary key, so there is at most one match. No match returns null.
		return found.isEmpty() ? null : found.get(0);
	}

	@Override
	public List<Classify> getAll() {
		return query(null, null);
	}

	private List<Classify> query(String selection, String[] args) {
		List<Classify> list = new ArrayList<Classify>();
		// A null selection returns every row.
		Cursor c = db().query("t_classify", new String[] { "uuid", "name" }, selection, args, null, null, "name");
		try {
			while (c.moveToNext()) {
				Classify classify = new Classify();
				classify.uuid = c.getString(0);
				classify.name = c.getString(1);
				list.add(classify);
			}
		} finally {
			// Closed in finally, even if reading a row throws.
			c.close();
		}
		return list;
	}
}
