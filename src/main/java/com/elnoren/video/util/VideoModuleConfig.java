/*
 * Holds one static, writable video folder path for the module. It stays null until something
 * assigns it.
 */
package com.elnoren.video.util;

public class VideoModuleConfig {
	public static String videoFolderPath;
}
