/*
 * Wraps the WebView and wait indicator found in a given parent view, turns on JavaScript, and
 * installs a WebViewClient. That client shows the indicator while a page loads and hides it on
 * finish or error. Each page event goes to the listener if one is set, and the field is read when
 * the event fires, so the listener can be set or replaced at any time. With useClientTool on and a
 * listener present, link navigation is handed to the listener instead of loading.
 */
package com.gartetor.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartetor.R;

/**
 * The web page part of a screen (layout web_client: the WebView and its wait bar). It tells its
 * WebClientListener what the page does; the links of a page that uses the client tools are
 * handed to the listener instead of being followed.
 */
public class WebClient {
	private final WebView webView;
	private final View pbWait;
	private WebClientListener webClientListener;
	private boolean useClientTool;

	public interface WebClientListener {
		void onOverridUrlLoading(WebView v, String url);

		void onPageStarted(WebView v, String url, Bitmap favicon);

		void onPageFinished(WebView v, String url);

		void onReceivedError(WebView v, int errorCode, String description, String failingUrl);

		void onReceivedSslError(WebView v, SslErrorHandler handler, SslError error);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public WebClient(View parent, boolean useClientTool) {
		this.useClientTool = useClientTool;
		// The parent view must contain views with these ids, because every later call uses them.
		webView = (WebView) parent.findViewById(R.id.webviewer);
		pbWait = parent.findViewById(R.id.pbWebClientWait);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true stops the WebView from loading the url itself. Without a listener
				// this returns false, so links are followed even when client tools are on.
				if (useClientTool && webClientListener != null) {
					webClientListener.onOverridUrlLoading(view, url);
					return true;
				}
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				pbWait.setVisibility(View.VISIBLE);
				if (webClientListener != null) {
					webClientListener.onPageStarted(view, url, favicon);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				pbWait.setVisibility(View.GONE);
				if (webClientListener != null) {
					webClientListener.onPageFinished(view, url);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// Hides the wait bar on errors too, so a failed load does not leave it showing.
				pbWait.setVisibility(View.GONE);
				if (webClientListener != null) {
					webClientListener.onReceivedError(view, errorCode, description, failingUrl);
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// With a listener, it is up to the listener to call proceed or cancel on the
				// handler. Without one the load is cancelled, so a page with a certificate error
				// is not shown.
				if (webClientListener != null) {
					webClientListener.onReceivedSslError(view, handler, error);
				} else {
					handler.cancel();
				}
			}
		});
	}

	public void setWebClientListener(WebClientListener webClientListener) {
		this.webClientListener = webClientListener;
	}

	public WebView getWebView() {
		return webView;
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}
}
