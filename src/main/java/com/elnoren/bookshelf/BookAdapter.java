package com.elnoren.bookshelf;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.elnoren.download.book.BookDownloadProvider;
import com.elnoren.other.CoverBitmapCache;
import com.elnoren.other.dao.SqliteShelfDao;
import com.elnoren.other.document.Book;
import com.google.inject.Inject;
import com.google.inject.name.Named;

import java.util.Set;

/**
 * The shelf's books (rows of the shelf provider) as BookViews: the layout is the parent's tag
 * (R.layout.book for the grid, R.layout.book1 for the list). While the shelf window is hidden its
 * views stop listening to the downloads.
 */
public class BookAdapter extends CursorAdapter implements BookOperation.WindowListener {

	private final Context context;
	private final BookOperation.BookViewEventAdapter eventAdapter;
	private final CoverBitmapCache covers;
	private final Bitmap defaultCover;
	private final BookDownloadProvider downloads = new BookDownloadProvider();
	private BookShelf.BookControlPanel controlPanel;
	private Set<Book> selectedBooks;

	@Inject
	public BookAdapter(Context context, BookOperation.BookViewEventAdapter eventAdapter, CoverBitmapCache covers,
			@Named("defaultCover") Bitmap defaultCover) {
		super(context, null, false);
		this.context = context;
		this.eventAdapter = eventAdapter;
		this.covers = covers;
		this.defaultCover = defaultCover;
		downloads.bridge(context);
		eventAdapter.addWindowListener(this);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		BookView view = (BookView) LayoutInflater.from(context).inflate((Integer) parent.getTag(), parent, false);
		view.setup(eventAdapter, covers, defaultCover, downloads);
		return view;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		Book book = SqliteShelfDao.BOOK_INFO_MAPPER.map(cursor);
		((BookView) view).bind(book, controlPanel != null && controlPanel.isInEditMode(),
				selectedBooks != null && selectedBooks.contains(book));
	}

	/** The books shown as selected (null: none). */
	public void setSelectedBooks(Set<Book> selectedBooks) {
		this.selectedBooks = selectedBooks;
		notifyDataSetChanged();
	}

	/** The panel whose edit mode the views follow. */
	public void setBookControlPanel(BookShelf.BookControlPanel controlPanel) {
		this.controlPanel = controlPanel;
	}

	public void setEditMode(boolean inEditMode) {
		notifyDataSetChanged();
	}

	@Override
	public void onWindowShow() {
		downloads.bridge(context);
	}

	@Override
	public void onWindowHidden() {
		downloads.destroy();
	}
}
