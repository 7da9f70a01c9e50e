package com.elnoren.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** Shows one of the views it is handed, hiding the others: a plain view switcher (no GL). */
public class GLViewSwitcher extends FrameLayout {

	public GLViewSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows view (adding it on first use); true: the switch took place. */
	public boolean showNext(View view) {
		return show(view);
	}

	public boolean showPrevious(View view) {
		return show(view);
	}

	/** Pause and resume hooks of a GL surface; a plain switcher has nothing to pause. */
	public void onResume() {
	}

	public void onPause() {
	}

	private boolean show(View view) {
		if (view.getParent() != this) {
			if (view.getParent() != null) {
				((ViewGroup) view.getParent()).removeView(view);
			}
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setVisibility(child == view ? View.VISIBLE : View.GONE);
		}
		return true;
	}
}
