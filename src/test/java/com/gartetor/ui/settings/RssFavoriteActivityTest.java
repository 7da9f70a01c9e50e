/*
 * Tests the favourites screen. Two favourites are stored through SqliteFavoriteDao, and the list
 * must show the later one first. A tap opens RssChannelContentActivity, which shows the stored
 * body without any item.jspx request to PortalStub. A long press removes a favourite. After pause
 * and resume the list is reloaded and shows the empty view once the DAO holds nothing.
 */
package com.gartetor.ui.settings;

import static com.gartetor.ui.rss.RssTestSupport.html;
import static com.gartetor.ui.rss.RssTestSupport.item;
import static com.jalvitec.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetor.R;
import com.gartetor.dao.SqliteFavoriteDao;
import com.gartetor.document.ClassBridge;
import com.gartetor.document.RssChannelItemInfo;
import com.gartetor.document.RssNewsDetailInfo;
import com.gartetor.ui.rss.RssChannelContentActivity;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class RssFavoriteActivityTest {

	/**
	 * Converts a detail into a favourite through ClassBridge and stores it; every favourite made
	 * here belongs to channel ch-news.
	 */
	private void favour(SqliteFavoriteDao dao, String id, String title, String article) throws Exception {
		RssNewsDetailInfo detail = new RssNewsDetailInfo();
		detail.setId(id);
		detail.setTitle(title);
		detail.setChnlUuid("ch-news");
		detail.setArticle(article);
		dao.insertOrUpdate(ClassBridge.RssNewsDetailInfo2RssFavoriteInfo(detail));
		Thread.sleep(2); // a later favourite is a newer one
	}

	@Test
	public void favouritesNewestFirstReadOfflineAndRemoved() throws Exception {
		PortalStub stub = PortalStub.start();
		Context context = RuntimeEnvironment.getApplication();
		SqliteFavoriteDao dao = SqliteFavoriteDao.getInstance(context, "");
		favour(dao, "a1", "图书馆开放时间调整", "<p>收藏的开放时间</p>");
		favour(dao, "a2", "新书推荐", "<p>收藏的书单</p>");

		ActivityController<RssFavoriteActivity> controller = Robolectric.buildActivity(RssFavoriteActivity.class,
				new Intent(context, RssFavoriteActivity.class)).setup();
		Activity activity = controller.get();
		assertEquals("我的收藏", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		ListView lvContent = (ListView) activity.findViewById(R.id.lvContent);
		assertEquals(2, lvContent.getCount());
		// Position 0 is a2, which was inserted second, so the list is ordered newest first.
		assertEquals("新书推荐", ((RssChannelItemInfo) lvContent.getItemAtPosition(0)).getTitle());

		// Hits are counted before the article is opened, so the check below proves the body came
		// from the database, not the network.
		int hits = stub.hits("item.jspx").size();
		// A click with a null view at position 0 opens a2, and its started intent is used to build
		// the reader activity.
		lvContent.performItemClick(null, 0, 0);
		Intent read = shadowOf(activity).getNextStartedActivity();
		assertEquals(RssChannelContentActivity.class.getName(), read.getComponent().getClassName());
		Activity pager = Robolectric.buildActivity(RssChannelContentActivity.class, read).setup().get();
		WebView wvRssContent = (WebView) pager.findViewById(com.belvoro.R.id.rss_read_txt);
		// Waits until the WebView's HTML contains a2's stored body.
		until(() -> html(wvRssContent).contains("收藏的书单"));
		assertEquals(hits, stub.hits("item.jspx").size()); // no network

		// The long-click listener is called directly with position 1, the older favourite a1.
		lvContent.getOnItemLongClickListener().onItemLongClick(lvContent, null, 1, 1);
		assertNull(dao.getFavoriteInfo("a1"));
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		dao.delete("a2"); // removed while reading, seen on return
		// Pause then resume makes the activity reload its data into the same lvContent, so a count
		// of zero and the visible empty view show the reload took place.
		controller.pause().resume();
		assertEquals(0, lvContent.getCount());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
		assertEquals("暂无数据", ((TextView) activity.findViewById(R.id.empty)).getText().toString());
	}
}
