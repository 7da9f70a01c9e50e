package com.elnoren.bookshelf;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnoren.download.DownloadListener;
import com.elnoren.download.book.BookDownloadProvider;
import com.elnoren.other.CoverBitmapCache;
import com.elnoren.other.document.Book;
import com.elnoren.other.util.UtilBookFileCover;

/**
 * A book on the shelf (layout book for the grid, book1 for the list): cover, title, author (list),
 * the download's progress and state, and in edit mode the selection mark. A tap reads a downloaded
 * book, resumes a stopped download or, on the "add book" tile, adds a book; in edit mode it
 * selects. A long tap opens the book's context menu (items 0-5, BookOperation as menu info). It
 * listens to its book's running download.
 */
public class BookView extends LinearLayout implements DownloadListener, View.OnClickListener {

	private static final int CMD_READ_BOOK = 0, CMD_DELETE_BOOK = 1, CMD_RESUME_DL = 2, CMD_CANCEL_DL = 3,
			CMD_MOVE_BOOK = 4, CMD_SHOW_DETAIL = 5;

	private Book book;
	private BookOperation.BookViewEventAdapter eventAdapter;
	private CoverBitmapCache covers;
	private Bitmap defaultCover;
	private BookDownloadProvider downloads;
	private boolean inEditMode;
	private boolean chosen;

	private ImageView cover;
	private TextView name;
	private TextView author;
	private ProgressBar progress;
	private TextView state;
	private ImageView mark;

