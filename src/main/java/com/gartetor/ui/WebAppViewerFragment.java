package com.gartetor.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnoren.core.util.StringUtil;
import com.gartetor.document.WebViewerParams;

/**
 * A web page inside a screen, as WebViewerParams describe it: toolbar type 1 puts a title bar with
 * the title above the page; the page is the html when there is some, else the url.
 */
public class WebAppViewerFragment extends Fragment {
	private static final String PARAMS = "webViewerParams";

	private TextView tvTitle;

	private WebView webView;

	public static WebAppViewerFragment newInstance(WebViewerParams params) {
		WebAppViewerFragment fragment = new WebAppViewerFragment();
		Bundle args = new Bundle();
		args.putSerializable(PARAMS, params);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(getActivity());
		layout.setOrientation(LinearLayout.VERTICAL);
		tvTitle = new TextView(getActivity());
		tvTitle.setTextSize(20);
		tvTitle.setPadding(20, 20, 20, 20);
		layout.addView(tvTitle);
		webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		// links open inside the page, not in a browser
		webView.setWebViewClient(new WebViewClient());
		layout.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		loadParams((WebViewerParams) getArguments().getSerializable(PARAMS));
		return layout;
	}

	/** Shows these params; before the view exists they wait in the arguments. */
	public void loadParams(WebViewerParams params) {
		getArguments().putSerializable(PARAMS, params);
		if (webView == null) {
			return;
		}
		tvTitle.setText(params.getTitle());
		tvTitle.setVisibility(params.getToolbarType() == 1 ? View.VISIBLE : View.GONE);
		if (!StringUtil.isEmpty(params.getHtml())) {
			webView.loadDataWithBaseURL(null, params.getHtml(), "text/html", "utf-8", null);
		} else if (!StringUtil.isEmpty(params.getUrl())) {
			webView.loadUrl(params.getUrl());
		}
	}

	public boolean canGoBack() {
		return webView != null && webView.canGoBack();
	}

	public void goBack() {
		webView.goBack();
	}
}
