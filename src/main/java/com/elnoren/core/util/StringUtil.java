/*
 * String helpers that tolerate null: blank counts as empty, and an unparsable number gives 0.
 */
package com.elnoren.core.util;

public class StringUtil {

	public static boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	public static int parseInt(String s) {
		try {
			return Integer.parseInt(s.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static String[] split(String s, String separator) {
		if (s == null) {
			return new String[0];
		}
		// Quoted, so "|" splits literally and not as a regex.
		return s.split(java.util.regex.Pattern.quote(separator));
	}
}
