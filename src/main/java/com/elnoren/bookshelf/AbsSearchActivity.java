package com.elnoren.bookshelf;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;

import roboguice.activity.RoboActivity;

/**
 * A screen with a search bar (the stub R.id.bookshelf_search_bar_stub in its layout), shown by the
 * search key or the menu key; a screen that is a SearchBarActionListener gets the searches. Views
 * are looked up in injectViews() with view() and create().
 */
public abstract class AbsSearchActivity extends RoboActivity {

	private SearchBarControl searchBar;

	protected abstract void injectViews();

	/** Inflates a layout without a parent. */
	protected View create(int layout) {
		return getLayoutInflater().inflate(layout, null);
	}

	protected View view(int id) {
		return findViewById(id);
	}

	protected View view(View parent, int id) {
		return parent.findViewById(id);
	}

	@Override
	public boolean onSearchRequested() {
		if (searchBar == null) {
			searchBar = new SearchBarControl((ViewStub) view(R.id.bookshelf_search_bar_stub),
					this instanceof SearchBarControl.SearchBarActionListener ? (SearchBarControl.SearchBarActionListener) this
							: null);
		}
		searchBar.show(!searchBar.isShown());
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return onSearchRequested();
		}
		return super.onKeyUp(keyCode, event);
	}
}
