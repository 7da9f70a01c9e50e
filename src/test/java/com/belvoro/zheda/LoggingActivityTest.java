/*
 * Drives the login screen against the portal stub. setUp seeds the school and area rows the screen
 * reads. login() opens the screen through the login action, fills both fields and taps the button.
 * Each test then checks the request sent, the result code, the stored login or the toast shown.
 * Hit counts are read before logging in, so requests made earlier to the same path are not
 * counted.
 */
package com.belvoro.zheda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.gartetor.ApplicationConfig;
import com.gartetor.WebInterfaces;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.dao.SqliteAreaDao;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;
import com.jalvitec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class LoggingActivityTest {
	/**
	 * Started afresh for each test; its hits are the requests the screen sent, grouped by path.
	 */
	private PortalStub stub;

	@Before
	public void setUp() throws Exception {
		stub = PortalStub.start();
		// the school and area as LogoZheDa stores them on first run
		SqliteSchoolsDao.getInstance(RuntimeEnvironment.getApplication()).insertOrUpdate(
				new SchoolInfo(656, "浙大图书馆", "", "", "", 1, 100, "", "", "", ""));
		// The area uses the library's own domain constants, so requests built from area 1 go to
		// the same hosts as WebInterfaces.
		SqliteAreaDao.getInstance(RuntimeEnvironment.getApplication()).insertOrUpdate(new AreaInfo(1, "", "", WebInterfaces.DOMAIN,
				WebInterfaces.BOOK_DOMAIN, WebInterfaces.ENG_DOMAIN, WebInterfaces.JOUR_DOMAIN, WebInterfaces.NP_DOMAIN,
				WebInterfaces.QW_DOMAIN, WebInterfaces.WAP_DOMAIN));
	}

	private LoggingActivity login(String username, String password) {
		Intent intent = new Intent(ApplicationConfig.SelectSchoolOrLogin);
		// The action is resolved through the package manager first, so the test fails if the
		// action no longer maps to LoggingActivity.
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		assertEquals(LoggingActivity.class.getName(), name);
		LoggingActivity activity = Robolectric.buildActivity(LoggingActivity.class, intent).setup().get();
		// Opened straight as the login screen, with nothing to go back to, the back button is
		// hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.btnBack).getVisibility());
		((EditText) activity.findViewById(R.id.etAccount)).setText(username);
		((EditText) activity.findViewById(R.id.etPassword)).setText(password);
		// The click only starts the request; each caller waits for the outcome it expects, since
		// the answer comes later.
		activity.findViewById(R.id.btnLogin).performClick();
		return activity;
	}

	@Test
	public void rightPasswordLogsInAndFinishesOk() throws Exception {
		// Counted before the login, so get(before) below is the request this test made.
		int before = stub.hits("opacLogin.jspx").size();
		LoggingActivity activity = login("3100100001", "9999");
		// The screen finishes only on a successful answer, so this waits for the whole login round
		// trip.
		UiWait.until(activity::isFinishing);
		// The raw query is split into parameters. The school id is that of the seeded school, 656,
		// and the username comes from the account field.
		Map<String, String> params = PortalStub.query(stub.hits("opacLogin.jspx").get(before).getRawQuery());
		assertEquals("656", params.get("schoolid"));
		assertEquals("3100100001", params.get("username"));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The mode, username, email and school id show the login was saved; the email comes from
		// the stub's answer, not from the form.
		assertEquals(SaveLoginInfo.LOGIN_ONLINE, SaveLoginInfo.getMode(activity));
		assertEquals("3100100001", SaveLoginInfo.getUsername(activity));
		assertEquals("xiaoming@mail.example", SaveLoginInfo.getEmail(activity));
		assertEquals(656, SaveLoginInfo.getSchoolId(activity));
	}

	@Test
	public void wrongPasswordShowsTheError() throws Exception {
		LoggingActivity activity = login("3100100001", "1234");
		// The failure arrives with the answer, so the test waits for a toast before reading it.
		UiWait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("登录失败:密码错误", ShadowToast.getTextOfLatestToast());
		// After a failure the screen stays open and the saved mode remains logged out.
		assertFalse(activity.isFinishing());
		assertEquals(SaveLoginInfo.UNLOGIN, SaveLoginInfo.getMode(activity));
	}

	@Test
	public void emptyFieldSendsNoRequest() {
		int before = stub.hits("opacLogin.jspx").size();
		LoggingActivity activity = login("3100100001", "");
		// An empty password sends no request: the hit count equals the one read before the tap.
		assertEquals(before, stub.hits("opacLogin.jspx").size());
		assertTrue(ShadowToast.showedToast("请输入借书证号和密码"));
		// Back closes the screen with the slide-out-bottom exit animation.
		activity.onBackPressed();
		assertEquals(R.anim.slide_out_bottom, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}
}
