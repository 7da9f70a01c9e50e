/*
 * Runs the bookshelf screen: it lists the shelf's books from a content provider for one classify
 * (or the unclassified shelf), shown as a grid or a list that a GLViewSwitcher swaps between. Taps
 * and context-menu commands arrive through the BookViewEventAdapter callbacks to read, delete,
 * move, show details, or cancel and resume downloads. Resuming either asks the path server for a
 * download address (ResumeAsynPathRequestHelper, with PathExpiredHandler re-fetching an expired
 * path) or queues the protocol URL directly. The shared state is classifyId, booksCursor,
 * seletedBooks and bookStyle; style and classify are saved to preferences on stop and pause and
 * restored in initBookShelf. injectViews must run before initAddBtn and initBookShelf, which wire
 * the views and register the broadcast receivers that onDestroy unregisters.
 */
package com.elnoren.bookshelf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.elnoren.bookshelf.dao.ShlefProviderModel;
import com.elnoren.bookshelf.util.UtilBookshelf;
import com.elnoren.core.DroidApplication;
import com.elnoren.core.util.StringUtil;
import com.elnoren.core.widget.GLViewSwitcher;
import com.elnoren.core.widget.XToggleButton;
import com.elnoren.download.DownloadListener;
import com.elnoren.download.book.BookDownloadManager;
import com.elnoren.download.book.BookDownloadProvider;
import com.elnoren.download.book.old.DownloadIndex;
import com.elnoren.download.service.DownloadService;
import com.elnoren.download.util.MyIntents;
import com.elnoren.http.HttpAsyncClientProvider;
import com.elnoren.other.dao.IBookDao;
import com.elnoren.other.dao.IClassifyDao;
import com.elnoren.other.dao.IRecentBookDao;
import com.elnoren.other.dao.IShelfDao;
import com.elnoren.other.dao.SqliteBookDao;
import com.elnoren.other.document.Book;
import com.elnoren.other.document.Classify;
import com.elnoren.other.util.ConstantModule;
import com.elnoren.pathserver.AsynPathRequest;
import com.elnoren.pathserver.AsynPathRequestHelper;
import com.elnoren.pathserver.PathResponse;
import com.elnoren.util.Util;
import com.gartetor.task.AsyncTaskListenerImpl;
import com.gartetor.util.AnimationHelper;
import com.gartetor.util.MyGestureListener;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.google.inject.Inject;
import com.google.inject.Provider;
import com.google.inject.Singleton;
import com.google.inject.name.Named;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 
 * 图书馆主界面 支持图书分类
 */
