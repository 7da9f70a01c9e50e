/*
 * Keeps per-book shelf state in t_shelf and reads it joined with t_book, so each returned Book
 * carries both shelf state and bibliographic data. Every call reopens the database and creates
 * both tables if needed, t_book first. insertOrUpdate merges the incoming book with the stored
 * t_book row, then resets the shelf row to an unfinished download. The update methods each change
 * one column and report whether a row matched.
 */
package com.elnoren.other.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.elnoren.other.document.Book;
import com.gartetor.dao.DbHelper;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Table t_shelf of the app's database: a row per book on the shelf (classify, updateTime,
 * completed, bookProtocol, pdzUrl); its bibliographic data stays in t_book (SqliteBookDao) and is
 * joined in on reading.
 */
public class SqliteShelfDao implements IShelfDao {

	private static final String CREATE = "CREATE TABLE IF NOT EXISTS t_shelf (ssid INTEGER PRIMARY KEY, "
			+ "classify TEXT, updateTime INTEGER, completed INTEGER, bookProtocol TEXT, pdzUrl TEXT)";

	/**
	 * The LEFT JOIN keeps a shelf row even without a t_book row; its book columns are then NULL
	 * and map to null or 0.
	 */
	private static final String JOIN = "t_shelf LEFT JOIN t_book ON t_book.ssid = t_shelf.ssid";

	/**
	 * ssid and _id are qualified with t_shelf because both tables have an ssid column; _id is the
	 * shelf ssid again, and the other names pass through unchanged.
	 */
	private static final Map<String, String> COLUMNS = new HashMap<String, String>();
	static {
		COLUMNS.put("_id", "t_shelf.ssid AS _id");
		COLUMNS.put("ssid", "t_shelf.ssid AS ssid");
		for (String c : new String[] { "title", "author", "publisher", "publishdate", "pageNum", "startPage",
				"bookType", "cover", "classify", "updateTime", "completed", "bookProtocol", "pdzUrl" }) {
			COLUMNS.put(c, c);
		}
	}

	/** The shelf row with the book's data. */
	public static final RowMapper<Book> BOOK_INFO_MAPPER = SqliteBookDao.BOOK_INFO_MAPPER;

	private final Context context;

	@Inject
	public SqliteShelfDao(Context context) {
		this.context = context;
	}

	private SQLiteDatabase db() {
		// Called only for its side effect of creating t_book, which the join needs.
		new SqliteBookDao(context).db();
		SQLiteDatabase db = DbHelper.open(context);
		db.execSQL(CREATE);
		return db;
	}

	/** Shelf rows joined with t_book; projection null gives every column and _id (the ssid). */
	public Cursor query(String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteDatabase db = db();
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(JOIN);
		// With a projection map set, the query builder rejects projection columns that are not
		// keys of the map.
		qb.setProjectionMap(COLUMNS);
		if (projection == null) {
			// A null projection expands to every map key; HashMap order leaves column positions
			// unfixed, so mappers read columns by name.
			projection = COLUMNS.keySet().toArray(new String[COLUMNS.size()]);
		}
		return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public boolean isExist(int ssid) {
		Cursor c = db().query("t_shelf", new String[] { "ssid" }, "ssid=?", args(ssid), null, null, null);
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	@Override
	public <T> T get(int ssid, RowMapper<T> mapper) {
		// The selection names t_shelf.ssid because a bare ssid would be ambiguous in the join.
		Cursor c = query(null, "t_shelf.ssid=?", args(ssid), null);
		try {
			return c.moveToFirst() ? mapper.map(c) : null;
		} finally {
			c.close();
		}
	}

	@Override
	public List<Book> getAllshelfbooks() {
		List<Book> books = new ArrayList<Book>();
		// Newest first, so the add-book placeholder with updateTime 0 sorts last.
		Cursor c = query(null, null, null, "t_shelf.updateTime desc");
		try {
			while (c.moveToNext()) {
				books.add(BOOK_INFO_MAPPER.map(c));
			}
		} finally {
			c.close();
		}
		return books;
	}

	@Override
	public void insertShelfAddBook(Book book) {
		ContentValues v = new ContentValues();
		v.put("ssid", book.ssid);
		// updateTime 0 is older than any System.currentTimeMillis value; CONFLICT_IGNORE leaves an
		// existing row of that ssid untouched.
		v.put("updateTime", 0);
		v.put("completed", book.completed);
		db().insertWithOnConflict("t_shelf", null, v, SQLiteDatabase.CONFLICT_IGNORE);
	}

	@Override
	public void insertOrUpdate(Book book) {
		SqliteBookDao bookDao = new SqliteBookDao(context);
		Book old = bookDao.get(book.ssid, BOOK_INFO_MAPPER);
		// Example: a stored author "X" and an incoming null author keeps "X", and an incoming
		// pageNum of 0 takes the stored one; bookType is not merged, so the incoming value
		// replaces it even when 0.
		if (old != null) {
			// the book's data that the given book does not carry (a path response has no author) is kept
			book.title = book.title != null ? book.title : old.title;
			book.author = book.author != null ? book.author : old.author;
			book.publisher = book.publisher != null ? book.publisher : old.publisher;
			book.publishdate = book.publishdate != null ? book.publishdate : old.publishdate;
			book.pageNum = book.pageNum != 0 ? book.pageNum : old.pageNum;
			book.startPage = book.startPage != 0 ? book.startPage : old.startPage;
			book.cover = book.cover != null ? book.cover : old.cover;
		}
		// The merged book replaces the whole t_book row.
		bookDao.insertOrReplace(book);
		ContentValues v = new ContentValues();
		v.put("updateTime", System.currentTimeMillis());
		// Each new download restarts at completed 0; BookDownloadProvider later sets 1 on success
		// or 2 on error.
		v.put("completed", 0);
		v.put("bookProtocol", book.bookProtocol);
		v.put("pdzUrl", book.pdzUrl);
		// Update first and insert only when no row matched; classify is not in v, so an existing
		// row keeps its classify and a new row gets null.
		if (!update(book.ssid, v)) {
			v.put("ssid", book.ssid);
			db().insert("t_shelf", null, v);
		}
	}

	@Override
	public void updateLastestTime(int ssid) {
		ContentValues v = new ContentValues();
		v.put("updateTime", System.currentTimeMillis());
		update(ssid, v);
	}

	@Override
	public boolean updateBookProtocol(int ssid, String bookProtocol) {
		ContentValues v = new ContentValues();
		v.put("bookProtocol", bookProtocol);
		return update(ssid, v);
	}

	@Override
	public boolean updateCompletedFlag(int ssid, int completed) {
		ContentValues v = new ContentValues();
		v.put("completed", completed);
		return update(ssid, v);
	}

	@Override
	public boolean updateClassify(int ssid, String classify) {
		ContentValues v = new ContentValues();
		v.put("classify", classify);
		return update(ssid, v);
	}

	@Override
	public boolean delete(int ssid) {
		// Only the shelf row goes; the t_book row stays.
		return db().delete("t_shelf", "ssid=?", args(ssid)) > 0;
	}

	private boolean update(int ssid, ContentValues v) {
		// True when at least one row had that ssid.
		return db().update("t_shelf", v, "ssid=?", args(ssid)) > 0;
	}

	private static String[] args(int ssid) {
		return new String[] { String.valueOf(ssid) };
	}
}
