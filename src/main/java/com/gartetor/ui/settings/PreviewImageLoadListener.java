/*
 * Receives the outcome of one image load for ImagePreviewActivity and writes it straight into that
 * activity's fields. On success the bitmap becomes previewBitmap, which the submit button later
 * saves, and it is shown. On failure previewBitmap keeps whatever it held before.
 */
package com.gartetor.ui.settings;

import android.graphics.Bitmap;
import android.view.View;

import com.belvoro.R;
import com.gartetor.image.loader.ImageLoadListener;
import com.gartetor.util.L;
import com.gartetor.util.ToastManager;

/** Shows the fetched picture in the preview, or tells that it failed; the bar goes either way. */
public class PreviewImageLoadListener implements ImageLoadListener {
	private static final String TAG = PreviewImageLoadListener.class.getSimpleName();
	private final ImagePreviewActivity activity;
	private final String flag;

	public PreviewImageLoadListener(ImagePreviewActivity activity, String flag) {
		this.activity = activity;
		// The flag is used only in the log lines.
		this.flag = flag;
	}

	@Override
	public void onLoadingComplete(String url, Bitmap bitmap) {
		L.i(TAG, "loaded " + url + ", flag:" + flag);
		activity.progressBar.setVisibility(View.GONE);
		activity.previewBitmap = bitmap;
		activity.imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onLoadingFailed(String url) {
		L.i(TAG, "failed " + url + ", flag:" + flag);
		activity.progressBar.setVisibility(View.GONE);
		ToastManager.showTextToast(activity, R.string.loading_failed);
	}
}
