/*
 * Turns HTML into plain text with regular expressions in a fixed order: script and style blocks go
 * with their content, line-ending tags become newlines, other tags are dropped, then numeric
 * entities are decoded and a few named ones last.
 */
package com.gartetor.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtil {

	private static final Pattern SCRIPT_STYLE = Pattern.compile(
			"<(script|style)[^>]*>.*?</\\1\\s*>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern LINE_BREAK = Pattern.compile(
			"<(br|/p|/div|/li)[^>]*>", Pattern.CASE_INSENSITIVE);
	private static final Pattern TAG = Pattern.compile("<[^>]*>", Pattern.DOTALL);
	private static final Pattern NUMERIC_ENTITY = Pattern.compile("&#(x?)([0-9a-fA-F]+);");

	/**
	 * The text of an HTML fragment: scripts, styles and tags are removed, line-ending tags become
	 * line breaks and entities are decoded. null gives "".
	 */
	public static String html2Text(String html) {
		if (html == null) {
			return "";
		}
		String text = SCRIPT_STYLE.matcher(html).replaceAll("");
		text = LINE_BREAK.matcher(text).replaceAll("\n");
		text = TAG.matcher(text).replaceAll("");

		Matcher m = NUMERIC_ENTITY.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String replacement;
			try {
				// An "x" after "&#" selects radix 16; digits that do not parse in that radix, or a
				// code point out of range, leave the entity as written.
				int code = Integer.parseInt(m.group(2), m.group(1).length() > 0 ? 16 : 10);
				replacement = new String(Character.toChars(code));
			} catch (IllegalArgumentException e) {
				replacement = m.group();
			}
			// quoteReplacement keeps a decoded "$" or "\" from being read as group syntax.
			m.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		m.appendTail(sb);
		text = sb.toString();

		// &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
		return text.replace("&nbsp;", " ").replace("&lt;", "<")
				.replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&apos;", "'").replace("&amp;", "&");
	}
}
