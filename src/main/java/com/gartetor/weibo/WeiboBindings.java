package com.gartetor.weibo;

import android.content.Context;
import android.content.SharedPreferences;

import com.elnoren.weibo.R;
import com.gartetor.weibo.signin.WeiboSignIn;

/**
 * The accounts bound on the account-binding screen, per service (WeiboSignIn.SINA, TENCENT,
 * RENREN): the name the user signed in with and the token the sign-in gave (prefs "weibo_bindings").
 */
public class WeiboBindings {
	private static final String PREFS = "weibo_bindings";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static void bind(Context context, String service, String name, String token) {
		prefs(context).edit().putString(service + ".name", name).putString(service + ".token", token).commit();
	}

	public static void unbind(Context context, String service) {
		prefs(context).edit().remove(service + ".name").remove(service + ".token").commit();
	}

	/** The bound name, or null when the service is not bound. */
	public static String getName(Context context, String service) {
		return prefs(context).getString(service + ".name", null);
	}

	/** The bound token, or null when the service is not bound. */
	public static String getToken(Context context, String service) {
		return prefs(context).getString(service + ".token", null);
	}

	/** The service's name string. */
	static int label(String service) {
		if (WeiboSignIn.SINA.equals(service)) {
			return R.string.weibo_sina;
		}
		return WeiboSignIn.TENCENT.equals(service) ? R.string.weibo_tencent : R.string.weibo_renren;
	}
}
