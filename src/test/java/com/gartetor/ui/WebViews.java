package com.gartetor.ui;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/** Finds the WebView that a WebAppViewerFragment put under a view. */
public class WebViews {

	public static WebView find(View view) {
		if (view instanceof WebView) {
			return (WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			WebView found = find(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
