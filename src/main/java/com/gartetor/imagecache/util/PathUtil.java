package com.gartetor.imagecache.util;

/** Where the app keeps its files; the application sets homeFolerPath. */
public class PathUtil {
	public static String homeFolerPath;
}
