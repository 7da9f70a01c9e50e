package com.elnoren.bookshelf.util;

import com.elnoren.other.document.Book;
import com.elnoren.util.Util;

import java.io.File;

/** Shelf helpers. */
public class UtilBookshelf {

	public static File getBookFile(Book book) {
		return Util.getBookFile(book);
	}

	/**
	 * A keyword for "like ?": trimmed, without the LIKE wildcards % and _ and the escape \, which
	 * would match more than typed; null stays null.
	 */
	public static String safeSqlLike(String kw) {
		if (kw == null) {
			return null;
		}
		return kw.replace("%", "").replace("_", "").replace("\\", "").trim();
	}
}
