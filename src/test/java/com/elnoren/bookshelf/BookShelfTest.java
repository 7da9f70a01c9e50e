/*
 * Tests the BookShelf activity, which lists books stored through SqliteShelfDao: its grid and list
 * views, edit mode, search, classify filter, context menu and download broadcasts. setUp starts a
 * PortalStub and opens the shelf DAO. Each test seeds rows with put and classify, then calls open,
 * which builds the activity and keeps its controller so lifecycle steps and new intents can be
 * applied later. Helpers read the BookView children of whichever of the grid or list is visible.
 * Steps that finish off the main looper, such as downloads and file deletion, are polled with
 * until.
 */
package com.elnoren.bookshelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.jalvitec.UiWait.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoren.download.book.BookDownloadProvider;
import com.elnoren.other.dao.SqliteBookDao;
import com.elnoren.other.dao.SqliteShelfDao;
import com.elnoren.other.document.Book;
import com.elnoren.other.util.ConstantModule;
import com.elnoren.other.util.UtilBookFileCover;
import com.elnoren.util.Util;
import com.gartetor.dao.DbHelper;
import com.gartetor.dao.SqliteLibraryLoginInfoDao;
import com.gartetor.school.StubLogin;
import com.gartetor.ui.settings.LoginInfoActivity;
import com.google.inject.Key;
import com.google.inject.name.Names;
import com.jalvitec.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import roboguice.RoboGuice;
import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class BookShelfTest {
	/**
	 * Book protocol template filled with an ssid and an expiry string; the resume test formats one
	 * expiry still ahead and one already past.
	 */
	private static final String PATH = "book://ss/?ssid=%d&expires=%s";

	private PortalStub stub;
	private Application app;
	private SqliteShelfDao shelf;
	/**
	 * Holds the controller of the latest open; it is reassigned on each open, so pause, resume and
	 * newIntent act on the newest screen.
	 */
	private ActivityController<BookShelf> controller;

	@Before
	public void setUp() throws Exception {
		stub = PortalStub.start();
		app = RuntimeEnvironment.getApplication();
		// The DAO writes to the database the activity reads, so rows put here appear when the
		// screen loads.
		shelf = new SqliteShelfDao(app);
	}

	@Test
	public void opensTheShelfAsGridOrList() throws Exception {
		put(1, "数据结构", 1, null, null);
		put(2, "计算机网络", 1, null, null);
		BookShelf screen = open(new Intent(app, BookShelf.class));
		assertEquals("我的书架", text(screen, R.id.tvTitle));
		// Books are listed newest first with the add-book tile last. Opening also leaves a shelf
		// row for BookShelf.SSId, which the next line checks.
		assertEquals(Arrays.asList("计算机网络", "数据结构", "添加图书"), titles(screen));
		assertTrue(shelf.isExist(BookShelf.SSId));

		// List view keeps the same order. Stopping the activity saves bookStyle as 1 in the
		// injected SharedPreferences.
		screen.findViewById(R.id.btnBooklist).performClick();
		idle();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.booklist).getVisibility());
		assertEquals(Arrays.asList("计算机网络", "数据结构", "添加图书"), titles(screen));
		controller.pause().stop();
		assertEquals(1, prefs(screen).getInt("bookStyle", 0));

		put(3, "操作系统", 1, null, null);
		controller.restart().resume();
		// A CLEAR_TOP new intent reloads the shelf, so the book put while stopped comes first.
		controller.newIntent(new Intent(app, BookShelf.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
		idle();
		assertEquals("操作系统", titles(screen).get(0));

		// A second open uses the title extra as its heading and starts in list view, matching the
		// bookStyle saved above.
		screen = open(new Intent(app, BookShelf.class).putExtra("title", "借阅的书"));
		assertEquals("借阅的书", text(screen, R.id.tvTitle));
		assertTrue(checked(screen, R.id.btnBooklist));
		screen.findViewById(R.id.btnAdd).performClick();
		assertEquals("com.belvoro.zheda.ResourceChannelActivity",
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void searchesByTitleAndFiltersByClassify() throws Exception {
		classify("c1", "专业书");
		put(1, "数据结构", 1, null, null);
		put(2, "计算机网络", 1, null, "c1");
		put(3, "数据库", 1, null, null);
		// With classify c1 only the book put under c1 is listed.
		BookShelf screen = open(new Intent(app, BookShelf.class).putExtra("classify", "c1"));
		assertEquals(Arrays.asList("计算机网络"), titles(screen));
		// a classify has no add-book tile: select-all takes its last book too
		screen.findViewById(R.id.editBtn).performClick();
		screen.findViewById(R.id.selectAll).performClick();
		assertEquals(1, selected(screen));
		screen.findViewById(R.id.finish).performClick();

		// Search is not limited by the classify filter: the keyword matches the two unclassified
		// titles, newest first.
		screen.onSearchRequested();
		((TextView) screen.findViewById(R.id.keyword)).setText("数据");
		screen.findViewById(R.id.action).performClick();
		idle();
		assertEquals(Arrays.asList("数据库", "数据结构"), titles(screen));

		// Pausing stores the classify in prefs. Resuming reapplies it and drops the search result,
		// and a fresh open with no extras still filters by c1.
		controller.pause();
		assertEquals("c1", prefs(screen).getString("classify", null));
		controller.resume();
		idle();
		assertEquals(Arrays.asList("计算机网络"), titles(screen));
		assertEquals(Arrays.asList("计算机网络"), titles(open(new Intent(app, BookShelf.class))));
	}

	@Test
	public void editModeSelectsAndDeletes() throws Exception {
		put(1, "数据结构", 1, null, null);
		put(2, "计算机网络", 1, null, null);
		put(3, "操作系统", 1, null, null);
		// Creates the file Util.getBookFile names for book 1, so a delete with the local-book box
		// ticked has a file to remove.
		File file = bookFile(1);
		BookShelf screen = open(new Intent(app, BookShelf.class));
		screen.findViewById(R.id.editBtn).performClick();
		// Select-all marks all three books but not the add-book tile, and inverse then clears all
		// three.
		screen.findViewById(R.id.selectAll).performClick();
		assertEquals(3, selected(screen));
		screen.findViewById(R.id.inverse).performClick();
		assertEquals(0, selected(screen));
		// view finds children by ssid, so books 1 and 2 are picked, leaving only ssid 3 and the
		// add tile.
		view(screen, 1).performClick();
		view(screen, 2).performClick();
		screen.findViewById(R.id.delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) dialog.findViewById(R.id.cbWithDeleteLocalBook)).setChecked(true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Arrays.asList("操作系统", "添加图书"), titles(screen));
		// The file disappears after the dialog has closed, so its removal is polled instead of
		// asserted at once.
		until(() -> !file.exists());
		screen.findViewById(R.id.finish).performClick();
		assertFalse(checked(screen, R.id.editBtn));
	}

	@Test
	public void contextMenuReadsShowsDetailsAndDeletes() throws Exception {
		StubLogin.throughTheApp("3100100001", "9999");
		put(1, "数据结构", 1, null, null);
		put(2, "计算机网络", 1, null, null);
		File file = bookFile(1);
		BookShelf screen = open(new Intent(app, BookShelf.class));
		// Item id 0 reads the book: ReaderExAction with the file path, plus the user name and
		// cloud server extras while a login is stored.
		menu(view(screen, 1), 0);
		Intent read = shadowOf(screen).getNextStartedActivity();
		assertEquals(ConstantModule.ReaderExAction, read.getAction());
		assertEquals(file.getAbsolutePath(), read.getStringExtra("bookPath"));
		assertEquals("656_3100100001", read.getStringExtra("extra_user_name"));
		assertTrue(read.hasExtra("extra_cloud_svr"));
		// after 退出登录 the book opens for nobody
		Robolectric.setupActivity(LoginInfoActivity.class).findViewById(com.gartetor.R.id.btnLogout).performClick();
		menu(view(screen, 1), 0);
		assertFalse(shadowOf(screen).getNextStartedActivity().hasExtra("extra_user_name"));
		// Reading leaves the shelf rows in place, with book 1 still the first row from
		// getAllshelfbooks.
		assertEquals(1, shelf.getAllshelfbooks().get(0).ssid);

		// Item 5 shows the details dialog. Item 1 asks to delete, and confirming removes both the
		// shelf row and the SqliteBookDao record.
		menu(view(screen, 2), 5);
		assertEquals("计算机网络", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.book_name_detail)).getText().toString());
		menu(view(screen, 2), 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(shelf.isExist(2));
		assertNull(new SqliteBookDao(app).get(2, SqliteBookDao.BOOK_INFO_MAPPER));
		assertEquals(Arrays.asList("数据结构", "添加图书"), titles(screen));
	}

	@Test
	public void resumesDownloadsThroughThePathServerOrDirectly() throws Exception {
		StubLogin.throughTheApp("3100100001", "9999");
		// Adds an OPDS login whose domain the epub host of book 20001 falls under.
		opdsLogin("http://www.books.example/opds");
		put(10001, "数据结构", 2, String.format(PATH, 10001, "20991231"), null);
		put(10002, "计算机网络", 2, String.format(PATH, 10002, "20000101"), null);
		put(20001, "浙江大学校史", 2, "http://opds.books.example/opds/20001.epub", null);
		BookShelf screen = open(new Intent(app, BookShelf.class));
		for (int ssid : new int[] { 10001, 10002, 20001 }) {
			menu(view(screen, ssid), 2);
		}
		// Each is resumed with item 2; the downloads finish in the background, so all three
		// completions are polled.
		until(() -> completed(10001) == 1 && completed(10002) == 1 && completed(20001) == 1);
		// The resumed file must be 180000 bytes long, and the on-screen BookView must show
		// completed 1 without reopening the screen.
		assertEquals(180000, Util.getBookFile(shelf.get(10001, SqliteShelfDao.BOOK_INFO_MAPPER)).length());
		assertEquals(1, view(screen, 10001).getBook().completed);
		// Only the expired book renews its path, once, and its protocol is rewritten with a new
		// expiry. At least one bookpath.jsp query must end with the user and the injected
		// uniqueId.
		assertEquals(1, stub.hits("renewpath.jsp").size());
		String uniqueId = RoboGuice.getInjector(app).getInstance(Key.get(String.class, Names.named("uniqueId")));
		assertTrue(stub.hits("bookpath.jsp").stream().anyMatch(u -> u.getRawQuery().endsWith("&user=656_3100100001&uniqueid=" + uniqueId)));
		assertTrue(shelf.get(10002, SqliteShelfDao.BOOK_INFO_MAPPER).bookProtocol.startsWith("book://ss/?ssid=10002&expires=2"));
		assertFalse(shelf.get(10002, SqliteShelfDao.BOOK_INFO_MAPPER).bookProtocol.endsWith("20000101"));
		assertTrue(Util.getBookFile(shelf.get(20001, SqliteShelfDao.BOOK_INFO_MAPPER)).isFile());
		// the resumed book keeps its details
		menu(view(screen, 10001), 5);
		AlertDialog detail = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("严蔚敏", ((TextView) detail.findViewById(R.id.author_detail)).getText().toString());
		assertEquals("清华大学出版社", ((TextView) detail.findViewById(R.id.publisher_detail)).getText().toString());
		assertEquals("334", ((TextView) detail.findViewById(R.id.total_pages_detail)).getText().toString());
	}

	@Test
	public void anOpdsLoginGoesOnlyToItsLibrarysHosts() throws Exception {
		// The login is stored for lib.edu.cn. A book on its subdomain opds.lib.edu.cn sets
		// LoginName to the stored username, while a host under other.edu.cn resets it to null.
		opdsLogin("http://lib.edu.cn/opds");
		BookShelfManager.getInstance().onSetOpdsLoginInfo(app, "http://opds.lib.edu.cn/opds/20001.epub");
		assertEquals("reader", ConstantModule.LoginName);
		BookShelfManager.getInstance().onSetOpdsLoginInfo(app, "http://books.other.edu.cn/opds/20001.epub");
		assertNull(ConstantModule.LoginName);
	}

	@Test
	public void cancelsAndFollowsTheResumeAndCoverBroadcasts() throws Exception {
		put(10001, "数据结构", 0, String.format(PATH, 10001, "20991231"), null);
		put(10002, "计算机网络", 0, String.format(PATH, 10002, "20991231"), null);
		BookShelf screen = open(new Intent(app, BookShelf.class));
		// Item 3 on an unstarted book sets completed to 2 and shows the paused label.
		menu(view(screen, 10001), 3);
		assertEquals(2, completed(10001));
		assertEquals("已暂停", ((TextView) view(screen, 10001).findViewById(R.id.load_state)).getText().toString());

		// The ResumeDownloadBroadcastReceiver action with a bookId resumes that book without the
		// menu; completion is polled.
		app.sendBroadcast(new Intent(BookShelf.ResumeDownloadBroadcastReceiver.ACTION).putExtra("bookId", 10002));
		until(() -> completed(10002) == 1);

		// A cover fetched through a bridged BookDownloadProvider must replace the injected default
		// bitmap on the book's ImageView, compared by identity.
		Bitmap defaultCover = RoboGuice.getInjector(app).getInstance(Key.get(Bitmap.class, Names.named("defaultCover")));
		BookDownloadProvider downloads = new BookDownloadProvider();
		downloads.bridge(app);
		downloads.downloadCover(app, "10002", "http://files.books.example/books/10002.jpg",
				UtilBookFileCover.getCoverFile(10002).getAbsolutePath());
		ImageView cover = (ImageView) view(screen, 10002).findViewById(R.id.book_cover);
		until(() -> ((BitmapDrawable) cover.getDrawable()).getBitmap() != defaultCover);
		assertNotSame(defaultCover, ((BitmapDrawable) cover.getDrawable()).getBitmap());
	}

	@Test
	public void movesSelectedBooksToAClassify() throws Exception {
		classify("c1", "专业书");
		put(1, "数据结构", 1, null, null);
		put(2, "计算机网络", 1, null, null);
		BookShelf screen = open(new Intent(app, BookShelf.class));
		screen.findViewById(R.id.editBtn).performClick();
		view(screen, 1).performClick();
		screen.findViewById(R.id.moveTo).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The move dialog lists the unclassified entry first, then the classify c1; picking index
		// 1 moves the selected book there.
		assertEquals("未分类", dialog.getListView().getAdapter().getItem(0));
		assertEquals("专业书", dialog.getListView().getAdapter().getItem(1));
		shadowOf(dialog).clickOnItem(1);
		idle();
		// After the move, the screen lists only c1's book, with no add-book tile as in the
		// classify view above, and the moved book stays selected.
		assertEquals(Arrays.asList("数据结构"), titles(screen));
		assertTrue(view(screen, 1).isSelected());
		// The row is updated, not copied: ssid 1 appears once on the shelf and once under c1
		// through the provider URI.
		assertEquals(1, shelf.getAllshelfbooks().stream().filter(b -> b.ssid == 1).count());
		assertEquals(1, ((android.database.Cursor) screen.getContentResolver().query(
				ConstantModule.ShlefProviderModel_ALL_BOOKS_URI, null, "classify=?", new String[] { "c1" }, null)).getCount());
	}

	private static boolean checked(BookShelf screen, int id) {
		return ((CompoundButton) screen.findViewById(id)).isChecked();
	}

	/**
	 * Runs setup and then idles, so books loaded at start are bound before callers read the views.
	 */
	private BookShelf open(Intent intent) {
		controller = Robolectric.buildActivity(BookShelf.class, intent).setup();
		idle();
		return controller.get();
	}

	/** Stores the OPDS login reader/secret of the library at mainUrl. */
	private void opdsLogin(String mainUrl) {
		new SqliteLibraryLoginInfoDao(app).getAll();
		// Raw row for library_login_info; the OPDS test shows the username is applied only for
		// hosts under main_url's domain.
		ContentValues login = new ContentValues();
		login.put("main_url", mainUrl);
		login.put("username", "reader");
		login.put("password", "secret");
		DbHelper.open(app).insert("library_login_info", null, login);
	}

	private void put(int ssid, String title, int completed, String protocol, String classify) throws Exception {
		Book book = new Book();
		book.ssid = ssid;
		book.title = title;
		book.author = "严蔚敏";
		book.publisher = "清华大学出版社";
		book.pageNum = 334;
		// An .epub protocol gives bookType 1; anything else, including null, gives 0.
		book.bookType = protocol != null && protocol.endsWith(".epub") ? 1 : 0;
		book.bookProtocol = protocol;
		shelf.insertOrUpdate(book);
		// completed and classify are set by separate updates after the insert; a null classify
		// leaves the book unclassified.
		shelf.updateCompletedFlag(ssid, completed);
		shelf.updateClassify(ssid, classify);
		// The pause keeps consecutive inserts apart in time, and the shelf tests expect the book
		// put last to be listed first.
		Thread.sleep(3);
	}

	private void classify(String uuid, String name) {
		new com.elnoren.bookshelf.dao.ClassifyDao(app).getAll();
		ContentValues v = new ContentValues();
		v.put("uuid", uuid);
		v.put("name", name);
		DbHelper.open(app).insert("t_classify", null, v);
	}

	/**
	 * Creates the parent directories and an empty file at the book's path, for tests that check
	 * its removal or its bookPath.
	 */
	private File bookFile(int ssid) throws Exception {
		File file = Util.getBookFile(shelf.get(ssid, SqliteShelfDao.BOOK_INFO_MAPPER));
		file.getParentFile().mkdirs();
		file.createNewFile();
		return file;
	}

	/**
	 * Reads the flag from the database so until can poll it during background downloads. Values
	 * seen here are 0, 1 when done, and 2 after pausing.
	 */
	private int completed(int ssid) {
		return shelf.get(ssid, SqliteShelfDao.BOOK_INFO_MAPPER).completed;
	}

	private SharedPreferences prefs(BookShelf screen) {
		// BookShelf keeps bookStyle and classify in the SharedPreferences that its injector
		// provides.
		return RoboGuice.getInjector(screen).getInstance(SharedPreferences.class);
	}

	/** Opens the book's context menu and picks the item of that id. */
	private void menu(BookView view, int id) {
		assertTrue(view.performLongClick());
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Matches the id against each adapter item taken as a MenuItem rather than trusting
		// positions; an id with no item fails the test.
		for (int i = 0; i < dialog.getListView().getAdapter().getCount(); i++) {
			if (((MenuItem) dialog.getListView().getAdapter().getItem(i)).getItemId() == id) {
				shadowOf(dialog).clickOnItem(i);
				idle();
				return;
			}
		}
		throw new AssertionError("no menu item " + id);
	}

	private static AbsListView books(BookShelf screen) {
		View grid = screen.findViewById(R.id.bookshelf);
		// The grid and the list are alternatives; the list is used whenever the grid is not
		// VISIBLE.
		return (AbsListView) (grid.getVisibility() == View.VISIBLE ? grid : screen.findViewById(R.id.booklist));
	}

	private static BookView view(BookShelf screen, int ssid) {
		AbsListView list = books(screen);
		// Only laid-out children are searched, so the book must be on screen; an ssid with no
		// child fails the test.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (((BookView) list.getChildAt(i)).getBook().ssid == ssid) {
				return (BookView) list.getChildAt(i);
			}
		}
		throw new AssertionError("no book " + ssid);
	}

	private static List<String> titles(BookShelf screen) {
		// Idles first so pending reloads are bound; the add-book tile is a child too, so its title
		// is included.
		idle();
		AbsListView list = books(screen);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			titles.add(((TextView) list.getChildAt(i).findViewById(R.id.book_name)).getText().toString());
		}
		return titles;
	}

	private static int selected(BookShelf screen) {
		AbsListView list = books(screen);
		int n = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			// Counts children in the selected state, which edit-mode taps, select-all and inverse
			// toggle.
			n += list.getChildAt(i).isSelected() ? 1 : 0;
		}
		return n;
	}

	private static String text(BookShelf screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
