package com.elnoren.core.util;

public class AppGlobalConfig {
	/** Broadcast actions sent when one of the app's screens starts and stops. */
	public static String STARTACTIVITY;
	public static String STOPACTIVITY;
}
