/*
 * Caches the articles of one channel, identified by a uuid, in the rss_site table keyed by uuid
 * and article id. Every getInstance call returns a new DAO. The column list and the itemValues and
 * readItem helpers are package-shared with SqliteFavoriteDao, so both tables map items the same
 * way. Writes replace an existing article, and reads return one article or null.
 */
package com.gartetor.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.document.RssChannelItemInfo;
import com.gartetor.document.RssSiteInfo;

/** The offline article cache of one channel (table rss_site, keyed by channel uuid and article id). */
public class SqliteSiteDao {
	/**
	 * These column names must match the keys written in itemValues and the names read in readItem.
	 * Both the rss_site and rss_favorite tables are built from this list.
	 */
	static final String ITEM_COLUMNS = "id TEXT, resource_type INTEGER, title TEXT, author TEXT, description TEXT, link TEXT, "
			+ "pub_date TEXT, source TEXT, source_url TEXT, chnl_uuid TEXT, adr_cover TEXT, iph_cover TEXT, insert_time INTEGER, article TEXT";

	private final Context context;
	private final String uuid;

	private SqliteSiteDao(Context context, String uuid) {
		this.context = context.getApplicationContext();
		// A null uuid is stored as "", so it can be bound as a query argument.
		this.uuid = uuid == null ? "" : uuid;
	}

	public static SqliteSiteDao getInstance(Context context, String uuid) {
		return new SqliteSiteDao(context, uuid);
	}

	private SQLiteDatabase open() {
		SQLiteDatabase db = DbHelper.open(context);
		db.execSQL("CREATE TABLE IF NOT EXISTS rss_site (uuid TEXT, " + ITEM_COLUMNS + ", PRIMARY KEY (uuid, id))");
		return db;
	}

	/** The cached article, or null. */
	public RssSiteInfo getSiteInfo(String id) {
		// String.valueOf turns a null id into the text "null" before the lookup.
		Cursor c = open().rawQuery("SELECT * FROM rss_site WHERE uuid = ? AND id = ?", new String[] { uuid, String.valueOf(id) });
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			RssSiteInfo siteInfo = readItem(c, new RssSiteInfo());
			// readItem leaves the article out, so each caller sets it on its own type.
			siteInfo.setArticle(c.getString(c.getColumnIndex("article")));
			return siteInfo;
		} finally {
			c.close();
		}
	}

	public boolean insertOrUpdate(RssSiteInfo siteInfo) {
		ContentValues values = itemValues(siteInfo, siteInfo.getArticle());
		values.put("uuid", uuid);
		// Because (uuid, id) is the primary key, saving an article again overwrites the cached
		// copy. The result is false only when SQLite reports -1.
		return open().insertWithOnConflict("rss_site", null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
	}

	/**
	 * The article text is passed in separately from the item. Callers with different item types
	 * can therefore supply their own article.
	 */
	static ContentValues itemValues(RssChannelItemInfo item, String article) {
		ContentValues values = new ContentValues();
		values.put("id", item.getId());
		values.put("resource_type", item.getResourceType());
		values.put("title", item.getTitle());
		values.put("author", item.getAuthor());
		values.put("description", item.getDescription());
		values.put("link", item.getLink());
		values.put("pub_date", item.getPubDate());
		values.put("source", item.getSource());
		values.put("source_url", item.getSourceUrl());
		values.put("chnl_uuid", item.getChnlUuid());
		values.put("adr_cover", item.getAdrCover());
		values.put("iph_cover", item.getIphCover());
		values.put("insert_time", item.getInsertTime());
		values.put("article", article);
		return values;
	}

	/**
	 * Columns are found by name, so the same code reads cursors from both rss_site and
	 * rss_favorite despite their extra columns. It returns the object it was given. For example,
	 * passing a new RssFavoriteInfo returns that same RssFavoriteInfo, now filled.
	 */
	static <T extends RssChannelItemInfo> T readItem(Cursor c, T item) {
		item.setId(c.getString(c.getColumnIndex("id")));
		item.setResourceType(c.getInt(c.getColumnIndex("resource_type")));
		item.setTitle(c.getString(c.getColumnIndex("title")));
		item.setAuthor(c.getString(c.getColumnIndex("author")));
		item.setDescription(c.getString(c.getColumnIndex("description")));
		item.setLink(c.getString(c.getColumnIndex("link")));
		item.setPubDate(c.getString(c.getColumnIndex("pub_date")));
		item.setSource(c.getString(c.getColumnIndex("source")));
		item.setSourceUrl(c.getString(c.getColumnIndex("source_url")));
		item.setChnlUuid(c.getString(c.getColumnIndex("chnl_uuid")));
		item.setAdrCover(c.getString(c.getColumnIndex("adr_cover")));
		item.setIphCover(c.getString(c.getColumnIndex("iph_cover")));
		item.setInsertTime(c.getInt(c.getColumnIndex("insert_time")));
		return item;
	}
}
