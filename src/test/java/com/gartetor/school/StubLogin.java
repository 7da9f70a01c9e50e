package com.gartetor.school;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.belvoro.zheda.LoggingActivity;
import com.belvoro.zheda.LogoZheDa;
import com.gartetor.ApplicationConfig;
import com.gartetor.WebInterfaces;
import com.gartetor.util.NetUtil;
import com.jalvitec.R;
import com.jalvitec.UiWait;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Test helper: a session at the portal stub. */
public class StubLogin {

	/** Logs in at the stub like LoginHelper does, so that the session cookie is stored. */
	public static void login(String username, String password) {
		NetUtil.getStringAndCookie(String.format(WebInterfaces.LOGIN_PARAM, 656, username, password));
	}

	/** Logs in as a user does: the splash stores the school, then the login screen logs in at the stub. */
	public static void throughTheApp(String username, String password) throws InterruptedException {
		Activity splash = Robolectric.setupActivity(LogoZheDa.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		UiWait.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
		shadowOf(splash).getNextStartedActivity();
		Activity login = Robolectric.buildActivity(LoggingActivity.class, new Intent(ApplicationConfig.SelectSchoolOrLogin))
				.setup().get();
		((EditText) login.findViewById(R.id.etAccount)).setText(username);
		((EditText) login.findViewById(R.id.etPassword)).setText(password);
		login.findViewById(R.id.btnLogin).performClick();
		UiWait.until(login::isFinishing);
	}
}
