package com.elnoren.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;

/** The decoded book covers, the most recently used ones kept, by file. */
public class CoverBitmapCache {

	private final LruCache<String, Bitmap> cache;

	public CoverBitmapCache(int maxCount) {
		cache = new LruCache<String, Bitmap>(maxCount);
	}

	/** The cover in file; null when there is none or it can't be decoded. */
	public Bitmap get(File file) {
		String key = file.getAbsolutePath();
		Bitmap bitmap = cache.get(key);
		if (bitmap == null && file.isFile()) {
			bitmap = BitmapFactory.decodeFile(key);
			if (bitmap != null) {
				cache.put(key, bitmap);
			}
		}
		return bitmap;
	}

	/** Forgets file's cover (it has changed). */
	public void remove(File file) {
		cache.remove(file.getAbsolutePath());
	}
}
