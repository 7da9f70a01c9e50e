package com.gartetor.util;

import android.app.Activity;

import com.gartetor.core.R;

public class AnimationHelper {

	/** Closes the screen with the slide-out that undoes the app's slide-in. */
	public static void finishWithAnimation(Activity activity) {
		activity.finish();
		activity.overridePendingTransition(R.anim.scale_in_left, R.anim.slide_out_right);
	}
}
