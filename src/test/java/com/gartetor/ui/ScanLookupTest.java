/*
 * Feeds scanned codes to CaptureISBNLoading the way the home screen forwards them, in the
 * CaptureIsbn extra, and checks where each code leads: a book detail page, the school's holdings
 * or error page, a browser, a bookshelf download, or a toast. Every test starts from the signed-in
 * online reader that signIn sets up. The helpers wait either for the next started activity or for
 * a toast.
 */
package com.gartetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jalvitec.UiWait.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.elnoren.bookshelf.BookShelf;
import com.elnoren.other.dao.SqliteShelfDao;
import com.elnoren.other.document.Book;
import com.elnoren.util.Md5Util;
import com.gartetor.WebInterfaces;
import com.gartetor.dao.SqliteScannedRecordsDao;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.scholarship.ui.BookDetailActivity;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.SchoolInfo;
import com.jalvitec.AppTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.BorrowMachine;
import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class ScanLookupTest {
	/**
	 * Set in signIn and used by every helper and test.
	 */
	private Application app;

	@Before
	public void signIn() throws Exception {
		PortalStub.start();
		app = RuntimeEnvironment.getApplication();
		SaveLoginInfo.saveUser(app, "reader1", "pw", 656);
		SaveLoginInfo.saveMode(app, SaveLoginInfo.LOGIN_ONLINE);
		// The lib.school.example host stored here is the host that the holdings address checked in
		// the second test is built on.
		SqliteSchoolsDao.getInstance(app).insertOrUpdate(new SchoolInfo(656, "浙江大学", null, null,
				"lib.school.example", 1, 1, null, null, null, null));
	}

	/** Scans a code as the home screen hands it on, and waits for the screen it opens. */
	private Intent scan(String code) throws Exception {
		final Activity loading = Robolectric.buildActivity(CaptureISBNLoading.class,
				new Intent(app, CaptureISBNLoading.class).putExtra("CaptureIsbn", code)).setup().get();
		// Peeking leaves the intent in place, so the get call that follows can still return it.
		until(() -> shadowOf(loading).peekNextStartedActivity() != null);
		return shadowOf(loading).getNextStartedActivity();
	}

	private String toastAfterScan(String code) throws Exception {
		// Clears earlier toasts so that a toast left over from a previous scan cannot satisfy the
		// wait below.
		ShadowToast.reset();
		Robolectric.buildActivity(CaptureISBNLoading.class,
				new Intent(app, CaptureISBNLoading.class).putExtra("CaptureIsbn", code)).setup();
		until(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void isbnOfABookOpensItsDetailAndIsKeptInTheHistory() throws Exception {
		Intent detail = scan("9787302147510");
		assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("type", 0));
		SearchResultInfo book = (SearchResultInfo) detail.getSerializableExtra("searchResultInfo");
		assertEquals("数据结构（C语言版）", book.getTitle());
		assertEquals("000006412345", detail.getStringExtra(BookDetailActivity.DX_NUMBER));
		assertTrue(detail.getStringExtra("jsonString").contains("gcurl"));
		final SqliteScannedRecordsDao history = SqliteScannedRecordsDao.getInstance(app, "reader1");
		// The history row may arrive after the detail screen starts, so the test waits for it
		// instead of checking at once.
		until(() -> history.getAll().size() == 1);
		assertEquals("严蔚敏", history.getAll().get(0).getAuthor());
	}

	@Test
	public void isbnWithoutABookShowsHoldingsErrorPageOrNotFound() throws Exception {
		Intent holdings = scan("9787111213826");
		assertEquals(CaptureISBNResult.class.getName(), holdings.getComponent().getClassName());
		assertEquals("http://lib.school.example/opac/isbn.jsp?isbn=9787111213826", holdings.getStringExtra("gcUrl"));
		// The third code ends on the school's error page, with the scanned code passed as sw.
		assertTrue(scan("9780000000000").getStringExtra("gcUrl").endsWith("isbnerror.jsp?sw=9780000000000"));
		assertEquals("没有找到该书，我们一直在努力完善。", toastAfterScan("9787020024759"));
		Intent browser = scan("http://www.library.example/page");
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		String search = WebInterfaces.ISBN_SEARCH_BASE_URL;
		// ISBN_SEARCH_BASE_URL is a mutable static, so the finally block puts it back and later
		// tests see the usual lookup address.
		try {
			WebInterfaces.ISBN_SEARCH_BASE_URL = "http://book.m.libportal.example/gone?sw=%s&gcdomain=%s";
			assertEquals("网络不给力，连接超时。", toastAfterScan("9787302147510"));
			// The same ISBN gives a different toast in offline mode: the no-network string instead
			// of the timeout message.
			SaveLoginInfo.saveMode(app, SaveLoginInfo.LOGIN_OFFLINE);
			assertEquals(app.getString(com.gartetor.R.string.message_no_network), toastAfterScan("9787302147510"));
		} finally {
			WebInterfaces.ISBN_SEARCH_BASE_URL = search;
		}
	}

	@Test
	public void aWebAddressWithoutSchemeOpensAsAnHttpPage() throws Exception {
		Intent browser = scan("www.library.example/page");
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.library.example/page", browser.getDataString());
	}

	@Test
	public void borrowMachineCodeDownloadsTheBookToTheShelf() throws Exception {
		Intent shelf = scan(BorrowMachine.code("90001"));
		assertEquals(BookShelf.class.getName(), shelf.getComponent().getClassName());
		// The shelf row is keyed by the ssid derived from the borrow machine's id, 90001 here.
		final int ssid = Md5Util.buildSsidByUrl("90001");
		final SqliteShelfDao shelfDao = new SqliteShelfDao(app);
		until(() -> shelfDao.isExist(ssid));
		assertEquals("围城", shelfDao.get(ssid, SqliteShelfDao.BOOK_INFO_MAPPER).title);
		// The book row can exist before its download ends, so completed is checked only after the
		// downloaded broadcast has been seen.
		until(() -> shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "com.belvoro.opds.downloaded".equals(i.getAction())));
		assertEquals(1, shelfDao.get(ssid, SqliteShelfDao.BOOK_INFO_MAPPER).completed);

		// Scanning the same code again reports that the book is already on the shelf.
		assertEquals("该书已添加到书架", toastAfterScan(BorrowMachine.code("90001")));
		assertEquals("没有找到该书，我们一直在努力完善。", toastAfterScan(BorrowMachine.code("12345")));
	}
}
