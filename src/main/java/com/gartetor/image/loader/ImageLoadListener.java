package com.gartetor.image.loader;

import android.graphics.Bitmap;

/** Told on the main thread how an ImageFetcher load ended. */
public interface ImageLoadListener {

	void onLoadingComplete(String url, Bitmap bitmap);

	void onLoadingFailed(String url);
}
