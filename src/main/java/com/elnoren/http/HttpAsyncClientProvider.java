package com.elnoren.http;

import android.content.Context;

import com.gartetor.util.NetUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * An HTTP client that runs its requests on its own worker thread (bridge before use, destroy when
 * done). Requests go through NetUtil, so Java's proxy setting applies.
 */
public class HttpAsyncClientProvider {

	/** The answer of a request, on the worker thread. */
	public interface ResponseListener {
		void onResponse(String body);
	}

	private ExecutorService worker;

	public synchronized void bridge(Context context) {
		if (worker == null) {
			worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
				@Override
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "http-async");
					t.setDaemon(true);
					return t;
				}
			});
		}
	}

	public synchronized boolean isReady() {
		return worker != null;
	}

	/** Nothing to wait for: the worker is ready once bridged. */
	public void awaitForReady() {
	}

	public synchronized void destroy() {
		if (worker != null) {
			worker.shutdown();
			worker = null;
		}
	}

	/** GETs url with NetUtil and hands the body (null on failure) to the listener, on the worker thread. */
	public synchronized void get(final String url, final ResponseListener listener) {
		if (worker == null) {
			bridge(null);
		}
		worker.execute(new Runnable() {
			@Override
			public void run() {
				listener.onResponse(NetUtil.getString(url));
			}
		});
	}
}
