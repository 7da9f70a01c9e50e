package com.gartetor.ui;

import android.os.Handler;
import android.os.Message;

/** SHOW_PAGE: flips from the shake hint to the page, (re)loads it and listens for the next shake. */
public class ShakeHandler extends Handler {
	static final int SHOW_PAGE = 1;

	private final ShakeActivity activity;

	public ShakeHandler(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SHOW_PAGE:
			if (activity.viewFlipper.getDisplayedChild() == 0) {
				activity.viewFlipper.showNext();
			}
			activity.showViewer();
			activity.registerSensor();
			break;
		}
	}
}
