/*
 * Stores one row of bibliographic data per book ssid in t_book and reads rows back through
 * RowMapper objects. Each operation opens the database through DbHelper and runs CREATE TABLE IF
 * NOT EXISTS first, so the table exists before any query. BOOK_INFO_MAPPER reads columns by name
 * and tolerates absent ones, so it also serves joined shelf rows.
 */
package com.elnoren.other.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.elnoren.other.document.Book;
import com.elnoren.util.Util;
import com.gartetor.dao.DbHelper;
import com.google.inject.Inject;

/** Table t_book of the app's database: one row of bibliographic data per ssid. */
public class SqliteBookDao implements IBookDao {

	static final String TABLE = "t_book";

	/**
	 * ssid is the primary key, so a second row with the same ssid is a conflict that
	 * insertIfNotExist ignores and insertOrReplace overwrites.
	 */
	private static final String CREATE = "CREATE TABLE IF NOT EXISTS t_book (ssid INTEGER PRIMARY KEY, title TEXT, "
			+ "author TEXT, publisher TEXT, publishdate TEXT, pageNum INTEGER, startPage INTEGER, bookType INTEGER, "
			+ "cover TEXT, bookPath TEXT)";

	/** A Book from whichever book and shelf columns the row holds. */
	public static final RowMapper<Book> BOOK_INFO_MAPPER = new RowMapper<Book>() {
		@Override
		public Book map(Cursor c) {
			Book book = new Book();
			// For a column the cursor lacks, getInt gives 0 and getString gives null: a
			// t_book-only row leaves bookProtocol null, pdzUrl null and completed 0.
			book.ssid = getInt(c, "ssid");
			book.title = getString(c, "title");
			book.author = getString(c, "author");
			book.publisher = getString(c, "publisher");
			book.publishdate = getString(c, "publishdate");
			book.pageNum = getInt(c, "pageNum");
			book.startPage = getInt(c, "startPage");
			book.bookType = getInt(c, "bookType");
			book.cover = getString(c, "cover");
			book.bookProtocol = getString(c, "bookProtocol");
			book.pdzUrl = getString(c, "pdzUrl");
			book.completed = getInt(c, "completed");
			return book;
		}
	};

	private final Context context;

	@Inject
	public SqliteBookDao(Context context) {
		this.context = context;
	}

	/**
	 * Package-visible so that the shelf DAO can make sure t_book exists before it joins it.
	 */
	SQLiteDatabase db() {
		SQLiteDatabase db = DbHelper.open(context);
		db.execSQL(CREATE);
		return db;
	}

	@Override
	public boolean exist(int ssid) {
		return get(ssid, BOOK_INFO_MAPPER) != null;
	}

	@Override
	public void insertIfNotExist(Book book) {
		db().insertWithOnConflict(TABLE, null, values(book), SQLiteDatabase.CONFLICT_IGNORE);
	}

	/** Writes the book's data over an older row of the same ssid. */
	public void insertOrReplace(Book book) {
		db().insertWithOnConflict(TABLE, null, values(book), SQLiteDatabase.CONFLICT_REPLACE);
	}

	@Override
	public <T> T get(int ssid, RowMapper<T> mapper) {
		Cursor c = db().query(TABLE, null, "ssid=?", new String[] { String.valueOf(ssid) }, null, null, null);
		try {
			return c.moveToFirst() ? mapper.map(c) : null;
		} finally {
			c.close();
		}
	}

	@Override
	public boolean delete(int ssid) {
		return db().delete(TABLE, "ssid=?", new String[] { String.valueOf(ssid) }) > 0;
	}

	private static ContentValues values(Book book) {
		ContentValues v = new ContentValues();
		v.put("ssid", book.ssid);
		v.put("title", book.title);
		v.put("author", book.author);
		v.put("publisher", book.publisher);
		v.put("publishdate", book.publishdate);
		v.put("pageNum", book.pageNum);
		v.put("startPage", book.startPage);
		v.put("bookType", book.bookType);
		v.put("cover", book.cover);
		// bookPath is derived through Util.getBookFile and not taken from a field of the Book.
		v.put("bookPath", Util.getBookFile(book).getAbsolutePath());
		return v;
	}

	static int getInt(Cursor c, String column) {
		int i = c.getColumnIndex(column);
		// A NULL integer reads as 0, the same as a missing column.
		return i < 0 || c.isNull(i) ? 0 : c.getInt(i);
	}

	static String getString(Cursor c, String column) {
		int i = c.getColumnIndex(column);
		// A missing column gives null.
		return i < 0 ? null : c.getString(i);
	}
}