	public BookView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		cover = (ImageView) findViewById(R.id.book_cover);
		name = (TextView) findViewById(R.id.book_name);
		author = (TextView) findViewById(R.id.author);
		progress = (ProgressBar) findViewById(R.id.book_progressbar);
		state = (TextView) findViewById(R.id.load_state);
		mark = (ImageView) findViewById(R.id.deleter);
		setOnClickListener(this);
		setLongClickable(true);
	}

	void setup(BookOperation.BookViewEventAdapter eventAdapter, CoverBitmapCache covers, Bitmap defaultCover,
			BookDownloadProvider downloads) {
		this.eventAdapter = eventAdapter;
		this.covers = covers;
		this.defaultCover = defaultCover;
		this.downloads = downloads;
	}

	/** Shows book, listening to its download while one runs. */
	void bind(Book book, boolean inEditMode, boolean selected) {
		if (this.book != null) {
			downloads.removeListener(id(), this);
		}
		this.book = book;
		boolean addTile = isAddBookTile();
		name.setText(addTile ? "添加图书" : book.title);
		if (author != null) {
			author.setText(book.author);
		}
		showCover();
		progress.setProgress(0);
		if (book.completed == 0 && !addTile) {
			setProgressColor(!downloads.addListener(id(), this));
		} else if (book.completed == 2) {
			showState(getContext().getString(R.string.downloading_error), true);
		} else {
			showState(null, false);
		}
		this.inEditMode = inEditMode;
		chosen = inEditMode && selected;
		showMark();
	}

	public Book getBook() {
		return book;
	}

	/** The progress of a stopped download (grey, "paused") or of a running one. */
	public void setProgressColor(boolean stopped) {
		showState(getContext().getString(stopped ? R.string.pause : R.string.downloading), true);
		progress.setProgressTintList(ColorStateList.valueOf(stopped ? Color.GRAY : Color.rgb(0x3a, 0x8e, 0xe6)));
	}

	public void setInEditMode(boolean inEditMode) {
		this.inEditMode = inEditMode;
		if (!inEditMode) {
			chosen = false;
		}
		showMark();
	}

	/**
	 * true selects the book for the edit panel (and tells the shelf). The selection is the book's,
	 * not the view's: the grid and the list deselect their children (false) whenever they lay them
	 * out, so false leaves it alone; toggle() deselects.
	 */
	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		if (selected) {
			choose(true);
		}
	}

	/** Whether the book is selected. */
	@Override
	public boolean isSelected() {
		return chosen;
	}

	public void toggle() {
		choose(!chosen);
	}

	private void choose(boolean chosen) {
		this.chosen = chosen;
		showMark();
		if (eventAdapter != null && book != null) {
			eventAdapter.onSelectBook(book, chosen);
		}
	}

	/** The cover file has been downloaded. */
	public void onCoverFinished() {
		covers.remove(UtilBookFileCover.getCoverFile(book.ssid));
		showCover();
	}

	@Override
	public void onClick(View v) {
		if (book == null) {
			return;
		}
		if (isAddBookTile()) {
			BookShelfManager.getInstance().onAddBookAction((Activity) getContext());
		} else if (inEditMode) {
			toggle();
		} else if (book.completed == 1) {
			eventAdapter.onReadBook(book.ssid, this);
		} else if (book.completed == 2) {
			eventAdapter.onReusmeDL(book.ssid, this);
		}
	}

	@Override
	public boolean performLongClick() {
		return !inEditMode && book != null && !isAddBookTile() && super.performLongClick();
	}

	@Override
	protected ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return new BookOperation(this);
	}

	@Override
	protected void onCreateContextMenu(ContextMenu menu) {
		menu.setHeaderTitle(book.title);
		if (book.completed == 1) {
			menu.add(0, CMD_READ_BOOK, CMD_READ_BOOK, R.string.read_book);
		}
		menu.add(0, CMD_DELETE_BOOK, CMD_DELETE_BOOK, R.string.delete_book);
		if (book.completed != 1) {
			menu.add(0, CMD_RESUME_DL, CMD_RESUME_DL, R.string.resume_donwload_book);
		}
		if (book.completed == 0) {
			menu.add(0, CMD_CANCEL_DL, CMD_CANCEL_DL, R.string.cancel_donwload_book);
		}
		menu.add(0, CMD_MOVE_BOOK, CMD_MOVE_BOOK, R.string.move_to_classify_book);
		menu.add(0, CMD_SHOW_DETAIL, CMD_SHOW_DETAIL, R.string.detail_info_book);
	}

	@Override
	public void onStart(String id) {
		if (isMine(id)) {
			setProgressColor(false);
		}
	}

	@Override
	public void onProgress(String id, long done, long total) {
		if (isMine(id) && total > 0) {
			int percent = (int) (done * 100 / total);
			progress.setProgress(percent);
			state.setText(getContext().getString(R.string.downloading) + " " + percent + "%");
		}
	}

	@Override
	public void onCompleted(String id) {
		if (isMine(id)) {
			book.completed = 1;
			showState(null, false);
		}
	}

	@Override
	public void onCancel(String id) {
		if (isMine(id)) {
			setProgressColor(true);
		}
	}

	@Override
	public void onError(String id, Exception e) {
		if (isMine(id)) {
			book.completed = 2;
			setProgressColor(true);
			state.setText(R.string.downloading_error);
		}
	}

	private boolean isAddBookTile() {
		return book != null && book.ssid == BookShelf.SSId;
	}

	private boolean isMine(String id) {
		return book != null && id.equals(id());
	}

	private String id() {
		return String.valueOf(book.ssid);
	}

	private void showCover() {
		Bitmap bitmap = isAddBookTile() ? null : covers.get(UtilBookFileCover.getCoverFile(book.ssid));
		cover.setImageBitmap(bitmap != null ? bitmap : defaultCover);
	}

	private void showState(String text, boolean visible) {
		state.setText(text);
		state.setVisibility(visible ? View.VISIBLE : View.GONE);
		progress.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void showMark() {
		mark.setVisibility(inEditMode && !isAddBookTile() ? View.VISIBLE : View.GONE);
		mark.setImageResource(chosen ? android.R.drawable.checkbox_on_background
				: android.R.drawable.checkbox_off_background);
	}
}
