/*
 * Checks the splash screens. On first run the ZheDa splash writes school 656 and area 1 into the
 * local tables, then opens the app's main screen and finishes. A school row that already exists is
 * left untouched, while the area is still created. The library's own splash opens the library's
 * main screen. nextStarted runs the main looper past the splash delay, then waits for and takes
 * the started intent.
 */
package com.belvoro.zheda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.gartetor.WebInterfaces;
import com.gartetor.school.dao.SqliteAreaDao;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.SchoolInfo;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class LogoZheDaTest {

	/**
	 * Takes the intent with getNextStartedActivity, so a second call would see the following one.
	 */
	private static Intent nextStarted(Activity activity) throws InterruptedException {
		// the splash waits its delay on the main looper before it opens the next screen
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		// Waits in case the start is posted after the idle has run.
		UiWait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void firstRunStoresTheSchoolAndAreaThenOpensTheMainScreen() throws Exception {
		Activity splash = Robolectric.setupActivity(LogoZheDa.class);
		// The rows can be read as soon as setupActivity returns, before the delay has passed.
		SchoolInfo school = SqliteSchoolsDao.getInstance(splash).get(656);
		assertEquals("http://203.0.113.56:8080/sms/opac/search/showiphoneSearch.action", school.getOpacUrl());
		assertEquals(1, school.getAreaId());
		assertEquals(WebInterfaces.WAP_DOMAIN, SqliteAreaDao.getInstance(splash).get(1).getWapDomain());
		assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aStoredSchoolIsLeftAsItIs() {
		// A school row named "stored" is seeded first. After the splash runs, the name must still
		// read "stored", so an existing school is not rewritten.
		SqliteSchoolsDao.getInstance(RuntimeEnvironment.getApplication())
				.insertOrUpdate(new SchoolInfo(656, "stored", "", "", "", 1, 100, "", "", "", ""));
		Robolectric.setupActivity(LogoZheDa.class);
		assertEquals("stored", SqliteSchoolsDao.getInstance(RuntimeEnvironment.getApplication()).get(656).getName());
		assertTrue(SqliteAreaDao.getInstance(RuntimeEnvironment.getApplication()).exist(1));
	}

	@Test
	public void theLibrarySplashOpensTheSubscriptionHome() throws Exception {
		Activity splash = Robolectric.setupActivity(com.gartetor.ui.Logo.class);
		assertEquals(com.gartetor.ui.MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
	}
}
