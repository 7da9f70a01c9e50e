package com.elnoren.bookshelf;

import android.view.ContextMenu;

import com.elnoren.other.document.Book;

/**
 * The menu info of a book's context menu: which book view it was opened on; each do*() gives the
 * book's ssid for the operation.
 */
public class BookOperation implements ContextMenu.ContextMenuInfo {

	/** What the shelf does for its book views. */
	public interface BookViewEventAdapter {
		void onReadBook(int book_id, BookView event_view);

		void onReusmeDL(int book_id, BookView event_view);

		void onDeleteBook(int book_id, BookView event_view);

		void onCancelDL(int book_id, BookView event_view);

		void onMoveBook(int book_id, BookView event_view);

		void onShowDetail(int book_id, BookView event_view);

		void addWindowListener(WindowListener listener);

		void removeWindowListener(WindowListener listener);

		void onSelectBook(Book book, boolean select);
	}

	/** Told when the shelf window shows and hides. */
	public interface WindowListener {
		void onWindowShow();

		void onWindowHidden();
	}

	private final BookView view;

	public BookOperation(BookView view) {
		this.view = view;
	}

	public BookView getOnEventView() {
		return view;
	}

	public int doRead() {
		return ssid();
	}

	public int doDelete() {
		return ssid();
	}

	public int doResumeDL() {
		return ssid();
	}

	public int doCancelDL() {
		return ssid();
	}

	public int doMoveBook() {
		return ssid();
	}

	public int doShowDetail() {
		return ssid();
	}

	private int ssid() {
		return view.getBook().getSsid();
	}
}
