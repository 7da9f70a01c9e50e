/*
 * Holds module-wide settings as public static fields with no initial values, so each is null,
 * false or 0 until assigned. Util reads homeFolder to place each book's folder and ReaderExAction
 * to build the intent that opens the reader.
 */
package com.elnoren.other.util;

import android.net.Uri;

import java.io.File;

/** Settings of the book modules; each application assigns them in its static block. */
public class ConstantModule {
	public static String packageName;
	public static String provider_package_name;
	/**
	 * Root under which Util.getBookDirectory puts one folder per ssid; while null, new File(null,
	 * "<ssid>") resolves that name against the working directory.
	 */
	public static File homeFolder;
	public static String USER_ROOT_DIR;
	public static String USER_AGENT;
	public static String SS_VER;

	/**
	 * Action of the intent Util.getOpenIntent builds, which it limits to the app's own package.
	 */
	public static String ReaderExAction;
	public static String PathRequestActivityAction;
	public static String BookShelfAction;
	public static String HttpServerAction;
	public static String BookDownloadManagerAction;
	public static String HostActivityAction;
	public static String RSSDownloadServiceAction;
	public static String SettingsActivityAction;
	public static int SettingsActivityItemAccount;

	public static Uri BooksProviderModel_ALL_BOOKS_URI;
	public static Uri BooksProviderModel_BOOK_BY_ID_URI;
	public static Uri BooksProviderModel_BOOK_BY_PATH_URI;
	public static Uri ShlefProviderModel_ALL_BOOKS_URI_S;
	public static Uri ShlefProviderModel_BOOK_BY_ID_URI_S;
	public static Uri ShlefProviderModel_ALL_BOOKS_URI;
	public static Uri ShlefProviderModel_BOOK_BY_ID_URI;

	public static boolean isLibrary;
	public static boolean isReisterShuCangShow;
	public static boolean isAutoRetryDownload;

	/** The OPDS login of the host a download comes from. */
	public static String LoginName;
	public static String LoginPw;
}
