package com.baidu.push;

/** Stand-in for the Baidu push module's settings (no registry serves it). */
public class PushConfig {
	public static boolean OPEN_PUSH = true;
	/** The screen a push message opens. */
	public static String APP_MAIN_ACTIVITY;
}
