package com.elnoren.bookshelf;

import android.app.Activity;
import android.content.Context;

import com.elnoren.other.document.Book;
import com.gartetor.task.AsyncTaskListener;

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

	public void onAddBookAction(Activity activity) {
		callBack.onAddBookAction(activity);
	}

	/** The logged-in user's name; null or "guest" when nobody is logged in. */
	public String getUserName(Context context) {
		return callBack.getUserName(context);
	}

	public int getSchoolId(Context context) {
		return callBack.getSchoolId(context);
	}

	/** Renews an expired book protocol; see BookShelfCallBack. */
	public void onExecutePathExpired(Context context, Book book, AsyncTaskListener listener) {
		callBack.onExecutePathExpired(context, book, listener);
	}

	/** Sets ConstantModule.LoginName/LoginPw to the stored OPDS login of url's host. */
	public void onSetOpdsLoginInfo(Context context, String url) {
		callBack.onSetOpdsLoginInfo(context, url);
	}

	/** What the application does for the shelf. */
	public interface BookShelfCallBack {
		/** The shelf's "add book": where the user finds books to add. */
		void onAddBookAction(Activity activity);

		String getUserName(Context context);

		int getSchoolId(Context context);

		/**
		 * Asks for a new protocol of the book; the listener's onPostExecute gets it, "验证错误" when the
		 * user may not have it, or null when there is no answer.
		 */
		void onExecutePathExpired(Context context, Book book, AsyncTaskListener listener);

		void onSetOpdsLoginInfo(Context context, String url);
	}
}
