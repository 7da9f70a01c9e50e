package com.gartetor;

/** Switches and screen actions of the library app; each application sets them in its static block. */
public class ApplicationConfig {
	public static boolean isVisibleSelectStyle = true;
	public static String SelectSchoolOrLogin;
	public static String SelectSchoolAction;
	public static boolean isUpdateVersion;
	public static boolean isShowNewsNavigationActivity;
	public static boolean isVisibleHomeButton = true;
	public static boolean isVisibleContactUsWeibo = true;
	public static boolean isVisibleContactUsEmail = true;
	public static String loadNextPageAction;
	public static String notifyDataAction;
}
