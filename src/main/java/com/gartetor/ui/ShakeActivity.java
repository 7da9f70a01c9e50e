/*
 * Shows a shake screen that listens to the accelerometer only while in the foreground and shows a
 * web page from UrlConfig.SHAKE_URL. The listener is registered in onResume and removed in
 * onPause. Any pending stopTask on handler is dropped in onPause too, so nothing delayed runs
 * while paused. showViewer builds the WebAppViewerFragment on its first call and only reloads
 * params into it after that. Back presses step through web history before leaving the activity.
 */
package com.gartetor.ui;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.gartetor.UrlConfig;
import com.gartetor.document.WebViewerParams;
import com.belvoro.R;

public class ShakeActivity extends BaseActivity {
	SensorManager sensorManager;

	Vibrator vibrator;

	Handler handler;

	/**
	 * The listener, flip handler and stop task are built at field init with this activity, so they
	 * exist before onCreate and keep the same instances for the activity's whole life.
	 */
	SensorEventListener sensorListener = new ShakeSensorListener(this);

	Handler flipHandler = new ShakeHandler(this);

	Runnable stopTask = new ShakeStopTask(this);

	ViewFlipper viewFlipper;

	WebAppViewerFragment viewerFragment;

	private FragmentManager fragmentManager;

	private Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		// A plain Handler on the main looper, used only to post and remove stopTask.
		handler = new Handler();
		fragmentManager = getSupportFragmentManager();
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.btnDone).setVisibility(View.GONE);
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.shake);
		viewFlipper = (ViewFlipper) findViewById(R.id.vfContainer);
		backButton = (Button) findViewById(R.id.btnBack);
		// The back button is shown with its text cleared and its click handled by
		// ShakeBackClickListener.
		backButton.setText("");
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new ShakeBackClickListener(this));
	}

	/**
	 * 继续注册
	 */
	@Override
	protected void onResume() {
		super.onResume();
		registerSensor();
	}

	/**
	 * 暂停时注销
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// 移除定时任务
		if (handler != null && stopTask != null) {
			handler.removeCallbacks(stopTask);
		}
		if (sensorManager != null) {
			sensorManager.unregisterListener(sensorListener);
		}
	}

	/**
	 * 注册加速数据监听器
	 */
	final void registerSensor() {
		if (sensorManager != null) {
			sensorManager.registerListener(sensorListener, sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	final void showViewer() {
		// The first call commits a new fragment into R.id.webContainer. Later calls reuse it and
		// reload the same URL rather than stacking another fragment.
		if (viewerFragment == null) {
			WebViewerParams params = new WebViewerParams();
			params.setUrl(UrlConfig.SHAKE_URL);
			viewerFragment = WebAppViewerFragment.newInstance(params);
			fragmentManager.beginTransaction().
					replace(R.id.webContainer, viewerFragment).commit();
		} else {
			WebViewerParams params = new WebViewerParams();
			params.setUrl(UrlConfig.SHAKE_URL);
			viewerFragment.loadParams(params);
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes through the page's history first; only when it can't go back does the activity
		// close.
		if (viewerFragment != null && viewerFragment.canGoBack()) {
			viewerFragment.goBack();
		} else {
			super.onBackPressed();
		}
	}

}
