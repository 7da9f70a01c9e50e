package com.belvoro.zheda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;

import com.elnoren.other.util.ConstantModule;
import com.gartetor.ApplicationConfig;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;

@RunWith(AppTestRunner.class)
public class ApplicationStartTest {

	@Test
	public void applicationStartsWithTheZheDaConfiguration() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GarteTorZheDaRoboApplication);
		assertEquals(app, GarteTorZheDaRoboApplication.getContext());
		// the zheda static block runs after its parent's, so its values win
		assertEquals("com.jalvitec", ConstantModule.packageName);
		assertEquals("com.zheda.bookshelf.BookShelf", ConstantModule.HostActivityAction);
		assertEquals("com.belvoro.zheda.LoggingActivity", ApplicationConfig.SelectSchoolOrLogin);
		assertTrue(GarteTorZheDaRoboApplication.USER_AGENT.contains("(" + Build.MODEL + ","));
		assertNotNull(RoboGuice.getInjector(app));
		// push is off for this app: no push service is started
		assertNull(shadowOf(app).getNextStartedService());
	}
}
