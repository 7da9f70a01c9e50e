/*
 * Exercises the app's main screen: the sliding menu list, the header showing the login state, the
 * content fragment area and the borrowing results. Tests set the login through SaveLoginInfo
 * before or during a run. start() opens the screen and drains the main looper. clickMenu taps an
 * entry by its label and returns the intent started, or null. Entries that need a login show a
 * dialog when logged out. The borrowing entry goes through a request for a result, and the result
 * code picks the next screen.
 */
package com.belvoro.zheda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.belvoro.widget.RightSlidingMenuView;
import com.gartetor.ApplicationConfig;
import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.PersonalCenterInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.BorrowingInformationLoading;
import com.gartetor.ui.BorrowingInformationWebViewer;
import com.gartetor.ui.PersonalCenter;
import com.gartetor.ui.settings.LoginInfoActivity;
import com.gartetor.ui.settings.RssDownloadActivity;
import com.gartetor.ui.settings.RssFavoriteActivity;
import com.gartetor.ui.settings.ScannedRecordsActivity;
import com.gartetor.ui.settings.SettingsActivity;
import com.gartetor.weibo.WeiboManagerActivity;
import com.jalvitec.AppTestRunner;
import com.jalvitec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

@RunWith(AppTestRunner.class)
public class MainActivityTest {

