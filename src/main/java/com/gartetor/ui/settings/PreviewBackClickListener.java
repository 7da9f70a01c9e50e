package com.gartetor.ui.settings;

import android.view.View;

/** The preview's back button: leaves without a result. */
public class PreviewBackClickListener implements View.OnClickListener {
	private final ImagePreviewActivity activity;

	public PreviewBackClickListener(ImagePreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
