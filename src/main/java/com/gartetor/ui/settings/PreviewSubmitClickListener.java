package com.gartetor.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belvoro.R;
import com.gartetor.util.ToastManager;

import java.io.File;

/**
 * The preview's submit button: saves the shown picture as a PNG in the cache folder and returns
 * it (data: its file URI, extra "imagePath": its path) with RESULT_OK.
 */
public class PreviewSubmitClickListener implements View.OnClickListener {
	private final ImagePreviewActivity activity;

	public PreviewSubmitClickListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		File file = new File(activity.getCacheDir(), "preview_" + System.currentTimeMillis() + ".png");
		if (!activity.saveBitmap(activity.previewBitmap, file)) {
			ToastManager.showTextToast(activity, R.string.loading_failed);
			return;
		}
		Intent data = new Intent();
		data.setData(Uri.fromFile(file));
		data.putExtra("imagePath", file.getPath());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
