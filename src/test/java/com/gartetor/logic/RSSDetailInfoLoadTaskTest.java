/*
 * Exercises RSSDetailInfoLoadTask, which resolves an article in a fixed order: the favourites
 * table, then the site cache, then the portal stub. A helper runs the task and waits for its
 * listener result, and item.jspx hit counts show which source answered. The main test walks the
 * three sources in turn, then loads a newspaper item whose detail request carries its publication
 * date. The second test shows the content screen's failure page when no source has the article.
 */
package com.gartetor.logic;

import static com.gartetor.ui.rss.RssTestSupport.html;
import static com.gartetor.ui.rss.RssTestSupport.item;
import static com.gartetor.ui.rss.RssTestSupport.pager;
import static com.jalvitec.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.belvoro.R;
import com.gartetor.dao.SqliteFavoriteDao;
import com.gartetor.dao.SqliteSiteDao;
import com.gartetor.document.ClassBridge;
import com.gartetor.document.RssChannelItemInfo;
import com.gartetor.document.RssFavoriteInfo;
import com.gartetor.document.RssNewsDetailInfo;
import com.gartetor.task.AsyncTaskListenerImpl;
import com.gartetor.ui.rss.RssChannelContentActivity;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.List;
import java.util.Map;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class RSSDetailInfoLoadTaskTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final SqliteSiteDao siteDao = SqliteSiteDao.getInstance(context, "ch-news");
	private final SqliteFavoriteDao favoriteDao = SqliteFavoriteDao.getInstance(context, "");

	private RssNewsDetailInfo load(RssChannelItemInfo item) throws Exception {
		// The slot starts out holding the test object itself as a sentinel, so even a null result
		// from onPostExecute ends the wait below.
		final Object[] result = { this };
		RSSDetailInfoLoadTask task = new RSSDetailInfoLoadTask(context);
		task.setSiteDao(siteDao);
		task.setFavoriteDao(favoriteDao);
		task.setAsyncTaskListener(new AsyncTaskListenerImpl() {
			@Override
			public void onPostExecute(Object obj) {
				result[0] = obj;
			}
		});
		task.execute(item);
		until(() -> result[0] != this);
		return (RssNewsDetailInfo) result[0];
	}

	@Test
	public void favouriteThenCacheThenPortal() throws Exception {
		PortalStub stub = PortalStub.start();
		// Counting hits before the load keeps the check independent of item.jspx requests made by
		// other tests in the run.
		int before = stub.hits("item.jspx").size();
		RssNewsDetailInfo fetched = load(item("a1", "图书馆开放时间调整", "ch-news"));
		assertEquals(before + 1, stub.hits("item.jspx").size());
		assertTrue(fetched.getArticle().contains("五一期间") && !fetched.isFavorite());
		// A portal fetch is written to the site cache under item id a1, and the second load relies
		// on that.
		assertEquals(fetched.getArticle(), siteDao.getSiteInfo("a1").getArticle());

		// The same item again returns the same article while the hit count stays at before + 1.
		assertEquals(fetched.getArticle(), load(item("a1", "图书馆开放时间调整", "ch-news")).getArticle());
		assertEquals(before + 1, stub.hits("item.jspx").size()); // from the cache

		RssFavoriteInfo favorite = ClassBridge.RssNewsDetailInfo2RssFavoriteInfo(fetched);
		favorite.setArticle("<p>收藏时的内容</p>");
		// A favourite stored with different content tells the sources apart. The third load must
		// return that content with isFavorite true, and the portal gets no new hit.
		favoriteDao.insertOrUpdate(favorite);
		RssNewsDetailInfo fromFavorites = load(item("a1", "图书馆开放时间调整", "ch-news"));
		assertTrue(fromFavorites.isFavorite());
		assertEquals("<p>收藏时的内容</p>", fromFavorites.getArticle());
		assertEquals(before + 1, stub.hits("item.jspx").size());

		RssChannelItemInfo newspaper = item("n1", "头版要闻", "np-1");
		// This newspaper item has resource type 2 and a pubDate. The last searchlastnpdetail.jsp
		// hit must carry that date as the data parameter, together with json=mjson.
		newspaper.setResourceType(2);
		newspaper.setPubDate("2024-05-06");
		newspaper.setLink("http://newspaper.m.libportal.example/views/specific/mobilejson/searchlastnpdetail.jsp?newid=np-1&id=n1");
		assertEquals("<p>今日头版要闻。</p>", load(newspaper).getArticle());
		List<URI> hits = stub.hits("searchlastnpdetail.jsp");
		Map<String, String> query = PortalStub.query(hits.get(hits.size() - 1).getRawQuery());
		assertEquals("2024-05-06", query.get("data"));
		assertEquals("mjson", query.get("json"));
	}

	@Test
	public void noArticleAnywhereShowsTheLoadFailure() throws Exception {
		PortalStub.start();
		// pager(0, item) opens the content screen on its first item. No source has an article for
		// id gone, so the WebView must show the failure text with the item title and without the
		// read-original link text.
		Activity activity = Robolectric.buildActivity(RssChannelContentActivity.class, pager(0, item("gone", "已删除的文章", "ch-news"))).setup().get();
		WebView wvRssContent = (WebView) activity.findViewById(R.id.rss_read_txt);
		until(() -> html(wvRssContent).contains("内容加载失败"));
		assertTrue(html(wvRssContent).contains("已删除的文章"));
		assertFalse(html(wvRssContent).contains("阅读原文"));
	}
}
