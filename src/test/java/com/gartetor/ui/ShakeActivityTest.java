/*
 * Checks ShakeActivity with a shadow accelerometer. A gentle reading does nothing, while a strong
 * one vibrates for 500 ms, flips the view to its second child and loads the shake page. A second
 * shake reuses the same WebView. The back button walks the page's history before it finishes the
 * screen.
 */
package com.gartetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.webkit.WebView;

import com.belvoro.R;
import com.gartetor.UrlConfig;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class ShakeActivityTest {

	/**
	 * Sends one strong accelerometer reading, then runs the main looper one second ahead so that
	 * any work the activity posts with a delay of up to a second has run before the caller
	 * asserts.
	 */
	private void shake(ShadowSensorManager sensors, Sensor accelerometer) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 0, 20, 9.8f }).setTimestamp(1).build());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void shakeVibratesAndShowsThePageAndBackWalksItsHistoryFirst() {
		Context app = RuntimeEnvironment.getApplication();
		ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// Added before the activity is built, so the sensor is already present from the activity's
		// first lifecycle call.
		sensors.addSensor(accelerometer);
		ShakeActivity activity = Robolectric.setupActivity(ShakeActivity.class);
		assertEquals(0, activity.viewFlipper.getDisplayedChild());

		// gentle movement is no shake
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] { 1, 2, 9.8f }).setTimestamp(1).build());
		// The gentle reading leaves the vibrator untouched, at 0 ms.
		assertEquals(0, shadowOf(activity.vibrator).getMilliseconds());

		shake(sensors, accelerometer);
		assertEquals(500, shadowOf(activity.vibrator).getMilliseconds());
		assertEquals(1, activity.viewFlipper.getDisplayedChild());
		WebView page = WebViews.find(activity.findViewById(R.id.webContainer));
		assertEquals(UrlConfig.SHAKE_URL, shadowOf(page).getLastLoadedUrl());

		// a second shake reloads the page into the same viewer
		assertTrue(sensors.hasListener(activity.sensorListener));
		// The listener is still registered after the first shake, so this event reaches the
		// activity, and the WebView found afterwards must be the same instance.
		shake(sensors, accelerometer);
		assertEquals(page, WebViews.find(activity.findViewById(R.id.webContainer)));
		// the page followed a link: back returns to it before closing the screen
		shadowOf(page).pushEntryToHistory(UrlConfig.SHAKE_URL);
		shadowOf(page).pushEntryToHistory(UrlConfig.SHAKE_URL + "?page=2");
		activity.findViewById(R.id.btnBack).performClick();
		assertEquals(1, shadowOf(page).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		// With the history walked back, the second press finishes the screen.
		activity.findViewById(R.id.btnBack).performClick();
		assertTrue(activity.isFinishing());
	}
}
