/*
 * Wraps a ViewStub that becomes a search bar the first time show(true) is called. It wires the
 * bar's action button and its text field's search key to one doAction, which passes the typed
 * keyword to the listener.
 */
package com.elnoren.bookshelf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The search bar of a screen: inflated from its stub when first shown; its action button (or the
 * keyboard's search key) hands the keyword to the SearchBarActionListener.
 */
public class SearchBarControl implements View.OnClickListener, TextView.OnEditorActionListener {

	public interface SearchBarActionListener {
		void doAction(SearchBarControl sbarControl, String kw);
	}

	private final ViewStub stub;
	private final SearchBarActionListener listener;
	private View bar;
	private TextView keyword;

	public SearchBarControl(ViewStub stub, SearchBarActionListener listener) {
		this.stub = stub;
		this.listener = listener;
	}

	public void show(boolean show) {
		if (bar == null) {
			// Hiding a bar that was never shown does nothing and does not inflate it.
			if (!show) {
				return;
			}
			// Runs once, guarded by bar; a ViewStub cannot be inflated a second time.
			bar = stub.inflate();
			keyword = (TextView) bar.findViewById(R.id.keyword);
			keyword.setOnEditorActionListener(this);
			bar.findViewById(R.id.action).setOnClickListener(this);
		}
		bar.setVisibility(show ? View.VISIBLE : View.GONE);
		if (show) {
			keyword.requestFocus();
		}
	}

	public boolean isShown() {
		return bar != null && bar.getVisibility() == View.VISIBLE;
	}

	@Override
	public void onClick(View v) {
		doAction();
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Any other editor action returns false, so the default handling still happens.
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			doAction();
			return true;
		}
		return false;
	}

	private void doAction() {
		// With a null listener, searches are ignored.
		if (listener != null) {
			listener.doAction(this, keyword.getText().toString());
		}
	}
}
