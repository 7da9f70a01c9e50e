/*
 * Tests the settings list. The account row starts the SelectSchoolOrLogin action until
 * LOGIN_ONLINE is saved, and after that it starts LoginInfoActivity. Row 2 opens the about screen.
 * Row 1, after its confirmation dialog, deletes the covers and images under
 * ConstantModule.homeFolder but leaves a book file in another folder.
 */
package com.gartetor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.elnoren.other.util.ConstantModule;
import com.gartetor.ApplicationConfig;
import com.gartetor.school.SaveLoginInfo;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;
import com.jalvitec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(AppTestRunner.class)
public class SettingsActivityTest {

	/** The settings screen as MainActivity's side menu opens it. */
	private Activity open() {
		return Robolectric.buildActivity(SettingsActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)).setup().get();
	}

	/**
	 * Builds the row's view from the adapter and clicks it. Returns the next started-activity
	 * intent, or null if nothing started; reading it removes it from the queue, so each call sees
	 * only its own start.
	 */
	private Intent click(Activity activity, int position) {
		ListView lvContent = (ListView) activity.findViewById(R.id.lvContent);
		lvContent.performItemClick(lvContent.getAdapter().getView(position, null, lvContent), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void accountAndAboutOpenTheirScreens() {
		Activity activity = open();
		int account = ConstantModule.SettingsActivityItemAccount;
		// The account row's position comes from ConstantModule, and its adapter item is the label
		// 账户.
		assertEquals("账户", ((ListView) activity.findViewById(R.id.lvContent)).getAdapter().getItem(account));
		// Before any login mode is saved, the account row starts the SelectSchoolOrLogin action.
		assertEquals(ApplicationConfig.SelectSchoolOrLogin, click(activity, account).getAction());
		// Saving LOGIN_ONLINE changes where the same row leads while the activity stays open, so
		// the target is chosen when the row is clicked.
		SaveLoginInfo.saveMode(activity, SaveLoginInfo.LOGIN_ONLINE);
		assertEquals(LoginInfoActivity.class.getName(), click(activity, account).getComponent().getClassName());
		assertEquals("com.gartetor.ui.settings.AboutBelvoroActivity", click(activity, 2).getComponent().getClassName());
	}

	@Test
	public void clearCacheDeletesCoversAndImagesNotBooks() throws Exception {
		// Covers and images are cache; the .pdg file under a numbered folder stands for a
		// downloaded book and must survive.
		File cover = new File(ConstantModule.homeFolder, "covers/channel/ch-news");
		File image = new File(ConstantModule.homeFolder, "images/0a1b");
		File book = new File(ConstantModule.homeFolder, "1234/000001.pdg");
		for (File file : new File[] { cover, image, book }) {
			file.getParentFile().mkdirs();
			// createNewFile returns false if the file already exists, so this also asserts that
			// the run starts without these files.
			assertTrue(file.createNewFile());
		}
		Activity activity = open();
		click(activity, 1);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Clearing runs off the main thread, so the test waits for the confirmation toast.
		UiWait.until(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));

		assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
		assertFalse(cover.exists());
		assertFalse(image.exists());
		// The emptied covers/channel folder itself is removed, not only the file inside it.
		assertFalse(new File(ConstantModule.homeFolder, "covers/channel").exists());
		assertTrue(book.exists());
	}
}
