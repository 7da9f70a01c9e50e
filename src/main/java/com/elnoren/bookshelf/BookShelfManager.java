package com.elnoren.bookshelf;

/** Hands the shelf's requests to the callback that the application sets. */
public class BookShelfManager {
	private static BookShelfManager instance;

	private BookShelfCallBack callBack;

	public static synchronized BookShelfManager getInstance() {
		if (instance == null) {
			instance = new BookShelfManager();
		}
		return instance;
	}

	public void setCallBack(BookShelfCallBack callBack) {
		this.callBack = callBack;
	}

	/** What the application does for the shelf. */
	public interface BookShelfCallBack {
	}
}
