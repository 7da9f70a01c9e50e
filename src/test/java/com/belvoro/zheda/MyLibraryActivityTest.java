/*
 * Checks how the my-library page gets the sn it puts into its URL. With nothing cached, the screen
 * fetches the sn for the logged-in user, stores it in the "sn" preferences and loads the URL
 * template with the sn filled in. With an sn cached under the current time, the page loads at
 * once. A load error shows its text in the empty view, and tapping that view reloads the page.
 */
package com.belvoro.zheda;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gartetor.school.StubLogin;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;
import com.jalvitec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class MyLibraryActivityTest {
	/**
	 * A format template: the sn replaces %s before the WebView loads the URL.
	 */
	private static final String MY_LIBRARY_URL = "http://m1.library.example:8080/sms/opac/user/getMyLibrary.action?sn=%s&xc=4";

	/**
	 * The screen takes its page and title from these two extras.
	 */
	private MyLibraryActivity open() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLibraryActivity.class);
		intent.putExtra("url", MY_LIBRARY_URL);
		intent.putExtra("title", "我的图书馆");
		return Robolectric.buildActivity(MyLibraryActivity.class, intent).setup().get();
	}

	@Test
	public void fetchesTheSnAndLoadsMyLibrary() throws Exception {
		PortalStub.start();
		// For this stub user the sn comes out as A1B2C3D4. The test waits for the load because the
		// sn has to be fetched first.
		StubLogin.login("3100100001", "9999");
		MyLibraryActivity activity = open();
		WebView webView = (WebView) activity.findViewById(R.id.webviewer);
		UiWait.until(() -> shadowOf(webView).getLastLoadedUrl() != null);
		assertEquals(String.format(MY_LIBRARY_URL, "A1B2C3D4"), shadowOf(webView).getLastLoadedUrl());
		assertEquals("A1B2C3D4", activity.getSharedPreferences("sn", 0).getString("sn", null));
		assertEquals("我的图书馆", ((TextView) activity.findViewById(com.gartetor.R.id.tvTitle)).getText().toString());
	}

	@Test
	public void readsTheSnWhereverItStandsInTheLink() throws Exception {
		PortalStub.start();
		// this user's first link gives the sn after the xc parameter
		StubLogin.login("3100100002", "250316");
		WebView webView = (WebView) open().findViewById(R.id.webviewer);
		UiWait.until(() -> shadowOf(webView).getLastLoadedUrl() != null);
		assertEquals(String.format(MY_LIBRARY_URL, "E5F6G7H8"), shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void cachedSnLoadsAtOnceAndAnErrorOffersReload() {
		// The sn is saved with the current time as its date; the page loads it during setup, with
		// no wait and no portal running.
		RuntimeEnvironment.getApplication().getSharedPreferences("sn", Context.MODE_PRIVATE).edit().putString("sn", "CACHED7")
				.putLong("date", System.currentTimeMillis()).commit();
		MyLibraryActivity activity = open();
		WebView webView = (WebView) activity.findViewById(R.id.webviewer);
		assertEquals(String.format(MY_LIBRARY_URL, "CACHED7"), shadowOf(webView).getLastLoadedUrl());

		// The client is handed error -2 with its description. The empty view becomes visible and
		// shows that description.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "");
		TextView tvEmpty = (TextView) activity.findViewById(R.id.tvEmpty);
		assertEquals(View.VISIBLE, tvEmpty.getVisibility());
		assertEquals("net::ERR_NAME_NOT_RESOLVED", tvEmpty.getText().toString());
		// Tapping the error view reloads once and hides the view again.
		tvEmpty.performClick();
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		assertEquals(View.GONE, tvEmpty.getVisibility());
	}
}
