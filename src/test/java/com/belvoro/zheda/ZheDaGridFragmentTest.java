/*
 * Exercises the main screen's channel tiles under Robolectric, checking each tap by the activity
 * it starts, or by a dialog or toast when it starts none. start sets up MainActivity and then
 * stores a user and a login mode, and the tiles act on whatever mode is stored at the time of the
 * tap. Network changes are simulated by sending CONNECTIVITY_ACTION broadcasts, after disconnect
 * has marked both Wi-Fi and mobile as down; the stored mode is expected to follow. One test runs a
 * real login against PortalStub and counts its opacLogin.jspx hits to see when the app logs in
 * again.
 */
package com.belvoro.zheda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.belvoro.widget.RightSlidingMenuView;
import com.gartetor.ApplicationConfig;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.StubLogin;
import com.gartetor.ui.CaptureISBNLoading;
import com.google.zxing.client.android.CaptureActivity2;
import com.jalvitec.AppTestRunner;
import com.jalvitec.R;
import com.jalvitec.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class ZheDaGridFragmentTest {

	/**
	 * The user and mode are saved after setup; the looper is then idled so work posted during
	 * setup runs before the first tap.
	 */
	private static MainActivity start(int mode) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		SaveLoginInfo.saveUser(main, "3100100003", "0612", 656);
		SaveLoginInfo.saveMode(main, mode);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * Returns null when the click starts no activity, which tests assert for taps that are refused
	 * or swallowed.
	 */
	private static Intent tap(MainActivity main, int channel) {
		main.findViewById(channel).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void tilesShowTheirChannelsAndTheWebChannelsOpenTheirPages() {
		MainActivity main = start(SaveLoginInfo.UNLOGIN);
		View tile = main.findViewById(R.id.channelLibrarySearch);
		assertEquals("馆藏查询", ((TextView) tile.findViewById(R.id.tvItemTitle)).getText().toString());
		assertEquals("阅读／视听", ((TextView) main.findViewById(R.id.channelReadListen).findViewById(R.id.tvItemTitle)).getText().toString());
		// The notification tile opens WebViewActivity with a fixed notice URL, its title, and
		// useClientTool set to 1.
		Intent page = tap(main, R.id.channelNotification);
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://m1.library.example:8080/sms/opac/news/showNoticeList.action?xc=4", page.getStringExtra("url"));
		assertEquals("通知", page.getStringExtra("title"));
		assertEquals(1, page.getIntExtra("useClientTool", 0));
		assertEquals(ReadListenActivity.class.getName(), tap(main, R.id.channelReadListen).getComponent().getClassName());
		// the settings tile opens the side menu; while it is open a tap only closes it
		RightSlidingMenuView menu = (RightSlidingMenuView) main.findViewById(R.id.sliding_menu_view);
		main.findViewById(R.id.channelSetting).performClick();
		assertFalse(menu.isDefaultScreenShowing());
		assertNull(tap(main, R.id.channelSearch));
		assertTrue(menu.isDefaultScreenShowing());
	}

	@Test
	public void loginChannelsAskForALoginOrReportTheOfflineState() {
		MainActivity main = start(SaveLoginInfo.UNLOGIN);
		// When unlogged the tile starts nothing and shows a dialog; its positive button then
		// starts the SelectSchoolOrLogin action.
		assertNull(tap(main, R.id.channelMyLibrary));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ApplicationConfig.SelectSchoolOrLogin, shadowOf(main).getNextStartedActivity().getAction());

		// Once online the same tile opens MyLibraryActivity, and the scholarship tile opens
		// ResourceChannelActivity with a backupTitle extra.
		SaveLoginInfo.saveMode(main, SaveLoginInfo.LOGIN_ONLINE);
		Intent library = tap(main, R.id.channelMyLibrary);
		assertEquals(MyLibraryActivity.class.getName(), library.getComponent().getClassName());
		assertEquals("我的图书馆", library.getStringExtra("title"));
		Intent scholarship = tap(main, R.id.channelScholarShip);
		assertEquals(ResourceChannelActivity.class.getName(), scholarship.getComponent().getClassName());
		assertEquals("首页", scholarship.getStringExtra("backupTitle"));
	}

	@Test
	public void aStoredLoginIsOfflineUntilTheNetworkLogsItInAgain() throws Exception {
		PortalStub stub = PortalStub.start();
		StubLogin.throughTheApp("3100100001", "9999");
		Application app = RuntimeEnvironment.getApplication();
		// The count is taken after StubLogin has logged in, so the later +1 counts only the
		// relogin brought on by the broadcast.
		int logins = stub.hits("opacLogin.jspx").size();
		// Rerunning Application.onCreate with a stored login must leave the app in LOGIN_OFFLINE
		// until connectivity is reported.
		app.onCreate();
		assertEquals(SaveLoginInfo.LOGIN_OFFLINE, SaveLoginInfo.getMode(app));
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// While offline the scholarship tile starts nothing and shows the no-network toast
		// instead.
		assertNull(tap(main, R.id.channelScholarShip));
		String noNetwork = main.getString(com.gartetor.R.string.message_no_network);
		assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The relogin is awaited with UiWait.until rather than a single looper idle. After it,
		// exactly one more opacLogin.jspx request must have reached the stub.
		UiWait.until(() -> SaveLoginInfo.getMode(app) == SaveLoginInfo.LOGIN_ONLINE);
		assertEquals(logins + 1, stub.hits("opacLogin.jspx").size());

		// started again with the network down: the notice page's login link reports it
		disconnect(main);
		app.onCreate();
		main = Robolectric.setupActivity(MainActivity.class);
		// The notice screen is built from the intent the tile started, so it gets the same url,
		// title and useClientTool extras.
		WebViewActivity notice = Robolectric.buildActivity(WebViewActivity.class, tap(main, R.id.channelNotification)).setup().get();
		WebView webView = notice.findViewById(com.gartetor.R.id.webviewer);
		// Toasts are reset so that the assertion sees only a toast raised by the login link, not
		// the one from the earlier tap.
		ShadowToast.reset();
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "CLIENT://USER_LOGIN?backurl=http://mc.m.library.example/apps/loan.jsp");
		assertEquals(noNetwork, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Sets both Wi-Fi and mobile to DISCONNECTED in the shadow ConnectivityManager, so neither
	 * type is left reporting a connection.
	 */
	private static void disconnect(MainActivity main) {
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
	}

	@Test
	public void aScannedIsbnOpensTheLookUp() {
		MainActivity main = start(SaveLoginInfo.LOGIN_ONLINE);
		main.findViewById(R.id.channelScan).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(CaptureActivity2.class.getName(), scan.intent.getComponent().getClassName());
		// The scan tile starts CaptureActivity2 for result with use_defualt_isbn_activity set to
		// true.
		assertTrue(scan.intent.getBooleanExtra("use_defualt_isbn_activity", false));
		// Delivering an ISBN in the CaptureIsbn extra must make MainActivity start
		// CaptureISBNLoading with that same extra.
		shadowOf(main).receiveResult(scan.intent, android.app.Activity.RESULT_OK, new Intent().putExtra("CaptureIsbn", "9787040396638"));
		Intent lookUp = shadowOf(main).getNextStartedActivity();
		assertEquals(CaptureISBNLoading.class.getName(), lookUp.getComponent().getClassName());
		assertEquals("9787040396638", lookUp.getStringExtra("CaptureIsbn"));
	}

	@Test
	public void theNetworkReceiverFollowsTheConnection() {
		// Starting from LOGIN_OFFLINE_HASCOOKIE, a connectivity broadcast sent before disconnect
		// is called must bring the mode to LOGIN_ONLINE.
		MainActivity main = start(SaveLoginInfo.LOGIN_OFFLINE_HASCOOKIE);
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SaveLoginInfo.LOGIN_ONLINE, SaveLoginInfo.getMode(main));

		disconnect(main);
		// A session cookie is set before the disconnected broadcast; the mode is then expected to
		// drop to LOGIN_OFFLINE_HASCOOKIE.
		android.webkit.CookieManager.getInstance().setCookie("http://mc.m.libportal.example", "JSESSIONID=1");
		main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(SaveLoginInfo.LOGIN_OFFLINE_HASCOOKIE, SaveLoginInfo.getMode(main));
	}
}
