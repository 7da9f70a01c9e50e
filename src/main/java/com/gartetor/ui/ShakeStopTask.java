package com.gartetor.ui;

/** Ends a shake: asks the flip handler to show the page. */
public class ShakeStopTask implements Runnable {
	private final ShakeActivity activity;

	public ShakeStopTask(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.flipHandler.sendEmptyMessage(ShakeHandler.SHOW_PAGE);
	}
}
