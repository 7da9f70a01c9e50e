/*
 * Accepts a fling only when it moves at least 80 dp sideways and at least twice as far sideways as
 * vertically; at density 1, dx 200 and dy 90 pass because 200 ≥ 80 and 200 ≥ 180. Subclasses
 * override the two hooks, and the left hook's result becomes onFling's.
 */
package com.gartetor.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/** Tells a mostly horizontal fling to the right or to the left. */
public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final int minDistance;

	public MyGestureListener(Context context) {
		minDistance = DisplayUtil.dp2px(context, 80);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (e1 == null || e2 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		if (Math.abs(dx) < minDistance || Math.abs(dx) < 2 * Math.abs(e2.getY() - e1.getY())) {
			return false;
		}
		if (dx > 0) {
			onFling2RightDetected();
			return true;
		}
		return onFling2Left();
	}

	public void onFling2RightDetected() {
	}

	public boolean onFling2Left() {
		return true;
	}
}
