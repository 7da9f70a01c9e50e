package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.gartetor.util.L;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads images by url (http through Java's proxy setting, or file:) on a background thread and
 * tells the listener on the main thread. It keeps no cache: its callers turn caching off.
 */
public class ImageFetcher {
	private static final String TAG = ImageFetcher.class.getSimpleName();

	private static ImageFetcher instance;

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized ImageFetcher getInstance() {
		if (instance == null) {
			instance = new ImageFetcher();
		}
		return instance;
	}

	public void load(final String url, final FetchOptions options, final ImageLoadListener listener) {
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (bitmap != null) {
							listener.onLoadingComplete(url, bitmap);
						} else {
							listener.onLoadingFailed(url);
						}
					}
				});
			}
		}.start();
	}

	private Bitmap fetch(String url) {
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (Exception e) {
			L.e(TAG, "load " + url + " failed: " + e);
			return null;
		}
	}
}
