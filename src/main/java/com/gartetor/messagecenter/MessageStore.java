/*
 * Stores and looks up message bodies in one table keyed by message id, opened through DbHelper.
 * Each access creates the table first if it is missing, so no setup call is needed before use.
 */
package com.gartetor.messagecenter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.dao.DbHelper;

/** The message bodies already fetched, kept in the app's database by message id. */
public class MessageStore {
	private static final String TABLE = "message_body";

	private final Context context;

	public MessageStore(Context context) {
		this.context = context;
	}

	private SQLiteDatabase db() {
		SQLiteDatabase db = DbHelper.open(context);
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (id INTEGER PRIMARY KEY, type INTEGER, content TEXT)");
		return db;
	}

	/** The stored body of this message, or null. */
	public MessageBody getMessageBody(int id) {
		Cursor cursor = db().rawQuery("SELECT type, content FROM " + TABLE + " WHERE id = ?",
				new String[] { String.valueOf(id) });
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			MessageBody body = new MessageBody();
			body.setId(id);
			body.setType(cursor.getInt(0));
			body.setContent(cursor.getString(1));
			return body;
		} finally {
			// The cursor is closed on both paths, including the early null return.
			cursor.close();
		}
	}

	public void saveMessageBody(MessageBody body) {
		ContentValues values = new ContentValues();
		values.put("id", body.getId());
		values.put("type", body.getType());
		values.put("content", body.getContent());
		// replace removes any row with the same id before inserting, so saving a body again
		// overwrites the earlier copy.
		db().replace(TABLE, null, values);
	}
}
