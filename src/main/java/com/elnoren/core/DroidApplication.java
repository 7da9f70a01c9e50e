/*
 * Keeps every activity it hears of through lifecycle callbacks registered at startup, plus a set
 * of service names added by callers, so that exit() can stop those services and finish the live
 * activities.
 */
package com.elnoren.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Remembers the services and screens the app started, so that exit() can end them all. */
public class DroidApplication extends Application implements Application.ActivityLifecycleCallbacks {
	/**
	 * Insertion-ordered and duplicate-free, so a name added twice is stopped once.
	 */
	private final Set<String> services = new LinkedHashSet<String>();
	private final List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered here so that every activity created afterwards reaches onActivityCreated.
		registerActivityLifecycleCallbacks(this);
	}

	/** A service by its class name or its action. */
	public void addService(String service) {
		services.add(service);
	}

	public void exit() {
		for (String service : services) {
			// The name is first tried as an action within this package; if no service answers it,
			// it is taken as a class name.
			Intent intent = new Intent(service).setPackage(getPackageName());
			if (getPackageManager().resolveService(intent, 0) == null) {
				intent = new Intent().setClassName(this, service);
			}
			stopService(intent);
		}
		services.clear();
		// Loops over a copy, since a destroyed activity is removed from the live list.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
