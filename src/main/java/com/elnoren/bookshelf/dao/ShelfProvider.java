/*
 * A read-only ContentProvider with one path, shelf/books. Queries are passed to a new
 * SqliteShelfDao, and every write method throws.
 */
package com.elnoren.bookshelf.dao;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.elnoren.other.dao.SqliteShelfDao;
import com.elnoren.other.util.ConstantModule;

/**
 * The shelf for reading, under the authority ConstantModule.provider_package_name: shelf/books
 * (shelf rows with their book's data and _id = ssid). The DAOs write.
 */
public class ShelfProvider extends ContentProvider {

	private static final int SHELF_BOOKS = 1;

	private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

	@Override
	public boolean onCreate() {
		String authority = ConstantModule.provider_package_name;
		// The authority is whatever ConstantModule holds when the provider is created.
		matcher.addURI(authority, "shelf/books", SHELF_BOOKS);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		if (matcher.match(uri) != SHELF_BOOKS) {
			// Any other path, such as shelf/books/5, is rejected.
			throw new IllegalArgumentException("Unknown uri " + uri);
		}
		// The returned cursor stays open for the caller to close.
		return new SqliteShelfDao(getContext()).query(projection, selection, selectionArgs, sortOrder);
	}

	@Override
	public String getType(Uri uri) {
		// A directory MIME type for shelf/books. Unknown URIs give null.
		return matcher.match(uri) == SHELF_BOOKS ? "vnd.android.cursor.dir/vnd.elnoren.book" : null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// insert, delete and update all throw UnsupportedOperationException.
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
