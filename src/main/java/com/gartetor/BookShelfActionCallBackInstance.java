package com.gartetor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.elnoren.bookshelf.BookShelfManager;
import com.elnoren.core.util.StringUtil;
import com.elnoren.other.document.Book;
import com.elnoren.other.util.ConstantModule;
import com.gartetor.dao.SqliteLibraryLoginInfoDao;
import com.gartetor.document.OpdsLoginInfo;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.task.AsyncTaskListener;
import com.gartetor.util.NetUtil;

import org.apache.http.conn.util.PublicSuffixMatcherLoader;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** The library app's answers to the shelf's requests. */
public class BookShelfActionCallBackInstance implements BookShelfManager.BookShelfCallBack {

	/** Gives a book a new protocol: ssid, user and the expired protocol are added as parameters. */
	public static String RENEW_PATH_URL = "http://path.books.example/pathserver/renewpath.jsp";

	/** Books are added from the academic resources (their book channel). */
	@Override
	public void onAddBookAction(Activity activity) {
		Intent intent = new Intent().setClassName(activity, "com.belvoro.zheda.ResourceChannelActivity");
		intent.putExtra("backupTitle", "书架");
		activity.startActivity(intent);
		activity.overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
	}

	@Override
	public String getUserName(Context context) {
		if (SaveLoginInfo.getMode(context) == SaveLoginInfo.UNLOGIN) {
			return null;
		}
		return SaveLoginInfo.getUsername(context);
	}

	@Override
	public int getSchoolId(Context context) {
		return SaveLoginInfo.getSchoolId(context);
	}

	/** Asks the path server on a background thread; the answer goes to the listener on the main thread. */
	@Override
	public void onExecutePathExpired(Context context, final Book book, final AsyncTaskListener listener) {
		String user = getUserName(context);
		user = StringUtil.isEmpty(user) || user.equals("guest") ? "" : getSchoolId(context) + "_" + user;
		final String url;
		try {
			url = RENEW_PATH_URL + "?ssid=" + book.ssid + "&user=" + URLEncoder.encode(user, "UTF-8") + "&protocol="
					+ URLEncoder.encode(book.bookProtocol == null ? "" : book.bookProtocol, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		final Handler handler = new Handler(Looper.getMainLooper());
		listener.onPreExecute();
		new Thread() {
			@Override
			public void run() {
				String body = NetUtil.getString(url);
				String result = null;
				if (body != null) {
					try {
						JSONObject json = new JSONObject(body);
						result = json.optInt("errorCode") == 0 ? json.optString("protocol", null) : "验证错误";
					} catch (JSONException e) {
						result = null;
					}
				}
				final String path = result;
				handler.post(new Runnable() {
					@Override
					public void run() {
						listener.onPostExecute(path);
					}
				});
			}
		}.start();
	}

	/** The login stored for url's host (or its domain); none clears the login. */
	@Override
	public void onSetOpdsLoginInfo(Context context, String url) {
		ConstantModule.LoginName = null;
		ConstantModule.LoginPw = null;
		String host = url == null ? null : Uri.parse(url).getHost();
		if (StringUtil.isEmpty(host)) {
			return;
		}
		host = host.toLowerCase();
		for (OpdsLoginInfo info : new SqliteLibraryLoginInfoDao(context).getAll()) {
			String mainHost = info.getMainUrl() == null ? null : Uri.parse(info.getMainUrl()).getHost();
			if (StringUtil.isEmpty(mainHost)) {
				continue;
			}
			mainHost = mainHost.toLowerCase();
			int dot = mainHost.indexOf('.');
			// one label up, unless that is a public suffix (edu.cn) that other hosts share
			String domain = dot > -1 && mainHost.indexOf('.', dot + 1) > -1
					&& !PublicSuffixMatcherLoader.getDefault().matches(mainHost.substring(dot + 1)) ? mainHost.substring(dot + 1) : mainHost;
			if (host.equals(domain) || host.endsWith("." + domain)) {
				ConstantModule.LoginName = info.getUsername();
				ConstantModule.LoginPw = info.getPassword();
			}
		}
	}
}
