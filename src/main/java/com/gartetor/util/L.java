/*
 * Log helpers for info and error lines that use the tag "gartetor" when none is given; a null
 * message logs as "null".
 */
package com.gartetor.util;

import android.util.Log;

public class L {
	private static final String TAG = "gartetor";

	public static void i(String msg) {
		i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void e(String msg) {
		e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
