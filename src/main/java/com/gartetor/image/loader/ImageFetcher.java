package com.gartetor.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.elnoren.util.Md5Util;
import com.gartetor.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Loads images by url (http through Java's proxy setting, or file:) on a background thread and
 * tells the listener on the main thread. Options decide whether the image is kept in memory and
 * in the disk cache under java.io.tmpdir.
 */
public class ImageFetcher {
	private static final String TAG = ImageFetcher.class.getSimpleName();

	private static ImageFetcher instance;

	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getByteCount();
		}
	};

	private final Handler handler = new Handler(Looper.getMainLooper());

	public static synchronized ImageFetcher getInstance() {
		if (instance == null) {
			instance = new ImageFetcher();
		}
		return instance;
	}

	public void load(final String url, final FetchOptions options, final ImageLoadListener listener) {
		Bitmap cached = options.isCacheInMemory() ? memoryCache.get(url) : null;
		if (cached != null) {
			listener.onLoadingComplete(url, cached);
			return;
		}
		new Thread() {
			@Override
			public void run() {
				final Bitmap bitmap = fetch(url, options);
				if (bitmap != null && options.isCacheInMemory()) {
					memoryCache.put(url, bitmap);
				}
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

	private Bitmap fetch(String url, FetchOptions options) {
		File diskFile = new File(new File(System.getProperty("java.io.tmpdir"), "image-cache"), Md5Util.strToMd5_32(url));
		if (options.isCacheOnDisk() && diskFile.exists()) {
			return BitmapFactory.decodeFile(diskFile.getPath());
		}
		try {
			InputStream in = new URL(url).openStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			if (bitmap != null && options.isCacheOnDisk()) {
				diskFile.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(diskFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.close();
			}
			return bitmap;
		} catch (Exception e) {
			L.e(TAG, "load " + url + " failed: " + e);
			return null;
		}
	}
}
