package com.elnoren.other.util;

import com.elnoren.util.Util;

import java.io.File;

/** Where a book's cover lies. */
public class UtilBookFileCover {

	/** "Cover.jpg" in the book's folder. */
	public static File getCoverFile(int bookId) {
		return new File(Util.getBookDirectory(bookId), "Cover.jpg");
	}
}
