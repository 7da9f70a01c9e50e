package com.elnoren.download.dao;

import android.content.Context;

import com.elnoren.other.dao.SqliteShelfDao;
import com.google.inject.Inject;

/** The shelf DAO that the app's module binds IShelfDao to. */
public class ShelfDao extends SqliteShelfDao {

	@Inject
	public ShelfDao(Context context) {
		super(context);
	}
}
