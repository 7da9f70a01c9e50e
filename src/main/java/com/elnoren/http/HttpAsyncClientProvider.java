package com.elnoren.http;

import android.content.Context;

import com.gartetor.util.L;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * An HTTP client that runs its requests on its own worker thread (bridge before use, destroy when
 * done). Requests go through HttpURLConnection, so Java's proxy setting applies.
 */
public class HttpAsyncClientProvider {

	/** The answer of a request, on the worker thread. */
	public interface ResponseListener {
		void onResponse(int status, String body);

		void onFailure(IOException e);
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

	/** GETs url (with the user agent when not null) and hands the answer to the listener. */
	public synchronized void get(final String url, final String userAgent, final ResponseListener listener) {
		if (worker == null) {
			bridge(null);
		}
		worker.execute(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
					if (userAgent != null) {
						conn.setRequestProperty("User-Agent", userAgent);
					}
					int status = conn.getResponseCode();
					InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					if (in != null) {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) > 0) {
							body.write(buffer, 0, n);
						}
						in.close();
					}
					listener.onResponse(status, body.toString("UTF-8"));
				} catch (IOException e) {
					L.e("HttpAsyncClientProvider", url + ": " + e);
					listener.onFailure(e);
				}
			}
		});
	}
}
