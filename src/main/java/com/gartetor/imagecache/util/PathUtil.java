package com.gartetor.imagecache.util;

import com.elnoren.util.Md5Util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Where the app keeps its files; the application sets homeFolerPath. */
public class PathUtil {
	public static String homeFolerPath;

	/** The cached file of an article image; a URL written with its Chinese characters or percent-encoded names one file. */
	public static String getImageLocalPathFromUrlWithChinese(String url) {
		return getImageLocalPathFromUrlWithOutChinese(url);
	}

	/** The cached file of an article image (null for no URL). */
	public static String getImageLocalPathFromUrlWithOutChinese(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		StringBuilder ascii = new StringBuilder();
		for (char c : url.toCharArray()) {
			try {
				ascii.append(c < 128 ? String.valueOf(c) : URLEncoder.encode(String.valueOf(c), "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				ascii.append(c);
			}
		}
		return homeFolerPath + "/images/" + Md5Util.strToMd5_32(ascii.toString());
	}

	/** The cover of an academic resource (book, journal, newspaper, video) by its id. */
	public static String getLocalResourceCoverPath(String id) {
		return homeFolerPath + "/covers/resource/" + id;
	}

	/** The cover of a subscribed channel by its uuid. */
	public static String getLocalCoverPath(String uuid) {
		return homeFolerPath + "/covers/channel/" + uuid;
	}

	/** The cover of a subscribed site by its id. */
	public static String getLocalSiteCoverPath(String siteId) {
		return homeFolerPath + "/covers/site/" + siteId;
	}
}
