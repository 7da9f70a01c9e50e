package com.elnoren.download.book;

import com.elnoren.pathserver.AsynPathRequestHelper;

import java.util.HashMap;
import java.util.Map;

/** The path requests on their way, by book ssid, until their answer has been handled. */
public class BookDownloadManager {

	private static final Map<String, AsynPathRequestHelper> REQUESTS = new HashMap<String, AsynPathRequestHelper>();

	public static synchronized void put(String ssid, AsynPathRequestHelper request) {
		REQUESTS.put(ssid, request);
	}

	public static synchronized AsynPathRequestHelper remove(String ssid) {
		return REQUESTS.remove(ssid);
	}
}
