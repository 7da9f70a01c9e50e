package com.gartetor.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A row of dots, one per page, the current page's in the selected colour. Touching the row and
 * sliding along it selects the page under the finger.
 */
public class PagerIndicators extends LinearLayout {
	private static final int NORMAL_COLOR = 0xFFBBBBBB;

	private PagerIndicatorsListener listener;
	private int selectedColor = 0xFF3A7BD5;
	private int selected;
	private int touchedPage = -1;

	public PagerIndicators(Context context) {
		this(context, null);
	}

	public PagerIndicators(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	public void setPagerIndicatorsListener(PagerIndicatorsListener listener) {
		this.listener = listener;
	}

	/** Adds dots until there is one for each of pageCount pages. */
	public void addPage(int pageCount) {
		int size = (int) (8 * getResources().getDisplayMetrics().density);
		while (getChildCount() < pageCount) {
			View dot = new View(getContext());
			GradientDrawable shape = new GradientDrawable();
			shape.setShape(GradientDrawable.OVAL);
			dot.setBackgroundDrawable(shape);
			LayoutParams params = new LayoutParams(size, size);
			params.setMargins(size / 2, 0, size / 2, 0);
			addView(dot, params);
		}
		paint();
	}

	public void clear() {
		removeAllViews();
	}

	public void setSelectedIndicator(int page) {
		selected = page;
		paint();
	}

	public void setSelectedColor(int color) {
		selectedColor = color;
		paint();
	}

	private void paint() {
		for (int i = 0; i < getChildCount(); i++) {
			GradientDrawable shape = (GradientDrawable) getChildAt(i).getBackground();
			shape.setColor(i == selected ? selectedColor : NORMAL_COLOR);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listener == null || getWidth() == 0) {
			return false;
		}
		int total = listener.getTotalPage();
		int page = (int) (event.getX() * total / getWidth());
		page = Math.max(0, Math.min(total - 1, page));
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (page != touchedPage) {
				touchedPage = page;
				listener.onIndicatorSelected(page);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			listener.onIndicatorSelectEnd(page);
			touchedPage = -1;
			break;
		}
		return true;
	}

	public interface PagerIndicatorsListener {
		void onIndicatorSelected(int page);

		void onIndicatorSelectEnd(int page);

		int getTotalPage();
	}
}
