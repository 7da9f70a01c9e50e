package com.gartetor;

import com.elnoren.core.DroidApplication;

import roboguice.RoboGuice;

/** Builds the RoboGuice injector from the modules that the roboguice_modules resource lists. */
public abstract class BaseRoboApplication extends DroidApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		RoboGuice.getBaseApplicationInjector(this);
		initGlobalVariables();
	}

	protected abstract void initGlobalVariables();
}
