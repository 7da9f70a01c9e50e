/*
 * Stores the books each user has scanned in one scanned_records table, with one row per user and
 * book key. One DAO is cached for the latest application context and username, and a different
 * user replaces it. insertOrUpdate replaces a book's row and stamps the current time. getAll lists
 * the user's books newest first, and delete removes a book by the same key. The public methods are
 * synchronized on the DAO.
 */
package com.gartetor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnoren.core.util.StringUtil;
import com.gartetor.document.SearchResultInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The books a user found by scanning (table scanned_records), one row per user and book; a book
 * is known by its dxid, else its ISBN, else its title.
 */
public class SqliteScannedRecordsDao {
	/**
	 * The order matters. insertOrUpdate pairs these names with its fields array by index, and
	 * getAll reads the cursor by index.
	 */
	private static final String[] COLUMNS = { "title", "author", "cover_url", "introduce", "pdf_url",
			"read_url", "url", "year", "publisher", "isbn", "ssnum", "dxid" };

	private static SqliteScannedRecordsDao instance;

	private final Context context;
	private final String username;

	private SqliteScannedRecordsDao(Context context, String username) {
		this.context = context;
		this.username = username == null ? "" : username;
	}

	/** The records of the given user. */
	public static synchronized SqliteScannedRecordsDao getInstance(Context context, String username) {
		Context app = context.getApplicationContext();
		// The stored username is never null, so passing a null username makes equals fail. Each
		// such call then builds a new DAO, which uses "".
		if (instance == null || instance.context != app || !instance.username.equals(username)) {
			instance = new SqliteScannedRecordsDao(app, username);
		}
		return instance;
	}

	private SQLiteDatabase db() {
		SQLiteDatabase db = DbHelper.open(context);
		db.execSQL("CREATE TABLE IF NOT EXISTS scanned_records (username TEXT, book_key TEXT, title TEXT, author TEXT,"
				+ " cover_url TEXT, introduce TEXT, pdf_url TEXT, read_url TEXT, url TEXT, year TEXT, publisher TEXT,"
				+ " isbn TEXT, ssnum TEXT, dxid TEXT, scan_time INTEGER, PRIMARY KEY (username, book_key))");
		return db;
	}

	/**
	 * The key is dxid if present, else ISBN, else title. For example, a book with an empty dxid
	 * and an ISBN is keyed by the ISBN.
	 */
	private static String keyOf(SearchResultInfo info) {
		if (!StringUtil.isEmpty(info.getDxid())) {
			return info.getDxid();
		}
		if (!StringUtil.isEmpty(info.getIsbn())) {
			return info.getIsbn();
		}
		// Books that have no dxid, ISBN or title all get the same key, so they share one row per
		// user.
		return info.getTitle() == null ? "" : info.getTitle();
	}

	/** Stores the book, or moves it to the top with its new details when it is there already. */
	public synchronized void insertOrUpdate(SearchResultInfo info) {
		ContentValues values = new ContentValues();
		values.put("username", username);
		values.put("book_key", keyOf(info));
		String[] fields = { info.getTitle(), info.getAuthor(), info.getCoverUrl(), info.getIntroduce(),
				info.getPdfUrl(), info.getReadUrl(), info.getUrl(), info.getYear(), info.getPublisher(),
				info.getIsbn(), info.getSsnum(), info.getDxid() };
		for (int i = 0; i < COLUMNS.length; i++) {
			values.put(COLUMNS[i], fields[i]);
		}
		values.put("scan_time", System.currentTimeMillis());
		// REPLACE deletes any row with the same user and key and inserts a new one with a fresh
		// scan_time. A rescanned book therefore comes first in getAll.
		db().insertWithOnConflict("scanned_records", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** The user's records, newest first. */
	public synchronized List<SearchResultInfo> getAll() {
		List<SearchResultInfo> infos = new ArrayList<SearchResultInfo>();
		Cursor cursor = db().query("scanned_records", COLUMNS, "username = ?", new String[] { username },
				null, null, "scan_time DESC, rowid DESC");
		try {
			while (cursor.moveToNext()) {
				SearchResultInfo info = new SearchResultInfo();
				info.setTitle(cursor.getString(0));
				info.setAuthor(cursor.getString(1));
				info.setCoverUrl(cursor.getString(2));
				info.setIntroduce(cursor.getString(3));
				info.setPdfUrl(cursor.getString(4));
				info.setReadUrl(cursor.getString(5));
				info.setUrl(cursor.getString(6));
				info.setYear(cursor.getString(7));
				info.setPublisher(cursor.getString(8));
				info.setIsbn(cursor.getString(9));
				info.setSsnum(cursor.getString(10));
				info.setDxid(cursor.getString(11));
				infos.add(info);
			}
		} finally {
			cursor.close();
		}
		return infos;
	}

	public synchronized void delete(SearchResultInfo info) {
		// The key is recomputed from info. The book is found only if its dxid, ISBN and title
		// still give the same key as when it was stored.
		db().delete("scanned_records", "username = ? AND book_key = ?", new String[] { username, keyOf(info) });
	}
}
