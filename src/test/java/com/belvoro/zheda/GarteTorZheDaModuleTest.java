/*
 * Verifies what the app's base injector provides. It binds a named device id that is also stored
 * in the "device" preferences and returned by the module's static helper, and a named default
 * cover bitmap. The module's setup leaves a .nomedia marker in the home folder.
 */
package com.belvoro.zheda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.elnoren.other.util.ConstantModule;
import com.google.inject.Injector;
import com.google.inject.Key;
import com.google.inject.name.Names;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import roboguice.RoboGuice;

@RunWith(AppTestRunner.class)
public class GarteTorZheDaModuleTest {

	@Test
	public void theAppInjectorBindsTheDeviceIdAndTheDefaultCover() {
		Application app = RuntimeEnvironment.getApplication();
		Injector injector = RoboGuice.getBaseApplicationInjector(app);
		String uniqueId = injector.getInstance(Key.get(String.class, Names.named("uniqueId")));
		// The id is 32 characters long, and the injector, the preferences and uniqueId(app) must
		// all give the same value, so one stored id backs all three.
		assertEquals(32, uniqueId.length());
		assertEquals(uniqueId, app.getSharedPreferences("device", 0).getString("uniqueId", null));
		assertEquals(uniqueId, GarteTorZheDaModule.uniqueId(app));
		assertNotNull(injector.getInstance(Key.get(Bitmap.class, Names.named("defaultCover"))));
		// A .nomedia file tells Android's media scanner to skip the folder.
		assertTrue(new File(ConstantModule.homeFolder, ".nomedia").isFile());
	}
}
