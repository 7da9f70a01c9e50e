/*
 * The view slides horizontally between scrollX 0, which shows the content, and scrollX equal to
 * the menu's width, which shows the menu. Measuring and layout place the children side by side.
 * onInterceptTouchEvent claims a drag only when it is mostly horizontal and moves toward the other
 * screen. onTouchEvent then moves the view with the finger. On release, snapToScreen picks a
 * screen by fling speed or by how far the drag went. A Scroller animates the snap, and
 * computeScroll steps it frame by frame. setNeedIntercept(false) leaves all touches to the
 * children.
 */
package com.belvoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two screens side by side: screen 0 is the content (its first child), screen 1 the menu (its
 * second child) that slides in from the right over three quarters of the width.
 */
public class RightSlidingMenuView extends ViewGroup {
	private final Scroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private int currentScreen;
	private boolean needIntercept = true;
	/** Set while a drag holds the view to horizontal sliding. */
	private boolean locked;
	private float lastX;
	private float downX;
	private float downY;

	public RightSlidingMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		// Four times the system minimum, so only a clear flick picks the screen by speed.
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
	}

	private int menuWidth() {
		// With fewer than two children the width is 0, so every scroll target stays at 0.
		return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Integer math: a width of 1080 gives the menu 810.
			int childWidth = i == 0 ? width : width * 3 / 4;
			getChildAt(i).measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
			left += child.getMeasuredWidth();
		}
		// Each layout jumps straight back to the current screen, using the menu width just
		// measured.
		scrollTo(currentScreen == 0 ? 0 : menuWidth(), 0);
	}

	public void snapToScreen(int screen) {
		// Any screen number other than 0 means the menu.
		currentScreen = screen == 0 ? 0 : 1;
		int target = currentScreen == 0 ? 0 : menuWidth();
		// A 300 ms animation from the current offset; computeScroll applies it.
		scroller.startScroll(getScrollX(), 0, target - getScrollX(), 0, 300);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			// Asks for another frame until the scroller reports it is done.
			postInvalidate();
		}
	}

	public boolean isDefaultScreenShowing() {
		return currentScreen == 0;
	}

	public boolean isScrollFinished() {
		return scroller.isFinished();
	}

	public void setNeedIntercept(boolean needIntercept) {
		this.needIntercept = needIntercept;
	}

	public void unlock() {
		locked = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!needIntercept) {
			return false;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			downY = ev.getY();
			// Every new gesture starts unlocked, so the children get it until a qualifying drag.
			locked = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = ev.getX() - downX;
			// Content may drag left to open the menu; an open menu may drag right to close it.
			if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
					&& (currentScreen == 0 ? dx < 0 : dx > 0)) {
				locked = true;
				// lastX restarts here, so the first move in onTouchEvent does not jump by the slop
				// distance.
				lastX = ev.getX();
			}
			break;
		default:
			break;
		}
		// Once locked, this returns true and later events of the gesture go to onTouchEvent.
		return locked;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The tracker is obtained on first use and recycled when the finger lifts or the gesture
		// is cancelled.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger left raises scrollX and reveals the menu. With a menu width of
			// 810, a computed -20 is clamped to 0.
			int scrollX = (int) (getScrollX() + lastX - ev.getX());
			scrollTo(Math.max(0, Math.min(menuWidth(), scrollX)), 0);
			lastX = ev.getX();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			// Velocity is in pixels per second. Positive means the finger moved right, which
			// closes the menu.
			if (velocity > minFlingVelocity) {
				snapToScreen(0);
			} else if (velocity < -minFlingVelocity) {
				snapToScreen(1);
			} else {
				// Without a fling, past halfway wins: with a width of 810, scrollX 500 is more
				// than 405, so the menu shows.
				snapToScreen(getScrollX() > menuWidth() / 2 ? 1 : 0);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			locked = false;
			return true;
		default:
			return true;
		}
	}
}
