package com.gartetor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class ScannedRecordsTest {

	private static SearchResultInfo book(String isbn, String title, String dxid) {
		SearchResultInfo info = new SearchResultInfo();
		info.setIsbn(isbn);
		info.setTitle(title);
		info.setDxid(dxid);
		return info;
	}

	@Test
	public void historyListsTheUsersBooksNewestFirstAndOpensOrDeletesThem() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SaveLoginInfo.saveUser(app, "reader1", "pw", 656);
		SqliteScannedRecordsDao.getInstance(app, "reader1").insertOrUpdate(book("9787302147510", "数据结构", "000006412345"));
		SqliteScannedRecordsDao.getInstance(app, "reader1").insertOrUpdate(book("9787020024759", "围城", "000001111111"));
		SqliteScannedRecordsDao.getInstance(app, "other").insertOrUpdate(book("9787111213826", "算法导论", "2"));

		ActivityController<ScannedRecordsActivity> controller = Robolectric.buildActivity(ScannedRecordsActivity.class).setup();
		ScannedRecordsActivity activity = controller.get();
		ListView list = (ListView) activity.findViewById(R.id.lvContent);
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("围城", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());

		list.performItemClick(first, 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("000006412345", detail.getStringExtra(BookDetailActivity.DX_NUMBER));

		first.findViewById(R.id.ivDelete).performClick();
		list.getAdapter().getView(0, null, list).findViewById(R.id.ivDelete).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tvNoInfor).getVisibility());
		assertEquals(0, SqliteScannedRecordsDao.getInstance(app, "reader1").getAll().size());
	}
}