@Singleton
public class BookShelf extends AbsSearchActivity implements BookOperation.BookViewEventAdapter,
		Provider<BookOperation.BookViewEventAdapter>, SearchBarControl.SearchBarActionListener, View.OnClickListener {

	private static final String TAG = BookShelf.class.getSimpleName();

	/**
	 * Style codes are what gets stored under the "bookStyle" preference; STYLE_LIST is also what
	 * the list toggle's checked state maps to.
	 */
	private static final int STYLE_SHELF = 0;
	private static final int STYLE_LIST = 1;
	/**
	 * Only request code onActivityResult reacts to; used when a book is opened for reading.
	 */
	private static final int BOOK_OPEN_REQUEST_CODE = 0;

	@Inject
	private IBookDao bookDao;

	@Inject
	private IRecentBookDao recentDao;

	@Inject
	private IShelfDao shelfDao;

	protected GestureDetector gestureDetector;

	@Inject
	private HttpAsyncClientProvider httpClientProvider;

	@Inject
	private SharedPreferences preferences;

	private GLViewSwitcher bookSwitcher;
	private ToggleButton editButton;
	private Button btnDel;
	private XToggleButton btnBooklist;
	private Button btnAdd;
	private TextView tvTitle;
	protected ProgressDialog progressDlg;

	/**
	 * Also decides which of the two views BooksViewWrapper treats as the visible one.
	 */
	private int bookStyle = STYLE_SHELF;

	private BooksViewWrapper booksViewWrapper;

	/**
	 * Fans window show and hide events out to registered listeners from onResume and onPause.
	 */
	private WindowEventMgr windowEventMgr = new WindowEventMgr();
	@Inject
	private IClassifyDao classifyDao;

	@Inject
	private BookAdapter booksAdapter;
	private GridView booksGridView;
	private ListView booksListView;
	private View booksGridContainer;
	private View booksListContainer;

	private View bookPanel;

	/**
	 * Created in initBookShelf; its panel views are inflated lazily on the first edit toggle.
	 */
	protected BookControlPanel bookControlPanel;

	private BookDownloadProvider bookDownloadprovider;

	/**
	 * The cursor currently fed to booksAdapter; replaced by updateBooksCursor and by search
	 * results in doAction.
	 */
	private Cursor booksCursor;
	@Inject
	@Named("uniqueId")
	private String uniqueId;
	/**
	 * Starts as a value that differs from both null and a stored classify (unless a classify id
	 * equals it), so the first switchClassify call always loads a cursor.
	 */
	private String classifyId = "unknown";
	/**
	 * Books ticked in edit mode; the same set is handed to the adapter and read by the move and
	 * delete actions.
	 */
	private Set<Book> seletedBooks;
	private boolean startClassifyWithEdit = false;
	private ResumeDownloadBroadcastReceiver resumeDownloadReceiver = null;
	private CoverFinishedBroadcastReceiver coverReceiver = null;
	private boolean canOpenBook = true;
	private IntentFilter coverFilter;
	private IntentFilter dlFilter;
	@Inject
	private AsynPathRequest pathClient;
	/**
	 * ssid reserved for the add-book tile that initAddBtn puts on the shelf; select-all, inverse
	 * and bulk delete skip it.
	 */
	public static int SSId = 1111;
	protected boolean isInitAddBtn = true;

	/**
	 * Set and cleared by StorageChangeReceiver; null while external storage is not mounted.
	 */
	private String extHomeFolderPath;
	private StorageChangeReceiver storageReceiver;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: views must be injected before initAddBtn and initBookShelf touch them,
		// and the add-book row must exist before the first cursor query.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bookshelf);
		injectViews();
		if (isInitAddBtn) {
			initAddBtn();
		}
		initBookShelf();

		progressDlg = new ProgressDialog(this);
		progressDlg.setCancelable(false);
		// A right fling anywhere on the screen closes the activity with its exit animation;
		// dispatchTouchEvent feeds every event here first.
		gestureDetector = new GestureDetector(this, new MyGestureListener(this) {
			@Override
			public void onFling2RightDetected() {
				AnimationHelper.finishWithAnimation(BookShelf.this);
			}
		});
		// Starts the download service and records its name with the application.
		startService(new Intent(this, DownloadService.class));
		((DroidApplication) getApplication()).addService(DownloadService.class.getName());

		// Bridged to this activity here and destroyed in onDestroy; delete, cancel and resume all
		// go through it.
		this.bookDownloadprovider = new BookDownloadProvider();
		this.bookDownloadprovider.bridge(this);
	}

	/**
	 *初始化添加书籍按钮
	 */
	private void initAddBtn() {
		// The tile is taken as present only when both the book table and the shelf table hold
		// SSId; otherwise each missing row is added.
		boolean hasAddBook = bookDao.exist(SSId) && shelfDao.isExist(SSId);
		if (!hasAddBook) {
			// 第1步，向书籍表添加元素
			Book book = new Book();
			book.ssid = SSId;
			// bookType -1 matches none of the type labels in viewBookInfo, and completed 1 keeps
			// the tile out of the download-state handling.
			book.bookType = -1;
			book.pageNum = 0;
			book.startPage = 0;
			book.setCompleted(1);
			bookDao.insertIfNotExist(book);
			// 第2歩，向书架表添加元素;
			hasAddBook = shelfDao.isExist(SSId);
			if (!hasAddBook) {
				shelfDao.insertShelfAddBook(book);
			}
		}
	}

	/**
	 * 判断本地库里面是否有书
	 * 
	 * @return true:有书，false:没有书
	 */
	protected boolean isBookShelfHasBook() {
		// True as soon as the shelf table returns at least one row.
		if (shelfDao.getAllshelfbooks().size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 切换编辑状态
	 * 
	 */
	protected void setEditState(boolean isChecked) {
		// The ViewStub can be inflated only once, so the panel is inflated on the first toggle and
		// reused afterwards.
		if (bookPanel == null) {
			bookPanel = bookControlPanel.inflate();
		}
		// The selection is emptied both when entering and when leaving edit mode, and the adapter
		// is given the same set instance.
		this.seletedBooks.clear();
		this.booksAdapter.setSelectedBooks(seletedBooks);
		this.bookControlPanel.setInEditMode(isChecked);
	}

	/**
	 * 初始化书架
	 */
	private void initBookShelf() {
		String title = getIntent().getStringExtra("title");
		if (title == null)
			title = getString(R.string.my_bookshelf);
		tvTitle.setText(title);
		this.booksViewWrapper = new BooksViewWrapper();
		// Grid and list share one adapter; each view is tagged with a different item layout id.
		booksGridView.setAdapter(booksAdapter);
		booksGridView.setTag(R.layout.book);

		booksListView.setAdapter(booksAdapter);
		booksListView.setTag(R.layout.book1);

		btnAdd.setOnClickListener(this);
		btnDel.setOnClickListener(this);
		// Must exist before switchStyle below, which asks it whether edit mode is on.
		this.bookControlPanel = new BookControlPanel();
		this.seletedBooks = new HashSet<Book>();
		this.editButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// After the mode change the add button shows outside edit mode and the delete
				// button inside it.
				setEditState(isChecked);

				if (isChecked) {
					btnAdd.setVisibility(View.GONE);
					btnDel.setVisibility(View.VISIBLE);
				} else {
					btnAdd.setVisibility(View.VISIBLE);
					btnDel.setVisibility(View.GONE);
				}
			}
		});

		this.booksAdapter.setBookControlPanel(this.bookControlPanel);

		// The saved style sets the toggle before its before-change listener is installed, so
		// nothing fires here; switchStyle is then called directly.
		btnBooklist.setChecked((bookStyle = preferences.getInt("bookStyle", STYLE_SHELF)) == STYLE_LIST);

		this.switchStyle(bookStyle);

		this.btnBooklist.setBeforeCheckedChangeListener(new XToggleButton.BeforeCheckedChangeListener() {
			public boolean beforeCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// The result of switchStyle is handed back to the toggle as the answer to the
				// pending change.
				return BookShelf.this.switchStyle(isChecked ? STYLE_LIST : STYLE_SHELF);
			}
		});

		// An intent extra takes priority over the classify saved by onPause; with neither, null
		// selects the unclassified shelf.
		String classifyId = getIntent().getStringExtra("classify");// 从外部优先取值
		if (classifyId == null)
			classifyId = preferences.getString("classify", null);// 从内部取值，即从保存的preferences中取值
		this.switchClassify(classifyId);
		// The StorageChangeReceiver constructor fills extHomeFolderPath and registers itself.
		setExtHomeFolderFile();
		httpClientProvider.bridge(this);
		resumeDownloadReceiver = new ResumeDownloadBroadcastReceiver();
		this.dlFilter = new IntentFilter();
		this.dlFilter.addAction(ResumeDownloadBroadcastReceiver.ACTION);
		// Both receivers stay registered from here until onDestroy, so they also receive
		// broadcasts while the screen is stopped.
		registerReceiver(resumeDownloadReceiver, this.dlFilter);

		coverReceiver = new CoverFinishedBroadcastReceiver();
		this.coverFilter = new IntentFilter(MyIntents.ACTION_COVER_FINISHED);
		registerReceiver(coverReceiver, this.coverFilter);
	}

	private void setExtHomeFolderFile() {
		storageReceiver = new StorageChangeReceiver();
	}

	/**
	 * 初始化所有UI
	 */
	@Override
	protected void injectViews() {
		// Both containers are built up front; the switcher attaches one or the other in
		// switchStyle.
		booksGridContainer = create(R.layout.bookshelf_grid);
		booksGridView = (GridView) view(booksGridContainer, R.id.bookshelf);
		booksListContainer = create(R.layout.bookshelf_list);
		booksListView = (ListView) view(booksListContainer, R.id.booklist);
		btnBooklist = (XToggleButton) view(R.id.btnBooklist);
		this.bookSwitcher = (GLViewSwitcher) view(R.id.bookSwitcher);
		this.editButton = (ToggleButton) view(R.id.editBtn);
		btnAdd = (Button) view(R.id.btnAdd);
		btnDel = (Button) view(R.id.btnDel);
		tvTitle = (TextView) view(R.id.tvTitle);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnBack) {
			finish();
		} else if (id == R.id.btnAdd) {
			// Adding books is handed to the BookShelfManager singleton.
			BookShelfManager.getInstance().onAddBookAction(this);
		} else if (id == R.id.btnDel) {
			onDeleteBook();
		}
	}

	/**
	 * 点击删除
	 */
	protected void onDeleteBook() {
		bookControlPanel.onClickDelete();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case BOOK_OPEN_REQUEST_CODE:
			Log.i(TAG, "onActivityResult");
			// Redraws the tiles after the reader activity returns, without re-querying the cursor.
			this.booksAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Reloads the current classify; extras of the new intent are not read.
		updateBooksCursor(this.classifyId);
		this.booksViewWrapper.requestLayout();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		progressDlg.dismiss();
		// Persists the style chosen with the list toggle for the next onCreate.
		preferences.edit().putInt("bookStyle", bookStyle).commit();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the last shelf cursor; a search cursor from doAction is the one held here if that
		// was the last one set.
		if (booksCursor != null && !booksCursor.isClosed())
			booksCursor.close();
		httpClientProvider.destroy();
		this.bookDownloadprovider.destroy();
		// Matches the three registrations made in initBookShelf and in the StorageChangeReceiver
		// constructor.
		unregisterReceiver(this.resumeDownloadReceiver);
		unregisterReceiver(coverReceiver);
		unregisterReceiver(storageReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();
		windowEventMgr.fireWindowShowEvent();
		this.bookSwitcher.onResume();
		// Re-queries the shelf each time the screen comes back, so changes made elsewhere and an
		// earlier search result are replaced by the classify's books.
		updateBooksCursor(this.classifyId);
		this.booksViewWrapper.startLayoutAnimation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		windowEventMgr.fireWindowHiddenEvent();
		SharedPreferences.Editor editor = preferences.edit();
		// Removing the key makes the next getString return null, which reopens the unclassified
		// shelf.
		if (this.classifyId != null) {
			editor.putString("classify", classifyId);
		} else {
			editor.remove("classify");
		}
		editor.commit();
		this.bookSwitcher.onPause();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// When the gesture detector consumes an event, the views below do not receive it.
		return gestureDetector.onTouchEvent(ev) ? true : super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		// The first back press only leaves edit mode; a second one closes the screen.
		if (!cancelEditState()) {
			super.onBackPressed();
		}
	}

	public boolean cancelEditState() {
		boolean result = false;
		if (this.bookControlPanel.isInEditMode()) {
			// 当前编辑状态
			editButton.setChecked(false);
			this.bookControlPanel.setInEditMode(false);
			result = true;
		}
		return result;
	}

	/**
	 * 设置可视化方案
	 * 
	 * @param style
	 */
	public boolean switchStyle(int style) {
		// In edit mode the adapter is given the live selection so the relaid-out view keeps the
		// ticks.
		if (this.bookControlPanel.isInEditMode()) {
			this.booksAdapter.setSelectedBooks(this.bookControlPanel.getSelectedBooks());
		}

		this.booksViewWrapper.requestLayout();
		bookStyle = style;
		// List style shows the list container as the next view and shelf style the grid as the
		// previous one; the switcher's boolean is returned.
		return style == STYLE_LIST ? bookSwitcher.showNext(this.booksListContainer) : bookSwitcher
				.showPrevious(this.booksGridContainer);
	}

	public void switchClassify(String classify) {
		switchClassify(classify, null);
	}

	/**
	 * 设置要加载的某一个分类书
	 * 
	 * @param classify
	 * @param selected
	 */
	public void switchClassify(String classify, Set<Book> selected) {

		// An id that the DAO does not know leaves cls null, so classifyId becomes null and the
		// unclassified shelf is shown.
		Classify cls = null;
		if (classify != null) {
			cls = classifyDao.get(classify);
		}

		// Skips the reload when the requested id equals the current one (both null counts as
		// equal). Example: classifyId is still its initial value and classify is null; neither
		// test matches, so the unclassified cursor is loaded and classifyId becomes null.
		if (!((this.classifyId == null && classify == null) || (this.classifyId != null && this.classifyId
				.equals(classify)))) {
			this.classifyId = cls == null ? null : cls.uuid;
			updateBooksCursor(this.classifyId);
			// After a move the moved books are passed as the selection so they stay ticked on the
			// target shelf; the one-argument form passes null.
			this.booksAdapter.setSelectedBooks(selected);
			this.booksViewWrapper.startLayoutAnimation();
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The menu info is the BookOperation of the pressed tile; each do* call yields the book id
		// passed on.
		BookOperation op = (BookOperation) item.getMenuInfo();
		switch (item.getItemId()) {
		case CMD_READ_BOOK: {
			onReadBook(op.doRead(), op.getOnEventView());// 开始读书
			break;
		}
		case CMD_DELETE_BOOK: {
			onDeleteBook(op);// 删除书
			// Deletion only opens a confirmation dialog, yet the removal is counted for statistics
			// here.
			StatWrapper.onBsRemoveBook(this);
			break;
		}
		case CMD_RESUME_DL: {
			onReusmeDL(op.doResumeDL(), op.getOnEventView());
			break;
		}
		case CMD_CANCEL_DL: {
			onCancelDL(op.doCancelDL(), op.getOnEventView());
			break;
		}
		case CMD_MOVE_BOOK: {
			onMoveBook(op.doMoveBook(), op.getOnEventView());
			break;
		}
		case CMD_SHOW_DETAIL: {
			onShowDetail(op.doShowDetail(), op.getOnEventView());
			break;
		}
		default: {
			break;
		}
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public void onSelectBook(Book book, boolean select) {// 将选择的书存储
		if (seletedBooks != null) {
			if (select) {
				seletedBooks.add(book);
			} else {
				seletedBooks.remove(book);
			}
			// Called with the new selection size after each change.
			countSelectedNum(seletedBooks.size());
		}
	}

	/**
	 * 书架上有书时，控制删除按钮上显示的数字。
	 * 
	 * @param size
	 */
	protected void countSelectedNum(int size) {

	}

	protected void AllBooksDelete() {

	}

	@Override
	public void onReadBook(int book_id, BookView event_view) {// 获取当前view上的书，直接打开这本书
		if (canOpenBook) {
			Book book = event_view.getBook();
			Intent intent = Util.getOpenIntent(this, book);// 获取图书的intent
			if (intent != null) {
				// The progress dialog is shown for a fixed 1000 ms after launch, whether or not
				// the reader has appeared.
				progressDlg.setMessage("正在打开图书…");
				progressDlg.show();

				getWindow().getDecorView().postDelayed(new Runnable() {

					@Override
					public void run() {
						progressDlg.dismiss();
					}
				}, 1000);

				String userName = BookShelfManager.getInstance().getUserName(this);
				// Signed-in users get their name passed to the reader as "<schoolId>_<name>";
				// URLEncoder writes spaces as "+", which is turned into "%20". Example: name "a
				// b", school 12 → "12_a%20b". On encoding failure the raw name is used.
				if (!StringUtil.isEmpty(userName) && !userName.equals("guest")) {
					String encodeUserName = userName;
					try {
						encodeUserName = URLEncoder.encode(userName, "utf-8");
						encodeUserName = encodeUserName.replace("+", "%20");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					String schoolId = String.valueOf(BookShelfManager.getInstance().getSchoolId(this));
					userName = schoolId + "_" + encodeUserName;
					intent.putExtra("extra_user_name", userName);
					intent.putExtra("extra_cloud_svr", "http://cloud.example/cloud");
				}
				startActivityForResult(intent, BOOK_OPEN_REQUEST_CODE);
				StatWrapper.onBsReadBook(this);
			}
			// Runs whenever canOpenBook holds, even when no intent was found for the book.
			shelfDao.updateLastestTime(book.getSsid());
		}
	}

	@Override
	public void onReusmeDL(int book_id, BookView event_view) {
		Log.e(TAG, "onReusmeDL bookid:" + book_id);
		Book book = event_view.getBook();
		// With no stored protocol, the download index in the home folder is tried. If there is no
		// index, or it has none either, the resume stops here. Temp files are deleted only when the
		// recovered protocol was saved.
		if (book.bookProtocol == null) {
			DownloadIndex dlIndex = DownloadIndex.getIndex(ConstantModule.homeFolder, book.ssid, true);
			if (dlIndex != null) {
				book.bookProtocol = dlIndex.getBookProtocol();
				if (book.bookProtocol == null)
					return;
				if (shelfDao.updateBookProtocol(book_id, book.bookProtocol))
					deleteTempFile(book);
			} else
				return;
		}
		if (book.getBookProtocol() != null && !book.getBookProtocol().startsWith("book://")) {
			onReusmeDLOPDS(book, event_view);
		} else {
			String userName = BookShelfManager.getInstance().getUserName(this);
			// Unlike onReadBook, spaces are removed instead of encoded. Example: "a b" at school
			// 12 → "12_ab"; guests and empty names become "unRegister".
			if (StringUtil.isEmpty(userName) || userName.equals("guest")) {
				userName = "unRegister";
			} else {
				userName = userName.replace(" ", "");
				String schoolId = String.valueOf(BookShelfManager.getInstance().getSchoolId(this));
				userName = schoolId + "_" + userName;
			}
			// pathClient is an injected shared object, so each resume overwrites its user, id and
			// client before the request starts.
			this.pathClient.setUserName(userName);
			this.pathClient.setUniqueId(this.uniqueId);
			this.pathClient.setClient(httpClientProvider);

			final ResumeAsynPathRequestHelper pathRequestHelper = new ResumeAsynPathRequestHelper();
			pathRequestHelper.setContext(this).setPathClient(pathClient).setAlert(false);
			pathRequestHelper.setListener(event_view);
			// Each resume has its own handler, so two expiries reported together keep their own book.
			final PathExpiredHandler pathExpiredHandler = new PathExpiredHandler();
			pathRequestHelper.setPathExpiredListener(new PathExpiredListener() {

				@Override
				public void onPathExpired() {
					pathExpiredHandler.setParams(pathRequestHelper, book);
					pathExpiredHandler.sendEmptyMessage(0);
				}
			});
			executePathRequest(pathRequestHelper, book.getBookProtocol());
			// Registered under the ssid text; proccesPathResponse removes the entry once a
			// response is handled.
			BookDownloadManager.put(String.valueOf(book.ssid), pathRequestHelper);
			event_view.setProgressColor(false);
			// completed 2 marks a cancelled or failed download; resuming resets it to 0 in the
			// shelf table and on the tile.
			if (event_view.getBook().completed == 2) {
				shelfDao.updateCompletedFlag(book_id, 0);// book 完成下载标志置成0；
				event_view.getBook().completed = 0;
			}
		}
	}

	/**
	 * Carries an expiry from the path request onto the looper of the thread that created it, where
	 * executePathExpired runs.
	 */
	class PathExpiredHandler extends Handler {

		private ResumeAsynPathRequestHelper pathRequestHelper;
		private Book book;

		public void setParams(ResumeAsynPathRequestHelper pathRequestHelper, Book book) {
			this.pathRequestHelper = pathRequestHelper;
			this.book = book;
		}

		@Override
		public void handleMessage(Message msg) {
			executePathExpired(pathRequestHelper, book);
		}
	}

	/**
	 * 具体路径信息过期时执行的方法。
	 * 
	 * @param pathRequestHelper
	 * @param book
	 */
	private void executePathExpired(final ResumeAsynPathRequestHelper pathRequestHelper, final Book book) {
		// A null result is ignored. The specific error string asks the user to log in and reports
		// an error to the tile; any other result is the new path, which is saved and requested
		// again.
		BookShelfManager.getInstance().onExecutePathExpired(this, book, new AsyncTaskListenerImpl() {

			@Override
			public void onPostExecute(Object result) {
				if (result != null) {
					if (result.equals("验证错误")) {
						ToastManager.showTextToast(getApplicationContext(), String.format("请登录后继续下载:《%s》",
								book.title));
						pathRequestHelper.listener.onError(String.valueOf(book.ssid), null);
					} else {
						String path = (String) result;
						book.bookProtocol = path;
						shelfDao.updateBookProtocol(book.ssid, book.bookProtocol);
						// 重新请求具体路径刷新下载界面
						executePathRequest(pathRequestHelper, path);
					}
				}
			}
		});
	}

	/**
	 * If the HTTP client is not ready it is bridged again and this call waits until it is, before
	 * the request starts.
	 */
	private void executePathRequest(final ResumeAsynPathRequestHelper pathRequestHelper, String path) {
		if (!this.httpClientProvider.isReady()) {
			this.httpClientProvider.bridge(this);
			this.httpClientProvider.awaitForReady();
		}
		pathRequestHelper.execute(path);
	}

	@Override
	public void onDeleteBook(int book_id, BookView event_view) {// 删除书就是删除shelf中的数据
		// The book, recent-read and download records are removed only when the shelf row was
		// deleted; the cursor is refreshed first.
		if (shelfDao.delete(book_id)) {
			updateBooksCursor(this.classifyId);
			bookDao.delete(book_id);
			recentDao.delete(book_id);
			bookDownloadprovider.deleteTask(String.valueOf(book_id));
		}
	}

	/**
	 * 删除某一本书，显示alert对话框
	 */
	private void onDeleteBook(BookOperation op) {
		showDelAlertDlg(op);
	}

	@Override
	public void onCancelDL(int book_id, BookView event_view) {
		Log.e("bookview", "onCancelDL");
		Book book = event_view.getBook();
		bookDownloadprovider.cancelTask(String.valueOf(book_id));
		// Stores completed 2 both in the shelf table and on the in-memory book, which later makes
		// the path helpers ignore responses for it.
		shelfDao.updateCompletedFlag(book_id, 2);
		book.completed = 2;
		event_view.setProgressColor(true);
	}

	@Override
	public void onMoveBook(int book_id, BookView event_view) {// 直接进入到移动的目录
		startClassifyWithEdit = true;
		event_view.setSelected(true);
		// The move dialog works on seletedBooks and returns without showing anything when that set
		// is empty.
		this.bookControlPanel.onClickMoveTo(event_view);
	}

	@Override
	public void onShowDetail(int book_id, BookView event_view) {
		LayoutInflater factory_detail = LayoutInflater.from(this);
		View detailView = factory_detail.inflate(R.layout.book_detail3, null);
		viewBookInfo(detailView, event_view.getBook());
		new AlertDialog.Builder(this).setTitle(R.string.book_detail_title).setView(detailView)
				.setPositiveButton(R.string.close, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).create().show();
	}

	/**
	 * 加载图书详情
	 * 
	 * @param view
	 * @param book
	 */
	private void viewBookInfo(View view, Book book) {
		// The full record is re-read from the DAO because the tile's book may lack these details.
		Book realbook = bookDao.get(book.getSsid(), SqliteBookDao.BOOK_INFO_MAPPER);
		final File bookFile = Util.getBookFile(realbook);
		TextView bkName = (TextView) view.findViewById(R.id.book_name_detail);
		TextView bkAuthor = (TextView) view.findViewById(R.id.author_detail);
		TextView bkPublisher = (TextView) view.findViewById(R.id.publisher_detail);
		TextView bkPublishDate = (TextView) view.findViewById(R.id.publish_date_detail);
		TextView bkPages = (TextView) view.findViewById(R.id.total_pages_detail);
		TextView bkBookType = (TextView) view.findViewById(R.id.book_type_detail);
		TextView bkFilePath = (TextView) view.findViewById(R.id.file_path_detail);

		bkName.setText(realbook.getTitle());
		bkAuthor.setText(realbook.getAuthor());
		bkPublisher.setText(realbook.getPublisher());
		bkPublishDate.setText(realbook.getPublishdate());

		int pageNum = realbook.getPageNum();
		// A page count of 0 or less leaves the field as the layout defines it.
		if (pageNum > 0)
			bkPages.setText(String.valueOf(pageNum));

		bkFilePath.setText(bookFile.getAbsolutePath());

		// Codes without a case here (for example -1 of the add-book tile) leave the type field
		// unchanged.
		switch (realbook.bookType) {
		case 0:
			bkBookType.setText("pdz");
			break;
		case 1:
			bkBookType.setText("epub");
			break;
		case 2:
			bkBookType.setText("pdf");
			break;
		case 3:
			bkBookType.setText("pdg");
			break;
		case 5:
			bkBookType.setText("pdzx");
			break;
		}
	}

	/**
	 * 删除书籍所需展示的对话框
	 * 
	 * @param op
	 */
	private void showDelAlertDlg(final BookOperation op) {
		Book temBook = op.getOnEventView().getBook();
		final Book book = bookDao.get(temBook.getSsid(), SqliteBookDao.BOOK_INFO_MAPPER);// 读取bookDao看是否有足够的信息
		File bookFile = UtilBookshelf.getBookFile(book);
		LayoutInflater factory = LayoutInflater.from(this);
		final View view = factory.inflate(R.layout.book_delete_alert, null);
		TextView tvDeleteBookName = (TextView) view.findViewById(R.id.tvDeleteBookName);
		tvDeleteBookName.setText(getString(R.string.sure_to_delete_book, book.getTitle()));
		final CheckBox cbWithDeleteLocalBook = (CheckBox) view.findViewById(R.id.cbWithDeleteLocalBook);
		TextView tvDeleteBookNotice = (TextView) view.findViewById(R.id.tvDeleteBookNotice);
		// The notice is shown only for books lying under the external Books folder.
		boolean isLocalLibraryBook = isLocalLibraryBook(bookFile.getAbsolutePath());
		if (!isLocalLibraryBook) {
			tvDeleteBookNotice.setVisibility(View.GONE);
		} else {
			tvDeleteBookNotice.setVisibility(View.VISIBLE);
		}
		new AlertDialog.Builder(this).setTitle(R.string.warning).setView(view)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {// 点击确认按钮所触发的事件
					public void onClick(DialogInterface dialog, int whichButton) {
						// The shelf row goes first; the other records follow only if it was
						// deleted. Local files are removed on a background thread when the box is
						// ticked, and the empty-shelf hook runs once no shelf rows remain.
						if (shelfDao.delete(op.doDelete())) {
							updateBooksCursor(classifyId);
							bookDao.delete(book.getSsid());
							recentDao.delete(book.getSsid());
							bookDownloadprovider.deleteTask(String.valueOf(book.getSsid()));
						}
						if (cbWithDeleteLocalBook.isChecked()) {
							new Thread(new Runnable() {

								@Override
								public void run() {
									deleteLocalBook(book);
								}
							}).start();
						}
						if (!isBookShelfHasBook()) {
							AllBooksDelete();
						}
					}
				}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						/**
						 * User clicked Cancel button.
						 */
					}
				}).create().show();// 点击取消按钮随后对话框消失，不删除任何东西
	}

	/**
	 * Files under the external Books folder are kept; other book files are deleted. The download
	 * temp and index files are removed in both cases.
	 */
	private void deleteLocalBook(final Book book) {
		final File bookFile = Util.getBookFile(book);
		boolean isLocalLibraryBook = isLocalLibraryBook(bookFile.getAbsolutePath());// 查看是否是在本地图库中
		if (!isLocalLibraryBook && bookFile.exists()) {
			bookFile.delete();// sdcard图书馆文件夹删除
		}
		deleteTempFile(book);
	}

	/**
	 * 是否是本地图库图书
	 * 
	 * @param bookPath
	 * @return
	 */

	private boolean isLocalLibraryBook(String bookPath) {
		boolean isLocalLibraryBook = false;
		// With storage unmounted nothing counts as local. Example: with the folder at
		// "<ext>/Books", the path "<ext>/Books/a.pdf" matches by prefix.
		if (null == extHomeFolderPath) {
			isLocalLibraryBook = false;
		} else if (bookPath.startsWith(extHomeFolderPath)) {
			isLocalLibraryBook = true;
		}
		return isLocalLibraryBook;
	}

	/**
	 * 删除下载产生的temp文件和内部保存的索引文件
	 * 
	 * @param book
	 */
	private void deleteTempFile(final Book book) {
		// Clears both download layouts: dl.temp and dl.index in the book's ssid folder under the
		// home folder, and a ".temp" file next to the book file. Missing files are skipped, since
		// File.delete just returns false.
		File fbookfolder = new File(ConstantModule.homeFolder, String.valueOf(book.ssid));
		final File ftemp = new File(fbookfolder, "dl.temp");
		final File findex = new File(fbookfolder, "dl.index");
		File fNewTemp = new File(Util.getBookFile(book).getAbsolutePath() + ".temp");
		ftemp.delete();
		findex.delete();
		fNewTemp.delete();
	}

	@Override
	public BookOperation.BookViewEventAdapter get() {
		return this;
	}

	@Override
	public void doAction(SearchBarControl sbarControl, String kw) {
		// A keyword that is empty after escaping gives a null cursor, so the shelf stays as it is
		// and only the search bar is hidden.
		booksCursor = getLikeBooksCursor(kw);
		if (booksCursor != null) {
			// The classify stays, so onResume and onPause go on with the shelf's own classify.
			booksAdapter.changeCursor(booksCursor);
			booksViewWrapper.requestLayout();
		}
		sbarControl.show(false);
	}

	/**
	 * 重新下载某本书
	 * 
	 * @param book
	 * @param event_view
	 */
	private void onReusmeDLOPDS(Book book, final BookView event_view) {

		Log.e("bookview", "onReusmeDLOPDS");

		if (!this.httpClientProvider.isReady()) {
			this.httpClientProvider.bridge(this);
			this.httpClientProvider.awaitForReady();
		}

		try {
			// Login details for the OPDS source are prepared first; the protocol itself is then
			// used as the download URL together with the user agent and login fields.
			BookShelfManager.getInstance().onSetOpdsLoginInfo(this, book.bookProtocol);
			book.pdzUrl = book.bookProtocol;
			bookDownloadprovider.addTask(book, shelfDao, event_view, ConstantModule.USER_AGENT,
					ConstantModule.LoginName, ConstantModule.LoginPw);
		} catch (Exception e) {
			// A failure only prints its trace; the tile colour and completed flag are still reset
			// below.
			e.printStackTrace();
		}
		event_view.setProgressColor(false);
		if (event_view.getBook().completed == 2) {
			shelfDao.updateCompletedFlag(book.getSsid(), 0);
			event_view.getBook().completed = 0;
		}
	}

	@Override
	public void addWindowListener(BookOperation.WindowListener l) {
		windowEventMgr.addWindowListener(l);
	}

	@Override
	public void removeWindowListener(BookOperation.WindowListener l) {
		windowEventMgr.removeWindowListener(l);
	}

	private Cursor getLikeBooksCursor(String kw) {
		// The keyword is escaped for LIKE and wrapped in "%" to match anywhere in the title;
		// results are newest updateTime first.
		kw = UtilBookshelf.safeSqlLike(kw);
		Cursor c = null;
		if (!StringUtil.isEmpty(kw)) {
			c = this.getContentResolver()
					.query(ShlefProviderModel.ALL_BOOKS_URI, null, "title like ?", new String[] { "%" + kw + "%" },
							"t_shelf.updateTime desc");
		}
		return c;
	}

	private void updateBooksCursor(String classifyId) {
		// The previous cursor is closed before being replaced so it is not leaked.
		if (booksCursor != null && !booksCursor.isClosed())
			booksCursor.close();
		booksCursor = null;
		// SQL "=" never matches NULL, so the unclassified shelf needs its own "is null" query.
		if (classifyId != null) {
			booksCursor = this
					.getContentResolver()
					.query(ShlefProviderModel.ALL_BOOKS_URI, null, "classify=?",
							new String[] { classifyId }, "t_shelf.updateTime desc");
		} else {
			booksCursor = this.getContentResolver().query(ShlefProviderModel.ALL_BOOKS_URI, null,
					"classify is null", null,
					"t_shelf.updateTime desc");
		}
		booksAdapter.changeCursor(booksCursor);
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish, including the one from the right fling, plays the same exit transition.
		finishWithAnim();
	}

	protected void finishWithAnim() {
		overridePendingTransition(R.anim.scale_in_left, R.anim.slide_out_right);
	}

	/**
	 * Item ids onContextItemSelected dispatches on.
	 */
	private static final int CMD_READ_BOOK = 0;
	private static final int CMD_DELETE_BOOK = 1;
	private static final int CMD_RESUME_DL = 2;
	private static final int CMD_CANCEL_DL = 3;
	private static final int CMD_MOVE_BOOK = 4;
	private static final int CMD_SHOW_DETAIL = 5;

	/**
	 * Only the window-listener part is used; the book event callbacks throw when called.
	 */
	class WindowEventMgr implements BookOperation.BookViewEventAdapter {

		List<BookOperation.WindowListener> listeners = Collections
				.synchronizedList(new LinkedList<BookOperation.WindowListener>());

		@Override
		public void onReadBook(int book_id, BookView event_view) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void onReusmeDL(int book_id, BookView event_view) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void onDeleteBook(int book_id, BookView event_view) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void onCancelDL(int book_id, BookView event_view) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void onMoveBook(int book_id, BookView event_view) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void onShowDetail(int book_id, BookView event_view) {
			throw new UnsupportedOperationException();
		}

		@Override
		public void addWindowListener(BookOperation.WindowListener listener) {
			listeners.add(listener);
		}

		@Override
		public void removeWindowListener(BookOperation.WindowListener listener) {
			listeners.remove(listener);
		}

		public void fireWindowHiddenEvent() {
			// An exception from one listener is logged so the remaining listeners still get the
			// event.
			for (BookOperation.WindowListener l : listeners) {
				try {
					l.onWindowHidden();
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		}

		public void fireWindowShowEvent() {
			for (BookOperation.WindowListener l : listeners) {
				try {
					l.onWindowShow();
				} catch (Exception e) {
					Log.e(TAG, e.getMessage(), e);
				}
			}
		}

		@Override
		public void onSelectBook(Book book, boolean select) {

			throw new UnsupportedOperationException();
		}

	}

	/**
	 * Routes child queries and animations to whichever of grid and list bookStyle marks as
	 * visible.
	 */
	class BooksViewWrapper {

		public void startLayoutAnimation() {
			getBooksView().scheduleLayoutAnimation();
		}

		/**
		 * 获取当前布局下的子控件数
		 * 
		 * @return
		 */
		public int getChildCount() {
			return getBooksView().getChildCount();
		}

		public View getChildAt(int index) {
			return getBooksView().getChildAt(index);
		}

		public void requestLayout() {
			// Both views are invalidated because switchStyle calls this before bookStyle changes.
			BookShelf.this.booksListView.requestLayout();
			BookShelf.this.booksGridView.requestLayout();
		}

		private final AbsListView getBooksView() {
			return BookShelf.this.bookStyle == STYLE_LIST ? BookShelf.this.booksListView : BookShelf.this.booksGridView;
		}

		public void removeViews(View[] views) {
		}

	}

	/**
	 * Holds the edit-mode flag and the buttons of the inflated control panel; the buttons exist
	 * only after inflate, which setEditState calls before the first mode change.
	 */
	class BookControlPanel implements View.OnClickListener {

		boolean inEditMode = false;

		Button moveToButton;
		Button delButton;
		Button selectAllButton;
		Button inverseButton;
		Button finishButton;

		View inflate() {
			ViewStub stub = (ViewStub) BookShelf.this.view(R.id.bookshelf_control_panel_stub);
			bookPanel = stub.inflate();

			moveToButton = (Button) BookShelf.this.view(R.id.moveTo);
			delButton = (Button) BookShelf.this.view(R.id.delete);
			selectAllButton = (Button) BookShelf.this.view(R.id.selectAll);
			inverseButton = (Button) BookShelf.this.view(R.id.inverse);
			finishButton = (Button) BookShelf.this.view(R.id.finish);

			moveToButton.setOnClickListener(this);
			delButton.setOnClickListener(this);
			selectAllButton.setOnClickListener(this);
			inverseButton.setOnClickListener(this);
			finishButton.setOnClickListener(this);

			return bookPanel;
		}

		void setInEditMode(boolean inEditMode) {
			// Repeated calls with the current mode do nothing, which cancelEditState relies on.
			if (!(isInEditMode() == inEditMode)) {
				this.inEditMode = inEditMode;
				BookShelf.this.booksAdapter.setEditMode(inEditMode);
				setBookViewsInEditMode(inEditMode);
			}

		}

		void setBookViewsInEditMode(boolean inEditMode) {
			// Only the tiles currently attached to the grid or list are walked.
			int n = BookShelf.this.booksViewWrapper.getChildCount();
			for (int i = 0; i < n; i++) {
				BookView v = (BookView) BookShelf.this.booksViewWrapper.getChildAt(i);
				v.setInEditMode(inEditMode);
			}
		}

		Set<Book> getSelectedBooks() {
			return BookShelf.this.seletedBooks;
		}

		boolean isInEditMode() {
			return this.inEditMode;
		}

		@Override
		public void onClick(View v) {
			if (v == moveToButton) {
				startClassifyWithEdit = true;
				onClickMoveTo(v);
			} else if (v == delButton) {
				onClickDelete();
			} else if (v == selectAllButton) {
				onClickSelectAll();
			} else if (v == inverseButton) {
				onClickInverse();
			} else if (v == finishButton) {
				onClickFinish();
			}
		}

		void onClickMoveTo(View v) {
			final Set<Book> selected = getSelectedBooks();
			if (selected.isEmpty()) {
				return;
			}
			// The choice: the unclassified shelf, then the stored classifies.
			final List<Classify> classifies = classifyDao.getAll();
			// Entry 0 is the unclassified shelf, so classify i sits at index i + 1.
			String[] names = new String[classifies.size() + 1];
			names[0] = getString(R.string.default_book_classify);
			for (int i = 0; i < classifies.size(); i++) {
				names[i + 1] = classifies.get(i).name;
			}
			new AlertDialog.Builder(BookShelf.this).setTitle(R.string.move_to_classify_book)
					.setItems(names, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Example: with two classifies, which 2 picks the second classify's
							// uuid and which 0 gives null. Each selected book is reassigned, then
							// the shelf switches to the target keeping the selection.
							String classify = which == 0 ? null : classifies.get(which - 1).uuid;
							for (Book book : selected) {
								shelfDao.updateClassify(book.ssid, classify);
							}
							switchClassify(classify, selected);
						}
					}).create().show();
		}

		void onClickDelete() {
			// A copy, because seletedBooks is cleared right after the loop while the background
			// file deletion still iterates the books.
			final Set<Book> toDelete = new HashSet<Book>(getSelectedBooks());
			// 询问有没有删除选中的书
			if (!toDelete.isEmpty()) {
				LayoutInflater factory = LayoutInflater.from(BookShelf.this);
				final View view = factory.inflate(R.layout.book_delete_alert, null);
				TextView tvDeleteBookName = (TextView) view.findViewById(R.id.tvDeleteBookName);
				tvDeleteBookName.setText(R.string.del_books__tip);
				final CheckBox cbWithDeleteLocalBook = (CheckBox) view.findViewById(R.id.cbWithDeleteLocalBook);
				new AlertDialog.Builder(BookShelf.this).setTitle(R.string.warning).setView(view)
						.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								for (Book book : toDelete) {
									// The add-book tile is never removed. Only shelf rows are
									// deleted here; book, recent and download records stay.
									if (book.getSsid() == SSId) {
										continue;
									}
									BookShelf.this.shelfDao.delete(book.ssid);
								}
								StatWrapper.onBsRemoveBook(getApplicationContext());
								updateBooksCursor(BookShelf.this.classifyId);

								// Selected tiles are collected after the cursor refresh and passed
								// to removeViews.
								int n = booksViewWrapper.getChildCount();
								List<View> hiddenViews = new ArrayList<View>(toDelete.size());
								for (int i = 0; i < n; i++) {
									BookView v = (BookView) booksViewWrapper.getChildAt(i);
									if (v.isSelected()) {
										hiddenViews.add(v);
									}
								}
								BookShelf.this.booksViewWrapper.removeViews(hiddenViews
										.toArray(new View[] {}));
								if (cbWithDeleteLocalBook.isChecked()) {
									new Thread(new Runnable() {

										@Override
										public void run() {
											for (Book book : toDelete) {
												deleteLocalBook(book);
											}
										}
									}).start();
								}
								// 清空选择的书籍ID
								BookShelf.this.seletedBooks.clear();
								// Resets the selection count after the set is emptied.
								countSelectedNum(seletedBooks.size());
								if (!isBookShelfHasBook()) {
									AllBooksDelete();
								}

							}
						}).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								/**
								 * User clicked Cancel button.
								 */
							}
						}).create().show();
			}
		}

		void onClickSelectAll() {
			// The add-book tile (the last one on the unclassified shelf, absent elsewhere) is left out.
			int n = booksViewWrapper.getChildCount();
			for (int i = 0; i < n; i++) {
				BookView v = (BookView) booksViewWrapper.getChildAt(i);
				if (v.getBook().ssid != SSId)
					v.setSelected(true);
			}
		}

		void onClickInverse() {
			// As in select-all, the add-book tile is not toggled.
			int n = booksViewWrapper.getChildCount();
			for (int i = 0; i < n; i++) {
				BookView v = (BookView) booksViewWrapper.getChildAt(i);
				if (v.getBook().ssid != SSId)
					v.toggle();
			}

		}

		void onClickFinish() {
			// Toggling the edit button runs its listener, which leaves edit mode and restores the
			// add button.
			BookShelf.this.editButton.toggle();
		}

	}

	public class ResumeDownloadBroadcastReceiver extends BroadcastReceiver {

		/**
		 * Action registered in dlFilter; senders put the book's ssid in the "bookId" extra.
		 */
		static final String ACTION = "com.gartetor.bookshelf.BookShelf.ResumeDownloadBroadcastReceiver";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(ACTION)) {
				int bookId = intent.getIntExtra("bookId", 0);
				// An id of 0, also the default when the extra is missing, is ignored. Only a
				// visible tile of that book whose download state is 0 is resumed, and only the
				// first match.
				if (bookId != 0) {
					int count = BookShelf.this.booksViewWrapper.getChildCount();
					for (int i = 0; i < count; i++) {
						BookView bookView = (BookView) BookShelf.this.booksViewWrapper.getChildAt(i);
						Book book = bookView.getBook();
						if (book.getSsid() == bookId && book.completed == 0) {// 需要重新加载的书籍
							onReusmeDL(book.getSsid(), bookView);
							break;
						}
					}
				}
			}

		}
	}

	private class CoverFinishedBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(MyIntents.ACTION_COVER_FINISHED)) {
				// Only a tile currently attached to the view is told its cover is ready; other
				// books are skipped.
				int bookId = intent.getIntExtra("id", 0);
				int count = BookShelf.this.booksViewWrapper.getChildCount();
				for (int i = 0; i < count; i++) {
					BookView bookView = (BookView) BookShelf.this.booksViewWrapper.getChildAt(i);
					Book book = bookView.getBook();
					if (book.getSsid() == bookId) {
						bookView.onCoverFinished();
						break;
					}
				}
			}

		}

	}

	public interface PathExpiredListener {
		void onPathExpired();
	}

	public class ResumeAsynPathRequestHelper extends AsynPathRequestHelper {

		DownloadListener listener;
		PathExpiredListener pathExpiredListener;

		@Override
		protected void proccesPathResponse(String protocol, PathResponse response) {
			// A response for a book marked cancelled or failed is dropped, before the
			// download-manager entry is removed.
			if (listener != null) {
				BookView bv = (BookView) listener;
				if (bv.getBook().completed == 2)
					return;
			}
			Book book = new Book();
			book.ssid = StringUtil.parseInt(response.getSSId());
			book.bookProtocol = protocol;
			book.title = response.getBookName();
			// "book/epubpdg" gives type 5 and anything else type 0, the codes viewBookInfo labels
			// pdzx and pdz.
			if (response.getMediaType() != null && response.getMediaType().equals("book/epubpdg")) {
				book.bookType = 5;
			} else {
				book.bookType = 0;
			}
			try {
				String url = response.getPdzUrl();
				// Only the last path segment is URL-encoded. Example: ".../a b.pdz" becomes
				// ".../a+b.pdz", since URLEncoder writes a space as "+". A null URL throws here
				// and is only printed, so no task is queued.
				int pos = url.lastIndexOf('/');
				if (pos > -1) {
					// 对下载地址中的文件名进行URL编码
					String prefix = url.substring(0, pos + 1);
					String fileName = url.substring(pos + 1);
					url = prefix + URLEncoder.encode(fileName, "utf-8");
				}
				book.pdzUrl = url;
				// Message 1 carries the new Book to handleMessage, which queues the download on
				// this helper's looper.
				Message msg = obtainMessage(1, book);
				msg.sendToTarget();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// 移除该书的路径请求记录
			BookDownloadManager.remove(String.valueOf(book.ssid));
		}

		public void setListener(DownloadListener listener) {
			this.listener = listener;
		}

		public void setPathExpiredListener(PathExpiredListener pathExpiredListener) {
			this.pathExpiredListener = pathExpiredListener;
		}

		@Override
		protected void onException(int code, PathResponse response) {
			// && binds tighter than ||: either the code itself or the response's error code marks
			// an expired path. Any other error marks the book failed (completed 2) and reports it
			// to the tile, unless it was already 2.
			if (code == PATH_EXPIRED || response != null && response.getErrorCode() == PATH_EXPIRED) {
				if (pathExpiredListener != null) {
					pathExpiredListener.onPathExpired();
				}
			} else {
				BookView bookView = (BookView) listener;
				if (bookView.getBook().completed != 2) {
					shelfDao.updateCompletedFlag(bookView.getBook().ssid, 2);
					bookView.onError(String.valueOf(bookView.getBook().ssid), null);
				}
			}
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only message 1 from proccesPathResponse queues a download; other messages go to the
			// base handler alone.
			if (msg.what == 1) {
				Book book = (Book) msg.obj;
				bookDownloadprovider.addTask(book, shelfDao, listener);
			}
		}
	}

	/**
	 * Keeps extHomeFolderPath, the folder of the user's own imported books on the external storage,
	 * while that storage is mounted (null otherwise), and follows its mount changes.
	 */
	class StorageChangeReceiver extends BroadcastReceiver {

		StorageChangeReceiver() {
			// The state is read at once so extHomeFolderPath is set before the first delete
			// dialog.
			update();
			IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
			filter.addAction(Intent.ACTION_MEDIA_REMOVED);
			// Media mount broadcasts carry a file URI, so without the "file" scheme this filter
			// would never match them.
			filter.addDataScheme("file");
			registerReceiver(this, filter);
		}

		private void update() {
			// Any state other than mounted, read-only mounts included, gives null.
			extHomeFolderPath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? new File(
					Environment.getExternalStorageDirectory(), "Books").getAbsolutePath() : null;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Mounted, unmounted and removed all re-read the current storage state instead of
			// trusting the action.
			update();
		}
	}
}
