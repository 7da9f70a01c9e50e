/*
 * A toggle button whose setChecked first asks an optional listener; a false answer leaves the
 * state unchanged and fires no change.
 */
package com.elnoren.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

/** A ToggleButton that asks its BeforeCheckedChangeListener before it changes. */
public class XToggleButton extends ToggleButton {

	public interface BeforeCheckedChangeListener {
		/** false keeps the button as it is. */
		boolean beforeCheckedChanged(CompoundButton buttonView, boolean isChecked);
	}

	private BeforeCheckedChangeListener beforeCheckedChangeListener;

	public XToggleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBeforeCheckedChangeListener(BeforeCheckedChangeListener listener) {
		this.beforeCheckedChangeListener = listener;
	}

	@Override
	public void setChecked(boolean checked) {
		// The listener is asked only about a real change: setting the current state again, or
		// having no listener, goes straight through; taps reach here too, because toggle() calls
		// setChecked.
		if (beforeCheckedChangeListener != null && checked != isChecked()
				&& !beforeCheckedChangeListener.beforeCheckedChanged(this, checked)) {
			return;
		}
		super.setChecked(checked);
	}
}
