package com.gartetor.school;

import com.gartetor.WebInterfaces;
import com.gartetor.util.NetUtil;

/** Test helper: a session at the portal stub. */
public class StubLogin {

	/** Logs in at the stub like LoginHelper does, so that the session cookie is stored. */
	public static void login(String username, String password) {
		NetUtil.getStringAndCookie(String.format(WebInterfaces.LOGIN_PARAM, 656, username, password));
	}
}
