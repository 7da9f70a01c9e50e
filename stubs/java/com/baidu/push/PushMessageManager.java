package com.baidu.push;

import android.content.Context;

import java.util.UUID;

/**
 * Stand-in for the Baidu push module (no registry serves it, and its cloud can't be reached). Binding
 * makes a local channel and user id, stores them and hands them to the listener, as the real
 * module does once the cloud answers.
 */
public class PushMessageManager {
	private static PushMessageManager instance;

	private PushActionListener listener;

	public static synchronized PushMessageManager getIntstance() {
		if (instance == null) {
			instance = new PushMessageManager();
		}
		return instance;
	}

	public void setPushActionListener(PushActionListener listener) {
		this.listener = listener;
	}

	public void bind(Context context) {
		String channelId = UUID.randomUUID().toString();
		String userId = UUID.randomUUID().toString();
		PushSharedPreferences.get(context).edit().putBoolean("bound", true).commit();
		if (listener != null) {
			listener.onBind(context, channelId, userId);
		}
	}

	public interface PushActionListener {
		void onBind(Context context, String channelId, String userId);
	}
}
