package com.belvoro.zheda;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartetor.ApplicationConfig;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.WebAppWebViewer;
import com.gartetor.ui.WebClient;
import com.gartetor.util.L;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.jalvitec.R;

public class WebViewActivity extends WebAppWebViewer implements
		WebClient.WebClientListener, View.OnClickListener {
	private static final String TAG = WebViewActivity.class.getSimpleName();
	private WebViewActivity context;
	private String redirectUrl;
	private TextView tvEmpty;
	/**
	 * Set by an error and cleared when the next page starts, so onPageFinished can tell whether
	 * the load failed.
	 */
	private boolean loadFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		webClient.setWebClientListener(this);
		context = this;
		tvEmpty = (TextView) findViewById(R.id.tvEmpty);
		tvEmpty.setOnClickListener(this);
	}
	
	@Override
	public void onOverridUrlLoading(WebView view, String url) {
		L.i(TAG, "onOverridUrlLoading url:" + url);
		try {
			// The markers are written in upper case because the URL is upper-cased before
			// matching, which makes the match case-insensitive. A marker is found anywhere in the
			// URL, not only at its start.
			String loginPrex = "CLIENT://USER_LOGIN";
			String loginPrex2 = "CLIENT://USER_LOGIN?backurl=";
			String scholarShipPrex = "CLIENT://ACDEMIC_RESOURCE";

			if (url.toUpperCase().contains(loginPrex)) {
				// The page after login is the back url, wherever the marker stands; a link without
				// one comes back to the page shown now.
				int backUrlIndex = url.toUpperCase().indexOf(loginPrex2.toUpperCase());
				redirectUrl = backUrlIndex < 0 ? webClient.getWebView().getUrl()
						: url.substring(backUrlIndex + loginPrex2.length());
				login();
				return;
			} else if (url.toUpperCase().contains(scholarShipPrex)) {
				// The resource screen opens only when the user is logged in online, and it
				// receives the current title as "backupTitle". A logged-out user gets a dialog and
				// an offline user gets a toast.
				if (pleaseLoginFirst()) {
					Intent intent = new Intent(context,
							ResourceChannelActivity.class);
					intent.putExtra("backupTitle", getIntent()
							.getStringExtra("title"));
					startActivity(intent);
					overridePendingTransition(
							com.gartetor.core.R.anim.slide_in_right,
							com.gartetor.core.R.anim.scale_out_left);
					StatWrapper.onOpenAcdemicResource(context);
				}
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Only URLs without either marker reach this line, since the handled cases return first;
		// an exception while matching is printed, and the URL is then loaded normally.
		webClient.loadUrl(url);
	}
	
	/**
	 * Returns false and prompts when the user is logged out or offline. The login screen here is
	 * started without a result, so nothing is reopened after logging in.
	 */
	private boolean pleaseLoginFirst() {
		boolean isLogin = true;
		if (SaveLoginInfo.getMode(context) == SaveLoginInfo.UNLOGIN) {
			new AlertDialog.Builder(context)
					.setTitle(R.string.please_login)
					.setMessage(R.string.please_login_msg)
					.setPositiveButton(com.gartetor.core.R.string.yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setAction(ApplicationConfig.SelectSchoolOrLogin);
									startActivity(intent);
									context.overridePendingTransition(
											com.gartetor.core.R.anim.slide_in_bottom,
											R.anim.hold);
								}
							}).setNegativeButton(R.string.no, null).create()
					.show();
			isLogin = false;
		} else if (SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_OFFLINE) {
			ToastManager.showNoNetWorkMessage(context);
			isLogin = false;
		}
		return isLogin;
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap favicon) {
		// tvEmpty is visible only after an error, so these callbacks touch it only then. A load
		// that fails reports its error before it finishes, so the prompt stays for it.
		loadFailed = false;
		if(tvEmpty.getVisibility()==View.VISIBLE)
			tvEmpty.setText("正在加载...");
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		if(tvEmpty.getVisibility()==View.VISIBLE && !loadFailed)
			tvEmpty.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode,
			String description, String failingUrl) {
		L.i(TAG, "onReceivedError " + errorCode + ", " + description);
		loadFailed = true;
		tvEmpty.setVisibility(View.VISIBLE);
		tvEmpty.setText("点击屏幕，重新加载");
	}

	@Override
	public void onReceivedSslError(WebView webView, SslErrorHandler handler,
			SslError error) {
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Logged out: offers the login screen and returns false. Online: loads the saved back URL.
	 * Offline: shows a no-network toast.
	 */
	private boolean login() {
		if (SaveLoginInfo.getMode(context) == SaveLoginInfo.UNLOGIN) {
			new AlertDialog.Builder(context)
					.setTitle(R.string.please_login)
					.setMessage(R.string.please_login_msg)
					.setPositiveButton(com.gartetor.core.R.string.yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setAction(ApplicationConfig.SelectSchoolOrLogin);
									// Request code 0 is the one onActivityResult checks before
									// loading the back URL.
									startActivityForResult(intent, 0);
									context.overridePendingTransition(
											com.gartetor.core.R.anim.slide_in_bottom,
											R.anim.hold);
								}
							}).setNegativeButton(R.string.no, null).create()
					.show();
			return false;
		} else if (SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_ONLINE) {
			url = redirectUrl;
			webClient.getWebView().loadUrl(url);
		} else if (SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_OFFLINE) {
			ToastManager.showNoNetWorkMessage(context);
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful login result loads the saved page; a cancelled login leaves the
		// current page as it is.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			url = redirectUrl;
			webClient.getWebView().loadUrl(url);
		}
	}

	@Override
	public void onClick(View v) {
		// Only tvEmpty is registered with this handler, so a tap retries the page, and
		// onPageStarted then switches the prompt to the loading text.
		webClient.getWebView().reload();
	}
}
