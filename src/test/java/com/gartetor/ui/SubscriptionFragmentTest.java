/*
 * Exercises the home grid of MainActivity against the portal stub: the nine fixed app cells come
 * first, the user's subscribed channels follow, and a + slot ends the list. The tests cover the
 * title, paging and cover loading, the screen each cell opens and any login it needs first, and
 * long-press editing with drag, delete and the saved order. They also cover the scanner and the
 * manual ISBN panel, and the add slot with the content center. Each test sets its user and
 * subscriptions through SubscriptionHome before open builds the activity, then waits for the
 * expected cell count before touching the grid.
 */
package com.gartetor.ui;

import static com.gartetor.ui.SubscriptionHome.app;
import static com.gartetor.ui.SubscriptionHome.cell;
import static com.gartetor.ui.SubscriptionHome.grid;
import static com.gartetor.ui.SubscriptionHome.names;
import static com.gartetor.ui.SubscriptionHome.open;
import static com.gartetor.ui.SubscriptionHome.subscribe;
import static com.gartetor.ui.SubscriptionHome.user;
import static com.gartetor.ui.rss.RssTestSupport.html;
import static com.jalvitec.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvoro.R;
import com.belvoro.zheda.ResourceChannelActivity;
import com.elnoren.bookshelf.BookShelf;
import com.elnoren.video.document.AudioChannelInfo;
import com.elnoren.video.document.VideoSeriesInfo;
import com.elnoren.video.player.AudioPlayerActivity3;
import com.elnoren.video.player.SsvideoPlayerActivity;
import com.gartetor.ApplicationConfig;
import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssChannelItemInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.contentcenter.ContentCenterResourceActivity;
import com.gartetor.ui.rss.RssChannelContentActivity;
import com.gartetor.widget.PagerIndicators;
import com.gartetor.widget.ScrollPager;
import com.google.zxing.client.android.CaptureActivity2;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class SubscriptionFragmentTest {
	/**
	 * The nine fixed cells in display order; every name check on the grid starts with this list,
	 * so each cell count below is 9, plus the channels, plus the + slot.
	 */
	private static final String FIXED = "馆藏查询,学术资源,我的书架,我的报纸,我的视频,我的音频,最美图书馆,公开课,微视频";

	@Test
	public void opensWithTheSchoolTitleTheUsersChannelsTheirCoversAndPageIndicators() throws Exception {
		PortalStub stub = PortalStub.start();
		user("3100100003", "0612", SaveLoginInfo.UNLOGIN);
		subscribe("ch-news", "馆讯", 5);
		subscribe("np-1", "浙江日报", 2);
		int versionChecks = stub.hits("apkInfo.jspx").size();
		MainActivity activity = open().get();

		// 12 cells: the 9 fixed ones, 馆讯, 浙江日报 and +.
		until(() -> grid(activity).getChildCount() == 12);
		assertEquals("测试大学图书馆", ((TextView) activity.findViewById(R.id.tvAppTitle)).getText().toString());
		assertEquals(FIXED + ",馆讯,浙江日报,+", names(activity));
		SubscriptionHome.settle();
		PagerIndicators indicators = (PagerIndicators) activity.findViewById(R.id.llIndicators);
		// Two indicators, one per page of the grid.
		assertEquals(2, indicators.getChildCount());

		// the second page's covers load when it shows
		File cover = new File(PathUtil.getLocalSiteCoverPath("ch-news"));
		// The cover file for the channel on page 2 is absent before that page shows, so its later
		// presence shows that loading waits until the page is displayed.
		assertFalse(cover.exists());
		// A down and an up at the right end of the indicator strip select the second page, screen
		// 1.
		indicators.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, indicators.getWidth() - 1, 1, 0));
		indicators.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, indicators.getWidth() - 1, 1, 0));
		assertEquals(1, grid(activity).getCurScreen());
		until(cover::exists);
		assertEquals("ch-news", PortalStub.query(stub.hits("channelCover.jspx").get(0).getRawQuery()).get("uuid"));
		// Neither opening the home nor paging sent any apkInfo request.
		assertEquals(versionChecks, stub.hits("apkInfo.jspx").size());
	}

	/** The intent the tap on the channel's cell starts. */
	private static Intent tap(MainActivity activity, String name) {
		cell(activity, name).performClick();
		// Returns null when the click starts nothing, which the 最美图书馆 check relies on.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void aTapOpensTheChannelsScreenAfterTheLoginItNeeds() throws Exception {
		PortalStub.start();
		user("", "", SaveLoginInfo.UNLOGIN);
		subscribe("vs1001", "中国古代建筑", 3);
		subscribe("au2001", "唐诗选读", 4);
		subscribe("ch-news", "馆讯", 5);
		// the school's home apps: the library search needs the login, the best library is closed
		MainActivity activity = open().get();
		// 13 cells: the 9 fixed ones, the three subscriptions and +.
		until(() -> grid(activity).getChildCount() == 13);

		assertEquals(ResourceChannelActivity.class.getName(), tap(activity, "学术资源").getComponent().getClassName());
		Intent shelf = tap(activity, "我的书架");
		assertEquals(BookShelf.class.getName(), shelf.getComponent().getClassName());
		assertEquals("我的书架", shelf.getStringExtra("title"));
		assertEquals(MyNewspapers.class.getName(), tap(activity, "我的报纸").getComponent().getClassName());
		assertEquals(MyVideos.class.getName(), tap(activity, "我的视频").getComponent().getClassName());
		assertEquals(MyAudios.class.getName(), tap(activity, "我的音频").getComponent().getClassName());
		assertEquals(OpenCourseActivity.class.getName(), tap(activity, "公开课").getComponent().getClassName());
		assertEquals(TittleVideoActivity.class.getName(), tap(activity, "微视频").getComponent().getClassName());
		// Each subscribed video, audio and RSS channel starts its player or reader with the
		// channel's id in a serialized extra.
		Intent video = tap(activity, "中国古代建筑");
		assertEquals(SsvideoPlayerActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("vs1001", ((VideoSeriesInfo) video.getSerializableExtra("SeriesInfo")).getSerid());
		Intent audio = tap(activity, "唐诗选读");
		assertEquals(AudioPlayerActivity3.class.getName(), audio.getComponent().getClassName());
		assertEquals("au2001", ((AudioChannelInfo) audio.getSerializableExtra("audioInfo")).getDxid());
		Intent rss = tap(activity, "馆讯");
		assertEquals(RssChannelContentActivity.class.getName(), rss.getComponent().getClassName());
		assertEquals("ch-news", ((RssChannelInfo) rss.getSerializableExtra("channelInfo")).getUuid());

		// The closed app starts nothing and only shows a toast.
		assertNull(tap(activity, "最美图书馆"));
		assertEquals("暂未开通", ShadowToast.getTextOfLatestToast());

		// a user who is not logged in logs in first (request 992); the search opens after it
		assertEquals(ApplicationConfig.SelectSchoolOrLogin, tap(activity, "馆藏查询").getAction());
		// The login was started for a result, and feeding RESULT_OK back is what lets the activity
		// go on to the search.
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(992, login.requestCode);
		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebAppWebViewer.class.getName(), search.getComponent().getClassName());
		// SubscriptionHome.OPAC is the address the search page is expected to load.
		assertEquals(SubscriptionHome.OPAC, search.getStringExtra("url"));
	}

	/** A touch event at the middle of a cell or a cell's child, sent to the grid. */
	private static void touch(ScrollPager grid, int action, View view) {
		// Starts at the view's centre, shifted left by the grid's horizontal scroll so that a cell
		// on a later page lands in the grid's visible area.
		float x = view.getWidth() / 2f - grid.getScrollX();
		float y = view.getHeight() / 2f;
		// Adds each ancestor's offset up to the grid; view must lie inside grid, or the walk
		// reaches a null parent and fails.
		for (View v = view; v != grid; v = (View) v.getParent()) {
			x += v.getLeft();
			y += v.getTop();
		}
		grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	@Test
	public void dragEditsTheGridDeletesAChannelAndKeepsTheOrder() throws Exception {
		PortalStub.start();
		user("3100100003", "0612", SaveLoginInfo.UNLOGIN);
		subscribe("rss-1101", "图书馆公告", 5);
		subscribe("rss-1102", "讲座预告", 5);
		subscribe("rss-1201", "计算机学报", 5);
		// A cover file for 计算机学报 is created up front so the test can show that the delete below
		// removes it.
		File cover = new File(PathUtil.getLocalCoverPath("rss-1201"));
		cover.getParentFile().mkdirs();
		cover.createNewFile();
		ActivityController<MainActivity> controller = open();
		MainActivity activity = controller.get();
		ScrollPager grid = grid(activity);
		until(() -> grid.getChildCount() == 13);

		// a long press on 讲座预告 (page 2, second row) starts the edit mode, the grid stays shown; it is dragged onto 图书馆公告
		grid.setToScreen(1);
		SubscriptionHome.settle();
		touch(grid, MotionEvent.ACTION_DOWN, cell(activity, "讲座预告"));
		// Idling the looper for a second lets the long-press timeout fire while the finger is
		// still down.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.btnDone).getVisibility());
		assertTrue(((ColorDrawable) grid.getBackground()).getAlpha() > 0);
		assertTrue(grid.getHeight() > 0);
		// The first move starts on the pressed cell and the second ends over 图书馆公告, which swaps
		// the two: 图书馆公告,讲座预告 becomes 讲座预告,图书馆公告.
		touch(grid, MotionEvent.ACTION_MOVE, cell(activity, "讲座预告"));
		touch(grid, MotionEvent.ACTION_MOVE, cell(activity, "图书馆公告"));
		touch(grid, MotionEvent.ACTION_UP, cell(activity, "讲座预告"));
		assertEquals(FIXED + ",讲座预告,图书馆公告,计算机学报,+", names(activity));

		// a long press released in place ends its drag: the next tap reaches the delete button
		touch(grid, MotionEvent.ACTION_DOWN, cell(activity, "计算机学报"));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		touch(grid, MotionEvent.ACTION_UP, cell(activity, "计算机学报"));
		View delete = cell(activity, "计算机学报").findViewById(com.jalvitec.R.id.ibtnSubscriptionDelete);
		assertEquals(View.VISIBLE, delete.getVisibility());
		// The fixed 馆藏查询 cell shows no delete button, even in edit mode.
		assertEquals(View.GONE, cell(activity, "馆藏查询").findViewById(com.jalvitec.R.id.ibtnSubscriptionDelete).getVisibility());
		// A down and an up on the delete button itself count as a tap on it.
		touch(grid, MotionEvent.ACTION_DOWN, delete);
		touch(grid, MotionEvent.ACTION_UP, delete);
		SubscriptionHome.settle();
		assertEquals(FIXED + ",讲座预告,图书馆公告,+", names(activity));
		// Deleting the channel also removes its cover file.
		assertFalse(cover.exists());

		activity.findViewById(R.id.btnDone).performClick();
		assertEquals(View.GONE, cell(activity, "讲座预告").findViewById(com.jalvitec.R.id.ibtnSubscriptionDelete).getVisibility());
		// The rows are read only after the activity is destroyed; rss-1102 before rss-1101
		// reflects the drag, and rss-1201 is gone.
		controller.pause().stop().destroy();
		List<String> saved = new ArrayList<String>();
		for (RssCollectionsInfo row : SqliteCollectionsDao.getInstance(app()).getCollections(656, "3100100003", 5)) {
			saved.add(row.getSiteId());
		}
		assertEquals("[rss-1102, rss-1101]", saved.toString());
	}

	@Test
	public void theScannerAndTheIsbnPanelOpenTheIsbnLookup() throws Exception {
		PortalStub.start();
		user("3100100003", "0612", SaveLoginInfo.UNLOGIN);
		// an ISBN handed in by the launching intent
		MainActivity activity = open(new Intent(app(), MainActivity.class).putExtra("CaptureIsbn", "9787302147510")).get();
		// The launching intent's ISBN is forwarded to CaptureISBNLoading at once, in the same
		// CaptureIsbn extra that ScanLookupTest feeds in.
		Intent lookup = shadowOf(activity).getNextStartedActivity();
		assertEquals(CaptureISBNLoading.class.getName(), lookup.getComponent().getClassName());
		assertEquals("9787302147510", lookup.getStringExtra("CaptureIsbn"));

		activity.findViewById(R.id.ibtnScanner).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(CaptureActivity2.class.getName(), scan.intent.getComponent().getClassName());
		assertEquals(991, scan.requestCode);
		// the scanner asks for the manual entry
		shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("inputIsbn", true));
		View panel = activity.findViewById(R.id.manualInputIsbn);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// Searching with an empty field gives a prompt toast.
		activity.findViewById(R.id.btnSearch).performClick();
		assertEquals("请输入ISBN号", ShadowToast.getTextOfLatestToast());
		((EditText) activity.findViewById(R.id.etISBN)).setText("9787111128069");
		activity.findViewById(R.id.btnSearch).performClick();
		assertEquals("9787111128069", shadowOf(activity).getNextStartedActivity().getStringExtra("CaptureIsbn"));
		// A successful search hides the panel again.
		assertEquals(View.GONE, panel.getVisibility());

		// back closes an open panel, else asks before leaving
		activity.findViewById(R.id.ibtnScanner).performClick();
		// The panel is reopened through another scanner result so that the back handling can be
		// checked.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("inputIsbn", true));
		activity.onBackPressed();
		assertEquals(View.GONE, panel.getVisibility());
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.sure_to_exit),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void theAddSlotAndTheAddButtonOpenTheContentCenterWhenOnline() throws Exception {
		PortalStub.start();
		user("3100100003", "0612", SaveLoginInfo.UNLOGIN);
		ActivityController<MainActivity> controller = open();
		MainActivity activity = controller.get();
		// With no subscriptions, the grid holds just the 9 fixed cells and +.
		until(() -> grid(activity).getChildCount() == 10);
		Intent add = tap(activity, "+");
		assertEquals(ContentCenterResourceActivity.class.getName(), add.getComponent().getClassName());

		// 计算机学报 subscribed there opens from the home to its items and an article
		ListView center = Robolectric.buildActivity(ContentCenterResourceActivity.class, add).setup().get().findViewById(com.jalvitec.R.id.lvContent);
		until(() -> center.getAdapter().getCount() == 2);
		// Item 1 of the top list opens a list with one entry, and that entry's add button
		// subscribes to 计算机学报.
		center.performItemClick(null, 1, 1);
		until(() -> center.getAdapter().getCount() == 1);
		center.getAdapter().getView(0, null, center).findViewById(com.jalvitec.R.id.btnAdd).performClick();
		// The home goes through pause and resume before the new cell is expected on it.
		controller.pause().resume();
		until(() -> cell(activity, "计算机学报") != null);
		RssChannelContentActivity channel = Robolectric.buildActivity(RssChannelContentActivity.class, tap(activity, "计算机学报")).setup().get();
		ListView items = channel.findViewById(com.jalvitec.R.id.lvContent);
		until(() -> items.getCount() > 1);
		// The channel reader lists the stub's items, and the first one opens as an article in a
		// second RssChannelContentActivity.
		assertEquals("基于图神经网络的推荐方法", ((RssChannelItemInfo) items.getItemAtPosition(0)).getTitle());
		items.performItemClick(null, 0, 0);
		RssChannelContentActivity article = Robolectric.buildActivity(RssChannelContentActivity.class,
				shadowOf(channel).getNextStartedActivity()).setup().get();
		until(() -> html(article.findViewById(R.id.rss_read_txt)).contains("本文提出一种基于图神经网络的推荐方法。"));

		activity.findViewById(R.id.ibtnAdd).performClick();
		assertEquals(ContentCenterResourceActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// With no active network, the add button starts nothing and shows the no-network toast.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity.findViewById(R.id.ibtnAdd).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("当前无网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
	}
}
