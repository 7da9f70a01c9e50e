package com.elnoren.core;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.elnoren.core.util.AppGlobalConfig;

/** Base of the app's fragment screens: tells the app when a screen starts and stops. */
public class DefaultFragmentActivity extends FragmentActivity {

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
