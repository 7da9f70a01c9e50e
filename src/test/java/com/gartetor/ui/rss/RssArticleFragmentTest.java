/*
 * Opens single RSS articles in RssChannelContentActivity through the pager intent. Each test
 * checks the HTML the article WebView is given, the image caching, and the toolbar and in-page
 * bridge actions. open starts the activity on one item and waits until the progress view is gone
 * and HTML has been loaded. js then calls methods of the js2java object registered on the WebView,
 * by reflection, as a tap in the page would. The article bodies come from the portal stub started
 * in open.
 */
package com.gartetor.ui.rss;

import static com.gartetor.ui.rss.RssTestSupport.html;
import static com.gartetor.ui.rss.RssTestSupport.item;
import static com.gartetor.ui.rss.RssTestSupport.pager;
import static com.jalvitec.UiWait.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.belvoro.R;
import com.gartetor.dao.SqliteFavoriteDao;
import com.gartetor.dao.SqliteUserSettingDao;
import com.gartetor.document.RssChannelItemInfo;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.weibo.WeiboShareActivity;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class RssArticleFragmentTest {
	/**
	 * Image address prefix; a file name such as pic1.png is appended and the result is mapped to a
	 * local cache path by PathUtil.
	 */
	private static final String IMAGE = "http://img.libportal.example/rss/image.jspx?name=";

	/**
	 * Both fields are set by open and read by js and the tests.
	 */
	private Activity activity;
	private WebView wvRssContent;

	private void open(RssChannelItemInfo item) throws Exception {
		PortalStub.start();
		activity = Robolectric.buildActivity(RssChannelContentActivity.class, pager(0, item)).setup().get();
		wvRssContent = (WebView) activity.findViewById(R.id.rss_read_txt);
		// Both conditions are needed: the progress view is hidden, and the WebView's last
		// loadDataWithBaseURL carried non-empty HTML.
		until(() -> activity.findViewById(R.id.pbRssReadWait).getVisibility() == View.GONE && !html(wvRssContent).isEmpty());
	}

	/** Calls the page's js2java bridge as a tap in the article does. */
	private void js(String method, String... args) throws Exception {
		Object bridge = shadowOf(wvRssContent).getJavascriptInterface("js2java");
		// The bridge method is looked up with one String parameter per argument given, so
		// openImage is found with two strings and openLink with one.
		Class<?>[] types = new Class<?>[args.length];
		java.util.Arrays.fill(types, String.class);
		Method m = bridge.getClass().getDeclaredMethod(method, types);
		// Lets the reflective call go through even when the bridge class or method is not public.
		m.setAccessible(true);
		m.invoke(bridge, (Object[]) args);
	}

	@Test
	public void articleShowsCachesImagesAndOffersFontFavouriteShareImageAndSource() throws Exception {
		RssChannelItemInfo item = item("a1", "图书馆开放时间调整", "ch-news");
		item.setSourceUrl("www.lib.example/news/a1.html");
		open(item);
		String page = html(wvRssContent);
		assertTrue(page.contains("图书馆开放时间调整") && page.contains("2024-05-01") && page.contains("阅读原文"));
		assertTrue(page.contains("五一期间图书馆开放时间调整为8:00-22:00。"));
		// Each image in the body is wrapped with an openImage call; its two indexes are the ones
		// passed back through the bridge further down.
		assertTrue(page.contains("window.js2java.openImage('0', '0')"));
		File image = new File(PathUtil.getImageLocalPathFromUrlWithOutChinese(IMAGE + "pic1.png"));
		// The pic1 cache file is written after the page shows, so the test waits for it before
		// checking its size.
		until(image::exists);
		assertTrue(image.length() > 0);

		activity.findViewById(R.id.rss_read_text).performClick();
		// One tap of the text button moves the stored font level to 2 for the settings keyed by
		// the empty string, and applies it through a javascript: URL calling setFont.
		assertEquals(2, SqliteUserSettingDao.getInstance(activity).get("").getRssFontLevel());
		assertTrue(shadowOf(wvRssContent).getLastLoadedUrl().startsWith("javascript:setFont('"));

		// Favourites are keyed by article id; the second tap removes the same entry, shown by the
		// toast and by the lookup returning null.
		SqliteFavoriteDao favorites = SqliteFavoriteDao.getInstance(activity, "");
		activity.findViewById(R.id.rss_read_collect).performClick();
		until(() -> "已加入收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("图书馆开放时间调整", favorites.getFavoriteInfo("a1").getTitle());
		activity.findViewById(R.id.rss_read_collect).performClick();
		until(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(favorites.getFavoriteInfo("a1"));

		activity.findViewById(R.id.rss_read_share).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(WeiboShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("图书馆开放时间调整", share.getStringExtra("name"));
		// The share content is the title, a newline and a summary line taken from the stub's
		// article.
		assertEquals("图书馆开放时间调整\n五一期间开放时间调整", share.getStringExtra("content"));

		js("openImage", "0", "0");
		Intent images = shadowOf(activity).getNextStartedActivity();
		// The image viewer receives the local cache paths, here the single cached pic1 file, and
		// the tapped position 0.
		assertArrayEquals(new String[] { image.getPath() }, images.getStringArrayExtra("imageuris"));
		assertEquals(0, images.getIntExtra("imageposition", -1));
		Activity viewer = Robolectric.buildActivity(RssChannelContentImageActivity.class, images).setup().get();
		assertNotNull(viewer.findViewById(com.gartetor.R.id.vpImages));

		js("openLink", "www.lib.example/news/a1.html");
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://www.lib.example/news/a1.html", browser.getDataString());
		// An empty source link opens nothing and only toasts.
		js("openLink", "");
		assertEquals("原文链接为空，打开失败。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void articleHtmlKeepsLinksDropsOtherTagsAndLinksEachImageOnce() throws Exception {
		open(item("a2", "新书推荐", "ch-news"));
		String page = html(wvRssContent);
		// Links in the body survive as anchors, while span and nested div tags are removed.
		assertTrue(page.contains("本周新书<a href=\"http://www.lib.example/new\">书单</a>"));
		assertFalse(page.contains("<span>") || page.contains("<div><div>"));
		// Images 1 and 2 each get one openImage wrapper; a wrapper placed inside another would
		// leave the "><a onclick pattern checked next.
		assertTrue(page.contains("openImage('0', '1')") && page.contains("openImage('0', '2')"));
		assertFalse(page.contains("\"><a onclick"));
		js("openImage", "0", "2");
		String[] uris = shadowOf(activity).getNextStartedActivity().getStringArrayExtra("imageuris");
		String pic2 = PathUtil.getImageLocalPathFromUrlWithChinese(IMAGE + "pic2.png");
		// The list holds one path per image index. Index 0 has an empty path, and indexes 1 and 2
		// both point at the pic2 cache file, whose path comes here from the WithChinese variant.
		assertArrayEquals(new String[] { "", pic2, pic2 }, uris);
	}

	@Test
	public void feedTextStaysTextAndTheArticleReadsNoLocalFiles() throws Exception {
		// A file is placed at pic1's cache path before opening, so the test can show the article
		// embeds its bytes rather than pointing at the file.
		File cached = new File(PathUtil.getImageLocalPathFromUrlWithOutChinese(IMAGE + "pic1.png"));
		cached.getParentFile().mkdirs();
		Files.write(cached.toPath(), new byte[] { 1, 2, 3 });
		open(item("f1", "Java泛型入门", "ch-feed"));
		String page = html(wvRssContent);
		// Angle brackets in the feed text are escaped, so they show as text.
		assertTrue(page.contains("Java泛型&lt;T&gt;入门"));
		// The apostrophe in the link is escaped for the script string and written as an HTML
		// entity.
		assertTrue(page.contains("openLink('http://www.lib.example/news/readers\\&#39;-day.html')"));
		assertFalse(page.contains("confirm(") || page.contains("onerror"));
		// The image arrives as a data URI holding the base64 form of the three bytes written
		// above.
		assertTrue(page.contains("<img onload=\"ResizeImage(this);\"  src=\"data:image/png;base64,AQID\""));
		// A null base URL and file access switched off leave the page no way to read local files.
		assertNull(shadowOf(wvRssContent).getLastLoadDataWithBaseURL().baseUrl);
		assertFalse(wvRssContent.getSettings().getAllowFileAccess());
	}
}
