package com.elnoren.other.document;

/**
 * Version information shared by the screens: the newest version the update check found, its
 * download url and release notes, and the installed version.
 */
public class Global {

	public static String verName = "";
	public static String downloadUrl = "";
	public static String updateInfo = "";
	public static String localVerName = "";
}
