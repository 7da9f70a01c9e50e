package com.gartetor.util;

/** Sends one statistics event: a GET of its URL; a failure is only logged. */
public class EventRunnable implements Runnable {
	private final String url;

	public EventRunnable(String url) {
		this.url = url;
	}

	@Override
	public void run() {
		if (NetUtil.getString(url) == null) {
			L.e("EventRunnable", "event not sent: " + url);
		}
	}
}
