package com.gartetor.scholarship.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.jalvitec.UiWait.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnoren.other.dao.SqliteShelfDao;
import com.elnoren.other.util.ConstantModule;
import com.elnoren.pathserver.PathRequestActivity;
import com.gartetor.R;
import com.gartetor.dao.SqliteBookDownloadAssistDao;
import com.gartetor.document.BookDetailUrlInfo;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.scholarship.ScholarshipManager;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.ScholarshipActionCallbackImpl;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class BookDetailActivityTest {

	/** As the ISBN scan opens it: the links are handed over; read, holdings and put on the shelf. */
	@Test
	public void showsTheScannedBookAndFollowsItsLinks() throws Exception {
		PortalStub.start();
		SearchResultInfo book = new SearchResultInfo();
		book.setTitle("数据结构");
		book.setAuthor("严蔚敏");
		book.setIsbn("9787302147510");
		book.setIntroduce("本书系统介绍各种类型的数据结构和查找、排序方法。");
		BookDetailUrlInfo links = new BookDetailUrlInfo();
		links.setGcurl("http://opac.libportal.example/gc?isbn=9787302147510");
		links.setReadurl("bookread://book://ss.books.example/pdg?ssid=10001&usestyle=1");
		links.setDownurl("bookread://book://ss.books.example/pdg?ssid=10001&usestyle=2");
		Intent intent = new Intent().putExtra("type", 1).putExtra("searchResultInfo", book)
				.putExtra("bookDetailUrlInfo", links).putExtra(BookDetailActivity.DX_NUMBER, "000018001");
		BookDetailActivity detail = Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
		// The user and the action callback are set only after setup, yet extra_user_name below
		// reflects them, so they are read when a button is clicked.
		SaveLoginInfo.saveUser(detail, "zhang", "", 12);
		ScholarshipManager.getInstance().setScholarshipActionCallback(new ScholarshipActionCallbackImpl(detail));
		assertEquals("数据结构", ((TextView) detail.findViewById(R.id.tvTitle)).getText().toString());
		assertEquals("ISBN：9787302147510", ((TextView) detail.findViewById(R.id.tvIsbn)).getText().toString());

		detail.findViewById(R.id.llCollected).performClick();
		// The holdings intent is opened in WebAppWebViewer, which must load exactly the gcurl that
		// was handed over.
		Intent holdings = shadowOf(detail).getNextStartedActivity();
		Activity page = Robolectric.buildActivity(com.gartetor.ui.WebAppWebViewer.class, holdings).setup().get();
		assertEquals(links.getGcurl(), shadowOf((WebView) page.findViewById(R.id.webviewer)).getLastLoadedUrl());

		// read online: the path server finds the book and the reader opens its file
		detail.findViewById(R.id.llRead).performClick();
		Intent read = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals("book://ss.books.example/pdg?ssid=10001&usestyle=1", read.getStringExtra("bookProtocal"));
		assertEquals("12_zhang", read.getStringExtra("extra_user_name"));
		PathRequestActivity path = Robolectric.buildActivity(PathRequestActivity.class, read).setup().get();
		// PathRequestActivity finishes once it is done, so the test waits for isFinishing before
		// reading the intent it started.
		until(path::isFinishing);
		Intent reader = shadowOf(path).getNextStartedActivity();
		assertEquals(ConstantModule.ReaderExAction, reader.getAction());
		// The reader receives the file path the path server resolved for ssid 10001.
		assertEquals("http://files.books.example/books/10001.pdz", reader.getStringExtra("bookPath"));

		// put on the shelf
		detail.findViewById(R.id.llDownload).performClick();
		Intent download = shadowOf(detail).getNextStartedActivityForResult().intent;
		path = Robolectric.buildActivity(PathRequestActivity.class, download).setup().get();
		until(path::isFinishing);
		// For the download, the path activity must end with RESULT_OK instead of starting the
		// reader.
		assertEquals(Activity.RESULT_OK, shadowOf(path).getResultCode());
		// The path activity's result is handed back to the detail screen through receiveResult. On
		// RESULT_OK the book lands on the shelf under ssid 10001 and is linked to the DX number
		// passed as an extra.
		shadowOf(detail).receiveResult(download, Activity.RESULT_OK, shadowOf(path).getResultIntent());
		assertTrue(new SqliteShelfDao(detail).isExist(10001));
		assertEquals("10001", SqliteBookDownloadAssistDao.getInstance(detail).getByDxNumber("000018001").getSsid());
	}
}
