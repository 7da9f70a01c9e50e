package com.elnoren.core.util;

import android.os.StrictMode;

public class StrictModeUtil {

	/** Logs disk and network access on the main thread and leaked objects. */
	public static void enableStrictMode() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectAll().penaltyLog().build());
	}
}
