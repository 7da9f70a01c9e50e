package com.gartetor.ui;

import android.content.Intent;

/** A screen to start together with its enter and exit animations (0: none). */
public class ActivityIntent {
	private Intent intent;
	private int enterAnim;
	private int exitAnim;

	public ActivityIntent(Intent intent, int enterAnim, int exitAnim) {
		this.intent = intent;
		this.enterAnim = enterAnim;
		this.exitAnim = exitAnim;
	}

	public Intent getIntent() {
		return intent;
	}

	public int getEnterAnim() {
		return enterAnim;
	}

	public int getExitAnim() {
		return exitAnim;
	}
}
