package com.gartetor.ui;

import android.view.View;

/** The title bar's back button: the same as the back key (back in the page first). */
public class ShakeBackClickListener implements View.OnClickListener {
	private final ShakeActivity activity;

	public ShakeBackClickListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
