package com.elnoren.download.book.old;

import com.elnoren.other.document.Book;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The "dl.index" file in a book's folder: what a download was started with (the book protocol and
 * the file address), so that an interrupted download can be resumed.
 */
public class DownloadIndex {

	private final Properties values = new Properties();

	/**
	 * The index of the book ssid under homeFolder. mustExist: null when there is no index file;
	 * otherwise an empty index stands in for a missing one.
	 */
	public static DownloadIndex getIndex(File homeFolder, int ssid, boolean mustExist) {
		File file = file(homeFolder, ssid);
		DownloadIndex index = new DownloadIndex();
		if (!file.isFile()) {
			return mustExist ? null : index;
		}
		try {
			InputStream in = new FileInputStream(file);
			try {
				index.values.load(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return mustExist ? null : index;
		}
		return index;
	}

	/** Writes the index of a download that is starting. */
	public static void save(File homeFolder, Book book) throws IOException {
		File file = file(homeFolder, book.ssid);
		file.getParentFile().mkdirs();
		Properties p = new Properties();
		if (book.bookProtocol != null) {
			p.setProperty("bookProtocol", book.bookProtocol);
		}
		if (book.pdzUrl != null) {
			p.setProperty("pdzUrl", book.pdzUrl);
		}
		OutputStream out = new FileOutputStream(file);
		try {
			p.store(out, null);
		} finally {
			out.close();
		}
	}

	public String getBookProtocol() {
		return values.getProperty("bookProtocol");
	}

	private static File file(File homeFolder, int ssid) {
		return new File(new File(homeFolder, String.valueOf(ssid)), "dl.index");
	}
}
