package com.elnoren.download.util;

/** Broadcasts of the download module. */
public class MyIntents {

	/** A book cover has been downloaded; int extra "id": the book's ssid. */
	public static final String ACTION_COVER_FINISHED = "com.elnoren.download.ACTION_COVER_FINISHED";
}
