package com.belvoro.zheda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartetor.ApplicationConfig;
import com.gartetor.school.SaveLoginInfo;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppTestRunner.class)
public class WebViewActivityTest {
	/**
	 * Start page passed in the url extra; open checks that it was the URL the WebView loaded.
	 */
	private static final String PAGE = "http://mc.m.library.example/apps/home.jsp";

	private WebViewActivity activity;
	private WebView webView;

	/**
	 * The mode is saved after setup, so it governs how later taps are handled, not how the first
	 * page loads.
	 */
	private void open(int mode) {
		Intent intent = new Intent().putExtra("url", PAGE).putExtra("title", "移动图书馆").putExtra("useClientTool", 1);
		activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
		SaveLoginInfo.saveMode(activity, mode);
		webView = activity.findViewById(com.gartetor.R.id.webviewer);
		assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
	}

	/**
	 * Calls shouldOverrideUrlLoading directly, as the WebView would for a clicked link. It then
	 * drains the main looper so any dialog, activity start or load posted by the handler has
	 * happened before the caller asserts.
	 */
	private void tapLink(String url) {
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void theLoginLinkLogsInFirstThenLoadsItsBackUrl() {
		open(SaveLoginInfo.UNLOGIN);
		tapLink("CLIENT://USER_LOGIN?backurl=http://mc.m.library.example/apps/loan.jsp");
		// When unlogged, the login link first shows a dialog, and only its positive button leads
		// to the SelectSchoolOrLogin screen, started for result.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ApplicationConfig.SelectSchoolOrLogin, login.getAction());
		// The backurl query value loads only after the login screen returns RESULT_OK.
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);
		assertEquals("http://mc.m.library.example/apps/loan.jsp", shadowOf(webView).getLastLoadedUrl());
		// online the back URL loads at once
		SaveLoginInfo.saveMode(activity, SaveLoginInfo.LOGIN_ONLINE);
		tapLink("CLIENT://USER_LOGIN?backurl=http://mc.m.library.example/apps/fav.jsp");
		assertEquals("http://mc.m.library.example/apps/fav.jsp", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void theAcademicResourceLinkOpensTheChannelWhenOnline() {
		open(SaveLoginInfo.LOGIN_OFFLINE);
		// With LOGIN_OFFLINE the resource link starts nothing; the same link starts the channel
		// once the mode is online.
		tapLink("client://acdemic_resource");
		assertNull(shadowOf(activity).getNextStartedActivity());
		SaveLoginInfo.saveMode(activity, SaveLoginInfo.LOGIN_ONLINE);
		tapLink("client://acdemic_resource");
		Intent channel = shadowOf(activity).getNextStartedActivity();
		assertEquals(ResourceChannelActivity.class.getName(), channel.getComponent().getClassName());
		assertEquals("移动图书馆", channel.getStringExtra(ResourceChannelActivity.BACKUP_TITLE_KEY));
		// other links load in the page
		tapLink("http://mc.m.library.example/apps/news.jsp");
		assertEquals("http://mc.m.library.example/apps/news.jsp", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void aLoadErrorOffersAReloadByTap() {
		open(SaveLoginInfo.LOGIN_ONLINE);
		// Error -2 is reported first; the empty view is checked only after the following
		// onPageFinished, the order a failed load reports in.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "host lookup", PAGE);
		// the failed page reports itself finished after its error
		shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
		TextView tvEmpty = activity.findViewById(com.jalvitec.R.id.tvEmpty);
		assertEquals(View.VISIBLE, tvEmpty.getVisibility());
		assertEquals("点击屏幕，重新加载", tvEmpty.getText().toString());
		// A tap on the empty view asks the WebView for exactly one reload. The next page start
		// shows the loading text, and a finish with no error hides the view again.
		tvEmpty.performClick();
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		shadowOf(webView).getWebViewClient().onPageStarted(webView, PAGE, null);
		assertEquals("正在加载...", tvEmpty.getText().toString());
		shadowOf(webView).getWebViewClient().onPageFinished(webView, PAGE);
		assertEquals(View.GONE, tvEmpty.getVisibility());
	}
}
