/*
 * Reads and writes the login state in the private "login_info" preferences: the mode, the card
 * username and password, the email and the school id. Each save uses commit, which writes
 * synchronously, so a value saved on a worker thread is stored before the next line runs.
 */
package com.gartetor.school;

import android.content.Context;
import android.content.SharedPreferences;

/** The login state of the user, kept in SharedPreferences. */
public class SaveLoginInfo {
	public static final int UNLOGIN = 0;
	public static final int LOGIN_ONLINE = 1;
	public static final int LOGIN_OFFLINE = 2;
	public static final int LOGIN_OFFLINE_HASCOOKIE = 3;

	private static final String PREFS = "login_info";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static int getMode(Context context) {
		// The UNLOGIN default makes a fresh install count as never logged in.
		return prefs(context).getInt("mode", UNLOGIN);
	}

	public static void saveMode(Context context, int mode) {
		prefs(context).edit().putInt("mode", mode).commit();
	}

	public static String getUsername(Context context) {
		return prefs(context).getString("username", "");
	}

	public static String getPassword(Context context) {
		return prefs(context).getString("password", "");
	}

	public static String getEmail(Context context) {
		return prefs(context).getString("email", "");
	}

	public static int getSchoolId(Context context) {
		// -1 until saveUser has run.
		return prefs(context).getInt("schoolId", -1);
	}

	public static void saveUser(Context context, String username, String password, int schoolId) {
		prefs(context).edit().putString("username", username).putString("password", password)
				.putInt("schoolId", schoolId).commit();
	}

	public static void saveEmail(Context context, String email) {
		prefs(context).edit().putString("email", email).commit();
	}
}