	/**
	 * Idling the main looper runs work the screen posted while it was created, so the checks that
	 * follow see its effects.
	 */
	private static MainActivity start() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		return main;
	}

	/**
	 * Any activity serves as the context for writing the login; a main screen started afterwards,
	 * or one already open, reads it on its next use, as the tests assert.
	 */
	private static void logIn() {
		Activity context = Robolectric.setupActivity(Activity.class);
		SaveLoginInfo.saveUser(context, "3100100003", "0612", 656);
		SaveLoginInfo.saveEmail(context, "wangfang@mail.example");
		SaveLoginInfo.saveMode(context, SaveLoginInfo.LOGIN_ONLINE);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks each item whose label equals the tag. It returns the next started activity, or null
	 * when the entry only changed the content or showed a dialog. getNextStartedActivity removes
	 * the intent, so each call sees only what its own click started.
	 */
	private static Intent clickMenu(MainActivity main, String tag) {
		ListView list = (ListView) main.findViewById(R.id.bottom_sliding_tab);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (tag.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
			}
		}
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void showsTheMenuTheHeaderAndTheHomeGrid() {
		MainActivity main = start();
		ListView list = (ListView) main.findViewById(R.id.bottom_sliding_tab);
		// The labels are listed in adapter order; the count check fails if an entry is added or
		// dropped.
		String[] tags = { "我的收藏", "扫描历史", "检索历史", "浏览历史", "借阅信息", "账户绑定", "离线下载", "设置", "我的图书馆" };
		assertEquals(tags.length, list.getAdapter().getCount());
		for (int i = 0; i < tags.length; i++) {
			assertEquals(tags[i], list.getAdapter().getItem(i));
		}
		// With nobody logged in, the account line reads the logged-out text.
		assertEquals("未登录", text(main, R.id.userAccount));
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.sliding_body) instanceof ZheDaGridFragment);
		// header tap when logged out: the login action
		main.findViewById(R.id.header).performClick();
		assertEquals(ApplicationConfig.SelectSchoolOrLogin, shadowOf(main).getNextStartedActivity().getAction());
	}

	@Test
	public void loggedInHeaderFollowsTheEmailChangeAndOpensTheAccount() {
		logIn();
		MainActivity main = start();
		assertEquals("3100100003", text(main, R.id.userAccount));
		assertEquals("wangfang@mail.example", text(main, R.id.userEmail));
		SaveLoginInfo.saveEmail(main, "fang@mail.example");
		// The broadcast makes the screen read the email again; idling delivers it before the text
		// is checked.
		main.sendBroadcast(new Intent(MainActivity.EMAIL_MODIFY_SUCCESS));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("fang@mail.example", text(main, R.id.userEmail));
		main.findViewById(R.id.header).performClick();
		// Once logged in, the header opens the account screen instead of the login action.
		assertEquals(LoginInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void removesTheOldChannelCollectionsOnce() {
		SqliteCollectionsDao dao = SqliteCollectionsDao.getInstance(RuntimeEnvironment.getApplication());
		RssCollectionsInfo channel = new RssCollectionsInfo();
		channel.setSiteId("rss1");
		channel.setSchoolId(-1);
		channel.setOwner("");
		channel.setResourceType(5);
		dao.insert(channel);
		RssCollectionsInfo video = new RssCollectionsInfo();
		video.setSiteId("vs1001");
		video.setSchoolId(-1);
		video.setOwner("");
		video.setResourceType(3);
		dao.insert(video);
		start();
		assertEquals(1, dao.getAll().size());
		assertEquals("vs1001", dao.getAll().get(0).getSiteId());
		dao.insert(channel);
		start();
		assertEquals(2, dao.getAll().size());
	}

	@Test
	public void backClosesTheMenuThenAsksBeforeExiting() {
		MainActivity main = start();
		RightSlidingMenuView menu = (RightSlidingMenuView) main.findViewById(R.id.sliding_menu_view);
		// Opening the menu moves it off its default screen. The first back only closes the menu,
		// and no dialog appears yet.
		main.onShowSlidingMenuBar();
		assertFalse(menu.isDefaultScreenShowing());
		main.onBackPressed();
		assertTrue(menu.isDefaultScreenShowing());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The second back asks before exiting; the positive button finishes the activity once the
		// looper is idled.
		main.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuItemsOpenTheirScreensBehindTheLoginWhereNeeded() {
		MainActivity main = start();
		// 我的图书馆 shows its tab, the home grid, and closes the menu
		RightSlidingMenuView menu = (RightSlidingMenuView) main.findViewById(R.id.sliding_menu_view);
		main.onShowSlidingMenuBar();
		// This entry starts no activity: it switches the content back to the grid fragment and
		// closes the menu.
		assertNull(clickMenu(main, "我的图书馆"));
		assertTrue(menu.isDefaultScreenShowing());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.sliding_body) instanceof ZheDaGridFragment);
		assertEquals(RssFavoriteActivity.class.getName(), clickMenu(main, "我的收藏").getComponent().getClassName());
		assertEquals(WeiboManagerActivity.class.getName(), clickMenu(main, "账户绑定").getComponent().getClassName());
		assertEquals(RssDownloadActivity.class.getName(), clickMenu(main, "离线下载").getComponent().getClassName());
		assertEquals(SettingsActivity.class.getName(), clickMenu(main, "设置").getComponent().getClassName());
		// logged out: the please-login dialog, whose yes opens the login action
		assertNull(clickMenu(main, "扫描历史"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ApplicationConfig.SelectSchoolOrLogin, shadowOf(main).getNextStartedActivity().getAction());

		// The login is written mid-run; the same entry now opens its screen, so the login state is
		// read on each tap.
		logIn();
		assertEquals(ScannedRecordsActivity.class.getName(), clickMenu(main, "扫描历史").getComponent().getClassName());
		Intent history = clickMenu(main, "浏览历史");
		assertEquals(WebViewActivity.class.getName(), history.getComponent().getClassName());
		// The browsing history entry opens the shared web screen, with the page passed in the
		// "url" extra.
		assertEquals("http://mc.m.library.example/apps/other/his_ser.jsp", history.getStringExtra("url"));
		assertEquals("检索历史", clickMenu(main, "检索历史").getStringExtra("title"));
		// The borrowing entry is started for a result with request code 5200.
		clickMenu(main, "借阅信息");
		assertEquals(5200, shadowOf(main).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void aMenuTabDetachesTheTabShownBefore() {
		MainActivity main = start();
		// The test uses the adapter field directly to add a tab tagged TAG_TEST that holds a plain
		// Fragment and show it. The grid shown before must end up detached, not just hidden.
		Fragment grid = main.mMenuListAdapter.getCurrentPrimaryItem();
		main.mMenuListAdapter.addTab(MainActivity.TAG_TEST, Fragment.class, null);
		main.mMenuListAdapter.showContentFragment(main.mMenuListAdapter.getItemPositionByTag(MainActivity.TAG_TEST));
		assertTrue(grid.isDetached());
	}

	@Test
	public void borrowingResultsOpenThePageOrThePersonalCentre() {
		logIn();
		// Built through a controller, so the results below go to this same instance.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		clickMenu(main, "借阅信息");
		Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(BorrowingInformationLoading.class.getName(), request.getComponent().getClassName());
		// Result code 1 with a url and a title opens the borrowing web viewer on that url.
		shadowOf(main).receiveResult(request, 1, new Intent().putExtra("url", "http://opac.example/borrow").putExtra("title", "借阅"));
		Intent page = shadowOf(main).getNextStartedActivity();
		assertEquals(BorrowingInformationWebViewer.class.getName(), page.getComponent().getClassName());
		assertEquals("http://opac.example/borrow", page.getStringExtra("url"));

		// The entry is tapped again to get a fresh request intent for the second result.
		clickMenu(main, "借阅信息");
		request = shadowOf(main).getNextStartedActivityForResult().intent;
		ArrayList<PersonalCenterInfo> links = new ArrayList<PersonalCenterInfo>();
		links.add(new PersonalCenterInfo());
		// Result code 2 with a pcInfo list opens the personal centre, passing the same list on.
		shadowOf(main).receiveResult(request, 2, new Intent().putExtra("pcInfo", links));
		Intent centre = shadowOf(main).getNextStartedActivity();
		assertEquals(PersonalCenter.class.getName(), centre.getComponent().getClassName());
		assertEquals(links, centre.getSerializableExtra("pcInfo"));
	}
}
