/*
 * Drives the offline-download settings screen. Two channels are stored for the user 3100100003 at
 * school 656, and the list shows them as check boxes. Done either warns that nothing is chosen or
 * starts RssDownloadService with the chosen site ids. The test then runs that service itself under
 * Robolectric and waits for the progress title to report completion. Finally it checks the
 * item.jspx requests to PortalStub and one stored article.
 */
package com.gartetor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.other.util.ConstantModule;
import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.dao.SqliteSiteDao;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.logic.RssDownloadService;
import com.gartetor.school.SaveLoginInfo;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;
import com.jalvitec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class RssDownloadActivityTest {
	/**
	 * The application context is shared by the DAO writes and by the check for started services.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Stores one subscribed channel; the school id and owner match the user that the test saves,
	 * so the screen lists it for that user.
	 */
	private void subscribe(String siteId, String name) {
		RssCollectionsInfo channel = new RssCollectionsInfo();
		channel.setSiteId(siteId);
		channel.setName(name);
		channel.setSchoolId(656);
		channel.setOwner("3100100003");
		channel.setResourceType(5);
		SqliteCollectionsDao.getInstance(app).insert(channel);
	}

	@Test
	public void downloadsTheChosenChannelsArticles() throws Exception {
		PortalStub stub = PortalStub.start();
		SaveLoginInfo.saveUser(app, "3100100003", "0612", 656);
		subscribe("ch-news", "馆内新闻");
		subscribe("np-1", "浙江日报");
		Activity activity = Robolectric.buildActivity(RssDownloadActivity.class, new Intent(app, RssDownloadActivity.class)).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_downLoadSettingList);
		// populateItems lays out the list rows, so that getChildCount and getChildAt can see them;
		// without it the ListView has no children.
		shadowOf(list).populateItems();
		assertEquals(2, list.getChildCount());

		activity.findViewById(R.id.btnDone).performClick();
		assertEquals("请选择要离线下载的频道", ShadowToast.getTextOfLatestToast());
		// With nothing checked, no service is started, so getNextStartedService returns null.
		assertNull(shadowOf(app).getNextStartedService());

		CheckBox news = (CheckBox) list.getChildAt(0).findViewById(R.id.cb_downSetting_selectedName);
		assertEquals("馆内新闻", news.getText().toString());
		news.performClick();
		activity.findViewById(R.id.btnDone).performClick();
		// getNextStartedService removes the intent from the queue, so it is read once here and
		// reused to build the service.
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(ConstantModule.RSSDownloadServiceAction, started.getAction());
		assertEquals(Arrays.asList("ch-news"), started.getStringArrayListExtra(RssDownloadService.EXTRA_SITE_IDS));

		// Hits are counted before the service runs, so only its own requests are measured: 20 new
		// item.jspx hits, matching the 20 articles reported below.
		int articleHits = stub.hits("item.jspx").size();
		// Robolectric does not run a started service by itself, so create and startCommand with
		// flags 0 and start id 1 run it directly.
		Robolectric.buildService(RssDownloadService.class, started).create().startCommand(0, 1);
		TextView progress = (TextView) activity.findViewById(R.id.layout_downLoadInfoTitle);
		UiWait.until(() -> progress.getText().toString().startsWith("离线下载完成"));
		assertEquals("离线下载完成，共20篇文章", progress.getText().toString());
		assertEquals(articleHits + 20, stub.hits("item.jspx").size());
		// Checks that article a1 of ch-news was stored with its full body, not just listed.
		assertTrue(SqliteSiteDao.getInstance(app, "ch-news").getSiteInfo("a1").getArticle().contains("开放时间调整为8:00-22:00"));
	}
}
