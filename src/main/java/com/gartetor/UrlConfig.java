package com.gartetor;

/** Addresses of the library's own web pages. */
public class UrlConfig {
	/** The page that a shake of the phone opens. */
	public static String SHAKE_URL = "http://mc.m.libportal.example/apis/other/shake.jspx";
}
