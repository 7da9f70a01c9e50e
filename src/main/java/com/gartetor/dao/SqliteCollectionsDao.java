/*
 * Stores the channels each owner has subscribed to at each school. Rows are unique per site id,
 * school and owner. An sorder column keeps the order the user chose. Queries return rows sorted by
 * sorder, with ties broken by insertion order. insert appends after the owner's existing rows, and
 * updateOrder rewrites the positions from a list.
 */
package com.gartetor.dao;

import java.util.ArrayList;
import java.util.List;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.gartetor.document.RssCollectionsInfo;

/**
 * The channels each user has subscribed to, per school: one row per site id, school and owner,
 * kept in the order the user gave them.
 */
public class SqliteCollectionsDao {
	private static final String TABLE = "collections";
	/**
	 * Split on ", ", this gives the projection used by query. The cursor indexes 0 to 5 there
	 * follow this order.
	 */
	private static final String COLUMNS = "site_id, school_id, owner, resource_type, name, cover";

	private static SqliteCollectionsDao instance;

	private final Context context;

	private SqliteCollectionsDao(Context context) {
		this.context = context;
	}

	public static synchronized SqliteCollectionsDao getInstance(Context context) {
		if (instance == null
				|| instance.context != context.getApplicationContext()) {
			instance = new SqliteCollectionsDao(context.getApplicationContext());
		}
		return instance;
	}

	private SQLiteDatabase db() {
		SQLiteDatabase db = DbHelper.open(context);
		// The UNIQUE clause carries ON CONFLICT REPLACE. A plain insert or update that collides on
		// (site_id, school_id, owner) therefore deletes the older row rather than failing.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
				+ " (site_id TEXT NOT NULL, school_id INTEGER, owner TEXT,"
				+ " resource_type INTEGER, name TEXT, cover TEXT, sorder INTEGER,"
				+ " UNIQUE (site_id, school_id, owner) ON CONFLICT REPLACE)");
		return db;
	}

	public List<RssCollectionsInfo> getAll() {
		// A null selection returns every row, for all owners and schools.
		return query(null, null);
	}

	/** The collections of one resource type that this owner subscribed to at this school. */
	public List<RssCollectionsInfo> getCollections(int schoolId, String owner,
			int resourceType) {
		return query("school_id = ? AND owner = ? AND resource_type = ?",
				new String[] { String.valueOf(schoolId), owner,
						String.valueOf(resourceType) });
	}

	private List<RssCollectionsInfo> query(String where, String[] args) {
		List<RssCollectionsInfo> list = new ArrayList<RssCollectionsInfo>();
		Cursor c = db().query(TABLE, COLUMNS.split(", "), where, args, null,
				null, "sorder, rowid");
		try {
			while (c.moveToNext()) {
				RssCollectionsInfo info = new RssCollectionsInfo();
				info.setSiteId(c.getString(0));
				info.setSchoolId(c.getInt(1));
				info.setOwner(c.getString(2));
				info.setResourceType(c.getInt(3));
				info.setName(c.getString(4));
				info.setCover(c.getString(5));
				list.add(info);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Adds the collection after the owner's others (a row with its key is replaced). */
	public void insert(RssCollectionsInfo info) {
		SQLiteDatabase db = db();
		// The next position is one past the highest position for this owner at this school, across
		// all resource types. For example, positions 0, 1 and 2 give 3. With no rows, MAX is NULL,
		// COALESCE turns it into -1, and the result is 0.
		Cursor c = db.rawQuery("SELECT COALESCE(MAX(sorder), -1) + 1 FROM "
				+ TABLE + " WHERE school_id = ? AND owner = ?", new String[] {
				String.valueOf(info.getSchoolId()), info.getOwner() });
		// The aggregate always yields one row. The 0 fallback applies only if the cursor is empty
		// anyway.
		int order = c.moveToFirst() ? c.getInt(0) : 0;
		c.close();
		ContentValues values = new ContentValues();
		values.put("site_id", info.getSiteId());
		values.put("school_id", info.getSchoolId());
		values.put("owner", info.getOwner());
		values.put("resource_type", info.getResourceType());
		values.put("name", info.getName());
		values.put("cover", info.getCover());
		values.put("sorder", order);
		// Inserting an existing key replaces that row. The new position was computed while the old
		// row still counted, so a re-added channel moves to the end.
		db.insert(TABLE, null, values);
	}

	public void delete(String siteId, int schoolId, String owner) {
		db().delete(TABLE, "site_id = ? AND school_id = ? AND owner = ?",
				new String[] { siteId, String.valueOf(schoolId), owner });
	}

	/** Moves all rows of this owner to the school. */
	public void updateSchoolIdByUsername(String username, int schoolId) {
		// UPDATE OR REPLACE resolves collisions by deleting the other row. If the owner already
		// has the same site at the target school, only the moved row is kept, and each row keeps
		// its old sorder.
		db().execSQL("UPDATE OR REPLACE " + TABLE
				+ " SET school_id = ? WHERE owner = ?", new Object[] {
				schoolId, username });
	}

	/** Saves the order of the owner's collections at the school as the order of siteIds. */
	public void updateOrder(List<String> siteIds, int schoolId, String owner) {
		SQLiteDatabase db = db();
		// All positions are written in one transaction. If any update throws, endTransaction runs
		// without setTransactionSuccessful and none of the new positions are kept.
		db.beginTransaction();
		try {
			for (int i = 0; i < siteIds.size(); i++) {
				ContentValues values = new ContentValues();
				// Each site gets its index in the list. For ["a","b"], a becomes 0 and b becomes
				// 1. Sites missing from the list keep their old sorder, and ids with no row update
				// nothing.
				values.put("sorder", i);
				db.update(TABLE, values,
						"site_id = ? AND school_id = ? AND owner = ?",
						new String[] { siteIds.get(i), String.valueOf(schoolId),
								owner });
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
