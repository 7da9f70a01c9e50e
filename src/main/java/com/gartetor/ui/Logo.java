package com.gartetor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.gartetor.R;

/** The splash screen: shows the logo, brings the school list up to date, then opens the app. */
public class Logo extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView logo = new ImageView(this);
		logo.setScaleType(ImageView.ScaleType.FIT_XY);
		logo.setImageResource(R.drawable.logo_bg);
		setContentView(logo);
		updateSchools();
		delayStart();
	}

	protected void updateSchools() {
	}

	/** Opens the library's main screen after a second. */
	protected void delayStart() {
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				startActivityWithAnim(new Intent(Logo.this, MainActivity.class));
			}
		}, 1000);
	}

	protected void startActivityWithAnim(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.alpha_in, R.anim.alpha_out);
		finish();
	}
}
