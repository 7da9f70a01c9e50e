package com.elnoren.bookshelf.dao;

import android.net.Uri;

import com.elnoren.other.util.ConstantModule;

/** The shelf provider's addresses, as the application configures them. */
public class ShlefProviderModel {

	/** Shelf rows with their book's data (ShelfProvider). */
	public static final Uri ALL_BOOKS_URI = ConstantModule.ShlefProviderModel_ALL_BOOKS_URI;
}
