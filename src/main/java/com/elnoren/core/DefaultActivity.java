package com.elnoren.core;

import android.content.Intent;

import com.elnoren.core.util.AppGlobalConfig;

import roboguice.activity.RoboActivity;

/** Base of the app's injected screens: tells the app when a screen starts and stops. */
public class DefaultActivity extends RoboActivity {

	@Override
	protected void onStart() {
		super.onStart();
		sendBroadcast(new Intent(AppGlobalConfig.STARTACTIVITY).setPackage(getPackageName()));
	}

	@Override
	protected void onStop() {
		super.onStop();
		sendBroadcast(new Intent(AppGlobalConfig.STOPACTIVITY).setPackage(getPackageName()));
	}
}
