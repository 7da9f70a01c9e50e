package com.gartetor.dao;

import android.content.Context;
import android.content.SharedPreferences;

/** The subscription module's small settings, kept in SharedPreferences. */
public class RssSharedData {
	private static final String PREFS = "rss_shared_data";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static int getMyStyle(Context context) {
		return prefs(context).getInt("myStyle", 0);
	}

	/** Changes whenever a screen changes the local subscription list. */
	public static long getSubscriptionVersionCode(Context context) {
		return prefs(context).getLong("subscriptionVersion", 0);
	}

	public static void saveSubscriptionVersionCode(Context context, long version) {
		prefs(context).edit().putLong("subscriptionVersion", version).commit();
	}

	public static boolean isSiteCoversMoveToNewFolder(Context context) {
		return prefs(context).getBoolean("siteCoversMoved", false);
	}

	public static void saveFavoriteVersion(Context context, long version) {
		prefs(context).edit().putLong("favoriteVersion", version).commit();
	}

	public static String getIgnoreVersionName(Context context) {
		return prefs(context).getString("ignoreVersionName", "");
	}

	public static void saveIgnoreVersionName(Context context, String versionName) {
		prefs(context).edit().putString("ignoreVersionName", versionName).commit();
	}
}
