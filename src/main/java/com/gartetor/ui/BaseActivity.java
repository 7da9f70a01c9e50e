package com.gartetor.ui;

import android.support.v4.app.FragmentActivity;

import com.gartetor.util.StatWrapper;

/** Base of the library's fragment screens: counts their sessions in the statistics. */
public class BaseActivity extends FragmentActivity {

	@Override
	protected void onResume() {
		super.onResume();
		StatWrapper.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatWrapper.onPause(this);
	}
}
