/*
 * Tests LoginInfoActivity on a screen that already has an online account. setUp stores school 656,
 * a user, an email and the LOGIN_ONLINE mode before the activity is built. One test reads the
 * shown fields and edits the email through the dialog. It then checks the saved value, the
 * editUserInfo.jspx request that PortalStub received and the success broadcast. The other test
 * logs out.
 */
package com.gartetor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.gartetor.R;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.StubLogin;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.SchoolInfo;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class LoginInfoActivityTest {
	private Activity activity;

	@Before
	public void setUp() {
		// This throwaway activity only supplies a Context for the DAO and SaveLoginInfo writes,
		// which must be done before LoginInfoActivity is created, because the test reads its
		// fields right after setup.
		Activity context = Robolectric.setupActivity(Activity.class);
		// The school row uses id 656, the same id saved with the user below, so the screen can
		// show the school name for that user.
		SqliteSchoolsDao.getInstance(context).insertOrUpdate(new SchoolInfo(656, "浙大图书馆", "", "", "", 1, 100, "", "", "", ""));
		SaveLoginInfo.saveUser(context, "3100100003", "0612", 656);
		SaveLoginInfo.saveEmail(context, "wangfang@mail.example");
		SaveLoginInfo.saveMode(context, SaveLoginInfo.LOGIN_ONLINE);
		activity = Robolectric.setupActivity(LoginInfoActivity.class);
	}

	/**
	 * Reads the current text of the view with this id; it fails with a ClassCastException if that
	 * view is not a TextView.
	 */
	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsTheAccountAndChangesTheEmail() throws Exception {
		assertEquals("3100100003", text(R.id.infoName));
		assertEquals("浙大图书馆", text(R.id.infoSchool));
		assertEquals("wangfang@mail.example", text(R.id.infoEmail));

		// The email edit is sent to the portal, so PortalStub must be running and StubLogin.login
		// must be called before the dialog is confirmed.
		PortalStub stub = PortalStub.start();
		StubLogin.login("3100100003", "0612");
		activity.findViewById(R.id.infoEmail).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("fang.wang@mail.example");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The save finishes off the main thread, so UiWait idles the main looper until
		// SaveLoginInfo returns the new email, and fails if that never happens.
		UiWait.until(() -> "fang.wang@mail.example".equals(SaveLoginInfo.getEmail(activity)));

		assertEquals("fang.wang@mail.example", text(R.id.infoEmail));
		// get(0) takes the first editUserInfo.jspx hit, and PortalStub.query splits its raw query
		// into a name-to-value map.
		Map<String, String> params = PortalStub.query(stub.hits("editUserInfo.jspx").get(0).getRawQuery());
		assertEquals("fang.wang@mail.example", params.get("userinfo.email"));
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
				.anyMatch(i -> "email_modify_success".equals(i.getAction())));
	}

	@Test
	public void logoutLeavesTheAccount() {
		// Logout is checked at once, with no wait: the mode becomes UNLOGIN and the activity is
		// finishing.
		activity.findViewById(R.id.btnLogout).performClick();
		assertEquals(SaveLoginInfo.UNLOGIN, SaveLoginInfo.getMode(activity));
		assertTrue(activity.isFinishing());
	}
}
