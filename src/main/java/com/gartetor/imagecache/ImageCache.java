package com.gartetor.imagecache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import java.io.File;

/** The images read from local files (covers, article images), kept in memory by path. */
public class ImageCache {
	private static ImageCache instance;

	private final LruCache<String, Bitmap> bitmaps = new LruCache<String, Bitmap>(4 * 1024 * 1024) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			return value.getRowBytes() * value.getHeight();
		}
	};

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	/** The image of a local file, or null when there is no such file or it is no image. */
	public Bitmap getLocalImgByPath(String path) {
		if (path == null || !new File(path).exists()) {
			if (path != null) {
				bitmaps.remove(path);
			}
			return null;
		}
		Bitmap bitmap = bitmaps.get(path);
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeFile(path);
			if (bitmap != null) {
				bitmaps.put(path, bitmap);
			}
		}
		return bitmap;
	}
}
