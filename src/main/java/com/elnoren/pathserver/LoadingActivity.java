package com.elnoren.pathserver;

import android.content.Intent;
import android.os.Bundle;

import com.elnoren.core.DefaultActivity;
import com.elnoren.readerex.R;

/**
 * A loading screen: shows a progress view while a subclass does its work in process(Intent) off
 * the main thread. The subclass opens the next screen or finishes this one itself (through its
 * handler), and may override onBackPressed/onStop to drop a result that comes too late.
 */
public abstract class LoadingActivity extends DefaultActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_path);
	}

	/** Runs process() with the intent that started this screen, on a background thread. */
	protected void loading() {
		final Intent intent = getIntent();
		new Thread() {
			@Override
			public void run() {
				process(intent);
			}
		}.start();
	}

	/**
	 * The work of the screen, called on a background thread. Its result is the subclass's own
	 * (both users answer 0 and report through their handlers).
	 */
	protected abstract int process(Intent intent);
}
