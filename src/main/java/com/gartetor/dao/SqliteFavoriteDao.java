/*
 * Keeps one user's favourite articles in the rss_favorite table, keyed by username and article id.
 * Every getInstance call returns a new DAO bound to its user. The article columns come from
 * SqliteSiteDao.ITEM_COLUMNS. Rows are written with SqliteSiteDao.itemValues and read with
 * SqliteSiteDao.readItem, plus username and favorite_time. Results come back newest favourite
 * first.
 */
package com.gartetor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.document.RssFavoriteInfo;

import java.util.ArrayList;
import java.util.List;

/** One user's favourite articles (table rss_favorite). */
public class SqliteFavoriteDao {
	private final Context context;
	private final String username;

	private SqliteFavoriteDao(Context context, String username) {
		this.context = context.getApplicationContext();
		// A null user is stored as "", so it can be bound as a query argument. A null user and an
		// empty user therefore share the same favourites.
		this.username = username == null ? "" : username;
	}

	public static SqliteFavoriteDao getInstance(Context context, String username) {
		return new SqliteFavoriteDao(context, username);
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = DbHelper.open(context);
		// The column list is shared with the offline cache. CREATE TABLE IF NOT EXISTS leaves an
		// existing table as it is, so a later change to that list does not reach tables already
		// created.
		db.execSQL("CREATE TABLE IF NOT EXISTS rss_favorite (username TEXT, " + SqliteSiteDao.ITEM_COLUMNS
				+ ", favorite_time INTEGER, PRIMARY KEY (username, id))");
		return db;
	}

	/** The favourite with this article id, or null. */
	public RssFavoriteInfo getFavoriteInfo(String id) {
		// String.valueOf turns a null id into the text "null", which is then looked up like any
		// other id.
		List<RssFavoriteInfo> found = query("username = ? AND id = ?", new String[] { username, String.valueOf(id) });
		return found.isEmpty() ? null : found.get(0);
	}

	/** All favourites, newest first. */
	public List<RssFavoriteInfo> getAllFavorites() {
		return query("username = ?", new String[] { username });
	}

	/** Stores the favourite as the newest one. */
	public boolean insertOrUpdate(RssFavoriteInfo favoriteInfo) {
		// The time is also set on the caller's object. Saving an existing favourite again
		// therefore moves it to the top of getAllFavorites.
		favoriteInfo.setFavoriteTime(System.currentTimeMillis());
		ContentValues values = SqliteSiteDao.itemValues(favoriteInfo, favoriteInfo.getArticle());
		values.put("username", username);
		values.put("favorite_time", favoriteInfo.getFavoriteTime());
		// A row with the same user and id is replaced. The result is false only when SQLite
		// reports -1.
		return open().insertWithOnConflict("rss_favorite", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}

	public boolean delete(String id) {
		// Returns true only when a row was actually removed.
		return open().delete("rss_favorite", "username = ? AND id = ?", new String[] { username, String.valueOf(id) }) > 0;
	}

	private List<RssFavoriteInfo> query(String where, String[] args) {
		List<RssFavoriteInfo> favorites = new ArrayList<RssFavoriteInfo>();
		// A null projection reads all columns, so readItem can find each one by name. Rows are
		// sorted newest first, with ties broken by the later rowid.
		Cursor c = open().query("rss_favorite", null, where, args, null, null, "favorite_time DESC, rowid DESC");
		try {
			while (c.moveToNext()) {
				RssFavoriteInfo favoriteInfo = SqliteSiteDao.readItem(c, new RssFavoriteInfo());
				favoriteInfo.setArticle(c.getString(c.getColumnIndex("article")));
				favoriteInfo.setFavoriteTime(c.getLong(c.getColumnIndex("favorite_time")));
				favorites.add(favoriteInfo);
			}
		} finally {
			c.close();
		}
		return favorites;
	}
}
