package com.gartetor.util;

import android.content.Context;

/** The login of the shucang OPDS library, kept in SharedPreferences like SaveLoginInfo. */
public class SaveOpdsLoginInfo {

	public static void saveOpdsShucangLoginInfo(Context context, String username, String password) {
		context.getSharedPreferences("opds_login_info", Context.MODE_PRIVATE).edit()
				.putString("shucang_username", username).putString("shucang_password", password).commit();
	}
}
