/*
 * Checks that the app under the test runner starts as the ZheDa application and that push behaves
 * as configured. The first test reads the state startup leaves behind: the shared constants, the
 * user agent, the injector, the target SDK and the services started. The second switches push on,
 * runs onCreate again and follows the client registration through the portal stub. The push flag
 * is static, so it is put back in a finally block before any other test can read it.
 */
package com.belvoro.zheda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Build;

import com.baidu.android.pushservice.PushService;
import com.baidu.push.PushConfig;
import com.baidu.push.PushSharedPreferences;
import com.elnoren.other.util.ConstantModule;
import com.gartetor.ApplicationConfig;
import com.gartetor.logic.PushProxy;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import roboguice.RoboGuice;
import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class ApplicationStartTest {

	@Test
	public void applicationStartsWithTheZheDaConfiguration() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof GarteTorZheDaRoboApplication);
		// The static context must be the very instance the runtime created, so code that reaches
		// the application statically sees this one.
		assertEquals(app, GarteTorZheDaRoboApplication.getContext());
		// the zheda static block runs after its parent's, so its values win
		assertEquals("com.jalvitec", ConstantModule.packageName);
		assertEquals("com.zheda.bookshelf.BookShelf", ConstantModule.HostActivityAction);
		assertEquals("com.belvoro.zheda.LoggingActivity", ApplicationConfig.SelectSchoolOrLogin);
		// The user agent must embed the device model right after an opening bracket and before a
		// comma.
		assertTrue(GarteTorZheDaRoboApplication.USER_AGENT.contains("(" + Build.MODEL + ","));
		assertNotNull(RoboGuice.getInjector(app));
		// the screens register receivers without export flags, which Android 14 refuses to apps targeting it
		assertTrue(app.getApplicationInfo().targetSdkVersion < 34);
		// push is off for this app: no push service is started
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void withPushOnALoggedOutClientIsRegisteredOnce() throws Exception {
		PortalStub stub = PortalStub.start();
		Application app = RuntimeEnvironment.getApplication();
		// The flag is set only around this onCreate call; left on, it would change every later
		// test that reads it.
		PushConfig.OPEN_PUSH = true;
		try {
			app.onCreate();
		} finally {
			PushConfig.OPEN_PUSH = false;
		}
		// The first started service must be the push service, which only this onCreate run with
		// the flag on could have started.
		assertEquals(PushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// The preferences must record the push binding as done once onCreate returns.
		assertTrue(PushSharedPreferences.isBound(app));
		// The registration answers later than onCreate returns, so the stub is counted only after
		// the proxy reports the first add succeeded. Exactly one hit means the logged-out client
		// was registered once, not twice.
		UiWait.until(() -> new PushProxy().checkFirstAddClientSuccess(app));
		assertEquals(1, stub.hits("addClient.jspx").size());
	}
}
