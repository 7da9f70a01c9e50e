package com.gartetor.logic;

import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.push.PushMessageManager;
import com.gartetor.WebInterfaces;
import com.gartetor.util.L;
import com.gartetor.util.NetUtil;
import com.gartetor.util.ProductConfig;

/**
 * Registers this client for push messages with the portal once the push module is bound, and
 * cancels the registration; each outcome is kept in preferences so it is done only once.
 */
public class PushProxy implements PushMessageManager.PushActionListener {
	private static final String TAG = PushProxy.class.getSimpleName();
	private static final String PREFS = "push_proxy";
	private static final String ADD_CLIENT = "addClient";
	private static final String FIRST_ADD_CLIENT = "firstAddClient";
	private static final String CANCEL_CLIENT = "cancelClient";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	@Override
	public void onBind(Context context, String channelId, String userId) {
		prefs(context).edit().putString("channelId", channelId).putString("userId", userId).commit();
	}

	public boolean checkAddClientSuccess(Context context) {
		return prefs(context).getBoolean(ADD_CLIENT, false);
	}

	public boolean checkFirstAddClientSuccess(Context context) {
		return prefs(context).getBoolean(FIRST_ADD_CLIENT, false);
	}

	public boolean checkCancelClientSuccess(Context context) {
		return prefs(context).getBoolean(CANCEL_CLIENT, false);
	}

	public void addClient(Context context) {
		request(context, WebInterfaces.PUSH_ADD_CLIENT, ADD_CLIENT, CANCEL_CLIENT);
	}

	public void addClientForFirst(Context context) {
		request(context, WebInterfaces.PUSH_ADD_CLIENT, FIRST_ADD_CLIENT, CANCEL_CLIENT);
	}

	public void cancelClient(Context context) {
		request(context, WebInterfaces.PUSH_CANCEL_CLIENT, CANCEL_CLIENT, ADD_CLIENT);
	}

	/** Sends the request off the main thread; on an answer records done and clears the opposite. */
	private void request(final Context context, String format, final String done, final String undone) {
		SharedPreferences prefs = prefs(context);
		final String url = String.format(format, prefs.getString("channelId", ""), prefs.getString("userId", ""),
				ProductConfig.productId);
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = NetUtil.getString(url);
				L.i(TAG, url + " -> " + result);
				if (result != null) {
					prefs(context).edit().putBoolean(done, true).putBoolean(undone, false).commit();
				}
			}
		}).start();
	}
}
