package com.gartetor.school;

import android.content.Context;

public class UserInfoUtil {

	/** The id of the logged-in user (the library account name), or null when nobody is logged in. */
	public static String getUid(Context context) {
		if (SaveLoginInfo.getMode(context) == SaveLoginInfo.UNLOGIN) {
			return null;
		}
		return SaveLoginInfo.getUsername(context);
	}
}
