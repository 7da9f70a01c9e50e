package com.gartetor.school;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.gartetor.WebInterfaces;
import com.gartetor.util.NetUtil;

import java.util.function.BooleanSupplier;

/** Test helper: a session at the portal stub, and waiting for the app's worker threads. */
public class StubLogin {

	/** Logs in at the stub like LoginHelper does, so that the session cookie is stored. */
	public static void login(String username, String password) {
		NetUtil.getStringAndCookie(String.format(WebInterfaces.LOGIN_PARAM, 656, username, password));
	}

	/** Runs the main looper until the condition holds (5 s at most). */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
