package com.elnoren.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

	/**
	 * The MD5 of the UTF-8 bytes of a string as 32 lower-case hex digits; null gives null.
	 */
	public static String strToMd5_32(String str) {
		if (str == null) {
			return null;
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(32);
			for (byte b : digest) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A positive int from the last 8 hex digits of an MD5 string. A string that is not 32 hex
	 * digits is hashed first.
	 */
	public static int md5L8ToInt(String md5) {
		if (md5 == null || !md5.matches("[0-9a-fA-F]{32}")) {
			md5 = strToMd5_32(md5 == null ? "" : md5);
		}
		long value = Long.parseLong(md5.substring(24), 16);
		return (int) (value & 0x7fffffff);
	}

	/**
	 * The shelf id of a book that is known only by its urls: the joined non-null parts are
	 * hashed.
	 */
	public static int buildSsidByUrl(String... urls) {
		StringBuilder sb = new StringBuilder();
		for (String url : urls) {
			if (url != null) {
				sb.append(url);
			}
		}
		return md5L8ToInt(strToMd5_32(sb.toString()));
	}
}
