/*
 * Tests the scan history of user reader1. A record saved for another user must not show, and the
 * newest record comes first. Tapping a row repeats the ISBN look-up through CaptureISBNLoading
 * into BookDetailActivity, whose holdings, read and download links are checked. The delete icon
 * removes rows from both the list and SqliteScannedRecordsDao.
 */
package com.gartetor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetor.R;
import com.gartetor.dao.SqliteScannedRecordsDao;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.scholarship.ui.BookDetailActivity;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.ui.CaptureISBNLoading;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class ScannedRecordsTest {

	/**
	 * Builds a scan record with only the ISBN, title and dxid set.
	 */
	private static SearchResultInfo book(String isbn, String title, String dxid) {
		SearchResultInfo info = new SearchResultInfo();
		info.setIsbn(isbn);
		info.setTitle(title);
		info.setDxid(dxid);
		return info;
	}

	@Test
	public void historyListsTheUsersBooksNewestFirstAndOpensOrDeletesThem() throws Exception {
		PortalStub.start();
		Application app = RuntimeEnvironment.getApplication();
		SaveLoginInfo.saveUser(app, "reader1", "pw", 656);
		// School 656 supplies the host lib.school.example that the holdings link below is built
		// on.
		SqliteSchoolsDao.getInstance(app).insertOrUpdate(new SchoolInfo(656, "浙江大学", null, null,
				"lib.school.example", 1, 1, null, null, null, null));
		SqliteScannedRecordsDao.getInstance(app, "reader1").insertOrUpdate(book("9787302147510", "数据结构", "000006412345"));
		SqliteScannedRecordsDao.getInstance(app, "reader1").insertOrUpdate(book("9787020024759", "围城", "000001111111"));
		// A record under the user other checks that the list is per user: only reader1's two
		// records are counted.
		SqliteScannedRecordsDao.getInstance(app, "other").insertOrUpdate(book("9787111213826", "算法导论", "2"));

		ActivityController<ScannedRecordsActivity> controller = Robolectric.buildActivity(ScannedRecordsActivity.class).setup();
		ScannedRecordsActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.lvContent);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		// Position 0 is 围城, the second insert, so the list is newest first.
		assertEquals("围城", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());

		// a row is looked up again as a scan is: its detail has the holdings, read and download links
		list.performItemClick(first, 1, 1);
		// The click passes the row view of 围城 but position 1, which is 数据结构, so the holdings link
		// below carries ISBN 9787302147510.
		Intent lookUp = shadowOf(activity).getNextStartedActivity();
		assertEquals(CaptureISBNLoading.class.getName(), lookUp.getComponent().getClassName());
		Activity loading = Robolectric.buildActivity(CaptureISBNLoading.class, lookUp).setup().get();
		// The look-up finishes in the background. peekNextStartedActivity waits without taking the
		// intent, and the following line takes it to build BookDetailActivity.
		UiWait.until(() -> shadowOf(loading).peekNextStartedActivity() != null);
		BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class,
				shadowOf(loading).getNextStartedActivity()).setup().get();
		detail.findViewById(R.id.llCollected).performClick();
		assertEquals("http://lib.school.example/opac/isbn.jsp?isbn=9787302147510",
				shadowOf(detail).getNextStartedActivity().getStringExtra("url"));
		detail.findViewById(R.id.llRead).performClick();
		// The ssid 10001 is not in the stored record, so it comes from the look-up; read and
		// download share it and differ only in usestyle, 1 here and 2 below.
		assertEquals("book://ss.books.example/pdg?ssid=10001&usestyle=1",
				shadowOf(detail).getNextStartedActivityForResult().intent.getStringExtra("bookProtocal"));
		detail.findViewById(R.id.llDownload).performClick();
		assertEquals("book://ss.books.example/pdg?ssid=10001&usestyle=2",
				shadowOf(detail).getNextStartedActivityForResult().intent.getStringExtra("bookProtocal"));

		// The first delete uses the earlier row view; after that one item is left, so a fresh view
		// for position 0 is fetched to delete the second.
		first.findViewById(R.id.ivDelete).performClick();
		list.getAdapter().getView(0, null, list).findViewById(R.id.ivDelete).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoInfor).getVisibility());
		// The deletes also reach the database: reader1 has no records left.
		assertEquals(0, SqliteScannedRecordsDao.getInstance(app, "reader1").getAll().size());
	}
}
