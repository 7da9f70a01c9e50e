package com.elnoren.util;

import android.content.Context;
import android.content.Intent;

import com.elnoren.other.document.Book;
import com.elnoren.other.util.ConstantModule;

import java.io.File;

/** Where a book's files lie, and how the reader is asked to open one. */
public class Util {

	/** The folder of a book's files: the home folder's "&lt;ssid&gt;". */
	public static File getBookDirectory(int ssid) {
		return new File(ConstantModule.homeFolder, String.valueOf(ssid));
	}

	/** The book file: "&lt;ssid&gt;" plus the extension of its book type, in its folder. */
	public static File getBookFile(Book book) {
		return new File(getBookDirectory(book.ssid), book.ssid + getExtension(book.bookType));
	}

	/**
	 * The intent that opens the book in the reader (ConstantModule.ReaderExAction), with the file in
	 * the extra "bookPath"; null while the file is not there (not yet downloaded).
	 */
	public static Intent getOpenIntent(Context context, Book book) {
		File file = getBookFile(book);
		if (!file.isFile()) {
			return null;
		}
		Intent intent = new Intent(ConstantModule.ReaderExAction);
		intent.setPackage(context.getPackageName());
		intent.putExtra("bookPath", file.getAbsolutePath());
		intent.putExtra("bookId", book.ssid);
		intent.putExtra("bookTitle", book.title);
		return intent;
	}

	private static String getExtension(int bookType) {
		switch (bookType) {
		case 0:
			return ".pdz";
		case 1:
			return ".epub";
		case 2:
			return ".pdf";
		case 3:
			return ".pdg";
		case 5:
			return ".pdzx";
		default:
			return "";
		}
	}
}
