/*
 * Drives the subscription home's startup version check against the portal stub. With update
 * checking switched on, opening MainActivity raises a dialog naming the remote version 5.2.0, and
 * its positive button starts a view of the download address. On a second opening, the neutral
 * button stores that version as the ignored one. The global update flag is switched off again in
 * the finally block, so later tests start with checking off.
 */
package com.gartetor.ui;

import static com.gartetor.ui.SubscriptionHome.open;
import static com.gartetor.ui.SubscriptionHome.user;
import static com.jalvitec.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.elnoren.other.document.Global;
import com.gartetor.ApplicationConfig;
import com.gartetor.dao.RssSharedData;
import com.gartetor.school.SaveLoginInfo;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class SubscriptionVersionCheckTest {

	@Test
	public void theVersionCheckOffersTheNewerVersionAndRemembersAnIgnoredOne() throws Exception {
		PortalStub.start();
		// The user is stored in unlogged mode, and the school's web apps are fetched and awaited
		// before the home is opened.
		user("3100100003", "0612", SaveLoginInfo.UNLOGIN);
		// A static switch shared by every test in the process, which is why it is reset in the
		// finally block.
		ApplicationConfig.isUpdateVersion = true;
		try {
			MainActivity activity = open().get();
			until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("版本更新", shadowOf(dialog).getTitle().toString());
			assertTrue(shadowOf(dialog).getMessage().toString().contains("5.2.0"));
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Lets the work posted by the button run before the started activity is read.
			SubscriptionHome.settle();
			Intent update = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, update.getAction());
			assertEquals(Global.downloadUrl, update.getDataString());

			// Clears the last dialog, so the next wait can only end on the dialog of the second
			// opening and not on the one already shown.
			ShadowAlertDialog.reset();
			MainActivity again = open().get();
			until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			// The neutral button, unlike the positive one, stores the offered version as ignored
			// instead of opening the download.
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
			SubscriptionHome.settle();
			assertEquals("5.2.0", RssSharedData.getIgnoreVersionName(again));
		} finally {
			ApplicationConfig.isUpdateVersion = false;
		}
	}
}
