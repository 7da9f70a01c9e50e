package com.gartetor.weibo.signin;

import com.gartetor.util.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the sign-in and posting services of Sina Weibo, Tencent Weibo and RenRen, whose
 * SDKs no registry serves. Signing in grants a binding (a token) to any name the user enters;
 * signing out drops it; a post with a token of that service is taken and kept in posted().
 */
public class WeiboSignIn {
	public static final String SINA = "sina";
	public static final String TENCENT = "tencent";
	public static final String RENREN = "renren";
	/** The services, in the order the screens list them. */
	public static final String[] SERVICES = { SINA, TENCENT, RENREN };

	private static final List<String> posted = Collections.synchronizedList(new ArrayList<String>());

	/** The token that binds the name to the service, or null for no name. */
	public static String signIn(String service, String name) {
		if (name == null || name.trim().length() == 0) {
			return null;
		}
		return service + ":" + name.trim();
	}

	/** Drops the binding; true when the token was one of the service. */
	public static boolean signOut(String service, String token) {
		return nameOf(service, token) != null;
	}

	/** Posts the status (with its link) for the token; false for no token of that service or more than 140 characters. */
	public static boolean post(String service, String token, String text, String url) {
		String name = nameOf(service, token);
		if (name == null || text == null || text.length() > 140) {
			return false;
		}
		L.i("WeiboSignIn", service + " " + name + ": " + text);
		posted.add(service + "/" + name + ": " + text + (url == null ? "" : " <" + url + ">"));
		return true;
	}

	/** What was posted so far, as "service/name: text <url>". */
	public static List<String> posted() {
		return new ArrayList<String>(posted);
	}

	private static String nameOf(String service, String token) {
		if (token == null || !token.startsWith(service + ":") || token.length() == service.length() + 1) {
			return null;
		}
		return token.substring(service.length() + 1);
	}
}
