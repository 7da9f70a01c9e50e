package com.gartetor.ui;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Tells a shake from the accelerometer: an axis past SHAKE_THRESHOLD (m/s², gravity is 9.8).
 * A shake stops listening, vibrates and lets the stop task show the page after SHAKE_DURATION ms.
 */
public class ShakeSensorListener implements SensorEventListener {
	static final float SHAKE_THRESHOLD = 17;
	static final long SHAKE_DURATION = 1000;

	private final ShakeActivity activity;

	public ShakeSensorListener(ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		if (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD
				|| Math.abs(values[2]) > SHAKE_THRESHOLD) {
			activity.sensorManager.unregisterListener(this);
			if (activity.vibrator != null) {
				activity.vibrator.vibrate(500);
			}
			activity.handler.postDelayed(activity.stopTask, SHAKE_DURATION);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
