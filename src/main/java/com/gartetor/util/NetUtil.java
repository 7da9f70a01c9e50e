package com.gartetor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.CookieManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * HTTP GET helpers (through java.net.HttpURLConnection, so the JVM proxy settings apply), the
 * network state and small url helpers.
 */
public class NetUtil {

	private static final String TAG = NetUtil.class.getSimpleName();
	private static final int TIMEOUT = 20000;

	/**
	 * The body of a GET request decoded as UTF-8, or null when the request fails or the status
	 * is not 200.
	 */
	public static String getString(String url) {
		return get(url, false);
	}

	/**
	 * Like getString, and the cookies the response sets are stored in the WebView cookie store
	 * for that url, so the pages opened later share the session.
	 */
	public static String getStringAndCookie(String url) {
		return get(url, true);
	}

	private static String get(String url, boolean saveCookie) {
		if (url == null) {
			return null;
		}
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("GET");
			// the session of the login (see getStringAndCookie) travels with every request
			String cookie = CookieManager.getInstance().getCookie(url);
			if (cookie != null) {
				conn.setRequestProperty("Cookie", cookie);
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK) {
				L.e(TAG, "GET " + url + " -> " + code);
				return null;
			}
			if (saveCookie) {
				saveCookies(url, conn.getHeaderFields());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch (Exception e) {
			L.e(TAG, "GET " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void saveCookies(String url, Map<String, List<String>> headers) {
		CookieManager cookieManager = CookieManager.getInstance();
		for (Map.Entry<String, List<String>> header : headers.entrySet()) {
			if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
				for (String cookie : header.getValue()) {
					cookieManager.setCookie(url, cookie);
				}
			}
		}
	}

	/**
	 * Whether there is a connected active network.
	 */
	public static boolean checkNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return checkNetwork(context);
	}

	/**
	 * The query parameters of a url, decoded as UTF-8, in their order. A url without a query gives
	 * an empty list.
	 */
	public static List<NameValuePair> parseUrl(String url) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (url == null) {
			return params;
		}
		int index = url.indexOf('?');
		if (index == -1) {
			return params;
		}
		String query = url.substring(index + 1);
		int hash = query.indexOf('#');
		if (hash > -1) {
			query = query.substring(0, hash);
		}
		for (String pair : query.split("&")) {
			if (pair.length() == 0) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq > -1 ? pair.substring(0, eq) : pair;
			String value = eq > -1 ? pair.substring(eq + 1) : "";
			params.add(new BasicNameValuePair(decode(name), decode(value)));
		}
		return params;
	}

	private static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		} catch (IllegalArgumentException e) {
			return s;
		}
	}

	/**
	 * The value of the first parameter with this name, or null.
	 */
	public static String getParam(List<NameValuePair> params, String name) {
		if (params == null) {
			return null;
		}
		for (NameValuePair param : params) {
			if (param.getName().equals(name)) {
				return param.getValue();
			}
		}
		return null;
	}

	/**
	 * The host of a url with its port when it has one, for example "203.0.113.56:8080"; null when
	 * the url cannot be read.
	 */
	public static String getDomain(String url) {
		if (url == null) {
			return null;
		}
		try {
			String authority = new URL(url).getAuthority();
			return authority == null || authority.length() == 0 ? null : authority;
		} catch (Exception e) {
			return null;
		}
	}
}
