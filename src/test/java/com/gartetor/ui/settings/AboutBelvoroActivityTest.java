/*
 * Checks the about screen's version label and its phone, e-mail and Weibo contact actions. It also
 * covers the toast when no activity can take the call, the rightward fling that closes the screen,
 * and the update check against the portal stub. ApplicationConfig.isUpdateVersion is a static flag
 * that two tests switch on. The After method switches it off after every test.
 */
package com.gartetor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.belvoro.R;
import com.gartetor.ApplicationConfig;
import com.gartetor.WebInterfaces;
import com.gartetor.weibo.WeiboShareActivity;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class AboutBelvoroActivityTest {

	@After
	public void restore() {
		// Runs after each test, including one that failed, so the next test never starts with
		// checking on.
		ApplicationConfig.isUpdateVersion = false;
	}

	@Test
	public void showsVersionAndContactsAndFlingRightCloses() {
		AboutBelvoroActivity activity = Robolectric.setupActivity(AboutBelvoroActivity.class);
		// The label is 版本 followed by the app's version name, 5.1.4, which is lower than the
		// stub's 5.2.0.
		assertEquals("版本5.1.4", ((TextView) activity.findViewById(R.id.versionNum)).getText().toString());

		activity.findViewById(R.id.contactUsPhone).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The phone action dials at once with ACTION_CALL, not ACTION_DIAL.
		assertEquals("tel:057112345678", call.getDataString());

		activity.findViewById(R.id.contactUsEmail).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail intent is wrapped in a chooser and read back from its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("library@libportal.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		activity.findViewById(R.id.contactUsWeibo).performClick();
		Intent weibo = shadowOf(activity).getNextStartedActivity();
		assertEquals(WeiboShareActivity.class.getName(), weibo.getComponent().getClassName());
		assertEquals("@浙大图书馆", weibo.getStringExtra("content"));

		// no phone app: the call fails and the screen says so
		shadowOf(activity.getApplication()).checkActivities(true);
		// With checkActivities on, Robolectric throws from startActivity when nothing resolves the
		// intent, and the screen then shows the permission toast.
		activity.findViewById(R.id.contactUsPhone).performClick();
		assertEquals("没有拨打电话的权限", ShadowToast.getTextOfLatestToast());

		long t = SystemClock.uptimeMillis();
		// A down at x 10, a move to 200 and an up at 400 on the same y, 60 ms apart in all, make a
		// fast rightward fling that finishes the activity.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, 200, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 400, 300, 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void checkForUpdateOffersTheNewerVersion() throws Exception {
		PortalStub stub = PortalStub.start();
		ApplicationConfig.isUpdateVersion = true;
		AboutBelvoroActivity activity = Robolectric.setupActivity(AboutBelvoroActivity.class);
		// btnRight2 starts the update check; its first request to apkInfo.jspx carries the package
		// id as apkid.
		activity.findViewById(R.id.btnRight2).performClick();
		UiWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertTrue(stub.hits("apkInfo.jspx").get(0).getQuery().contains("apkid=com.jalvitec"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("5.2.0"));
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Idling the main looper runs what the neutral button posted before the ignored version is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("5.2.0", com.gartetor.dao.RssSharedData.getIgnoreVersionName(activity));
	}

	@Test
	public void aRemoteVersionWithASuffixComparesByItsNumbers() throws Exception {
		PortalStub.start();
		ApplicationConfig.isUpdateVersion = true;
		// UPDATE_VERSION_URL is a static field; it is saved here and restored in finally so other
		// tests keep the plain address.
		String check = WebInterfaces.UPDATE_VERSION_URL;
		// With .beta appended, the stub answers with a suffixed version. The dialog offers 5.1.5
		// beta, so it is judged newer than 5.1.4 by its numbers alone.
		WebInterfaces.UPDATE_VERSION_URL = check + ".beta";
		try {
			AboutBelvoroActivity activity = Robolectric.setupActivity(AboutBelvoroActivity.class);
			activity.findViewById(R.id.btnRight2).performClick();
			UiWait.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("5.1.5 beta"));
		} finally {
			WebInterfaces.UPDATE_VERSION_URL = check;
		}
	}
}
