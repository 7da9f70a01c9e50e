package com.elnoren.bookshelf.dao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.elnoren.other.dao.SqliteBookDao;
import com.elnoren.other.dao.SqliteShelfDao;
import com.elnoren.other.util.ConstantModule;

/**
 * The books and the shelf for reading, under the authority ConstantModule.provider_package_name:
 * books, book/&lt;ssid&gt;, bookpath (the book whose file is selectionArgs[0]), shelf/books and
 * shelf/book/&lt;ssid&gt; (shelf rows with their book's data and _id = ssid). The DAOs write.
 */
public class ShelfProvider extends ContentProvider {

	private static final int BOOKS = 1, BOOK = 2, BOOK_PATH = 3, SHELF_BOOKS = 4, SHELF_BOOK = 5;

	private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

	@Override
	public boolean onCreate() {
		String authority = ConstantModule.provider_package_name;
		matcher.addURI(authority, "books", BOOKS);
		matcher.addURI(authority, "book/#", BOOK);
		matcher.addURI(authority, "bookpath", BOOK_PATH);
		matcher.addURI(authority, "shelf/books", SHELF_BOOKS);
		matcher.addURI(authority, "shelf/book/#", SHELF_BOOK);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SqliteBookDao books = new SqliteBookDao(getContext());
		SqliteShelfDao shelf = new SqliteShelfDao(getContext());
		switch (matcher.match(uri)) {
		case BOOKS:
			return books.query(projection, selection, selectionArgs, sortOrder);
		case BOOK:
			return books.query(projection, "ssid=?", new String[] { uri.getLastPathSegment() }, sortOrder);
		case BOOK_PATH:
			return books.query(projection, "bookPath=?", selectionArgs, sortOrder);
		case SHELF_BOOKS:
			return shelf.query(projection, selection, selectionArgs, sortOrder);
		case SHELF_BOOK:
			return shelf.query(projection, "t_shelf.ssid=?", new String[] { uri.getLastPathSegment() }, sortOrder);
		default:
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
	}

	@Override
	public String getType(Uri uri) {
		switch (matcher.match(uri)) {
		case BOOKS:
		case SHELF_BOOKS:
			return "vnd.android.cursor.dir/vnd.elnoren.book";
		case BOOK:
		case BOOK_PATH:
		case SHELF_BOOK:
			return "vnd.android.cursor.item/vnd.elnoren.book";
		default:
			return null;
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("read only: the DAOs write");
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only: the DAOs write");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("read only: the DAOs write");
	}
}
