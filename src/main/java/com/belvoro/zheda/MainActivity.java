/*
 * Hosts the main screen: a sliding menu view whose list of tagged rows either opens other
 * activities or swaps the subscription grid fragment into the content frame, plus a header showing
 * the signed-in account. onCreate builds the rows, defers showing the subscription fragment,
 * registers a receiver that refreshes the header after an email change, and runs a one-time
 * cleanup of stored collections. Menu clicks that need an account go through pleaseLoginFirst.
 * Results from launched activities are handled for the borrowing request and then passed on to the
 * current fragment of the menu adapter.
 */
package com.belvoro.zheda;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.core.DefaultFragmentActivity;
import com.gartetor.ApplicationConfig;
import com.gartetor.BaseRoboApplication;
import com.gartetor.dao.SqliteCollectionsDao;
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
import com.gartetor.util.L;
import com.gartetor.util.StatWrapper;
import com.gartetor.weibo.WeiboManagerActivity;
import com.belvoro.widget.RightSlidingMenuView;
import com.jalvitec.R;

import java.io.Serializable;
import java.util.List;

public class MainActivity extends DefaultFragmentActivity implements
		AdapterView.OnItemClickListener,ZheDaGridFragment.OnShowSlidingMenuBarListener {
	protected static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Each tag is the key of one menu row; onItemClick compares the adapter's item string to these
	 * with equals, so changing a value changes which branch handles that row.
	 */
	public final static String TAG_BORROW = "借阅信息";
	public final static String TAG_BIND_ACCOUNT = "账户绑定";
	public final static String TAG_RSS_DOWNLOAD = "离线下载";
	public final static String TAG_SETTING = "设置";
	public final static String TAG_FAVORITE = "我的收藏";
	public final static String TAG_WEB_HISTORY = "浏览历史";
	public final static String TAG_SEARCH_HISTORY = "检索历史";
	public final static String TAG_SCANN_HISTORY = "扫描历史";
	public final static String TAG_SUBSCRIPTION = "我的图书馆";
	public final static String TAG_TEST = "我的TEST";
	/**
	 * Broadcast action that brEmailModifySuccess listens for; it is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	public static final String EMAIL_MODIFY_SUCCESS = "email_modify_success";
	protected LeftMenuListAdapter mMenuListAdapter;
	ListView mListView;
	private FrameLayout mContent;
	private TextView tvUserEmail;
	private TextView tvUserAccount;
	private EmailModifySuccessBroadcastReceiver brEmailModifySuccess;
	private RightSlidingMenuView slidingMenuView;
	/**
	 * True between onPause and onResume; the email receiver skips its refresh while paused because
	 * onResume calls setUserInfo anyway.
	 */
	private boolean isPaused;
	/**
	 * Request code for the borrowing loader; onActivityResult only reads the borrowing result
	 * codes when it sees this value.
	 */
	private final static int LOADING_BORROWING_INFORMATION = 5200;
	public static final int CAPTURE_REQUEST_CODE = 991;	

	/**
	 * The list view and content frame are looked up before the adapter is built because the
	 * adapter takes both. initListData must run before showSubscriptionFragment, which finds the
	 * subscription row by its tag.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zheda_main_activity);
		slidingMenuView=(RightSlidingMenuView)findViewById(R.id.sliding_menu_view);
		
		mListView = (ListView) findViewById(R.id.bottom_sliding_tab);
		initHeaderView();
		mContent = (FrameLayout) findViewById(R.id.sliding_body);
		mMenuListAdapter = new LeftMenuListAdapter(this,
				mContent, mListView,this.getSupportFragmentManager());
		mMenuListAdapter.setSlidingMenuView(slidingMenuView);
		initListData();
		mListView.setOnItemClickListener(this);
		showSubscriptionFragment();
		brEmailModifySuccess = new EmailModifySuccessBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(EMAIL_MODIFY_SUCCESS);
		this.registerReceiver(brEmailModifySuccess, filter);
		
		// One-time cleanup gated by the isDeleted flag in the rss_delete_info preferences. On
		// first create it deletes every stored collection whose resource type is 5, keyed by site
		// id, the current school id and owner; later creates skip it.
		SharedPreferences sp = getSharedPreferences("rss_delete_info",
				MODE_PRIVATE);
		String IS_DELETED = "isDeleted";
		boolean isDeleted = sp.getBoolean(IS_DELETED, false);
		if (!isDeleted) {
			SqliteCollectionsDao dao = SqliteCollectionsDao.getInstance(this);
			List<RssCollectionsInfo> collectionsList = dao.getAll();
			for (RssCollectionsInfo rssCollectionsInfo : collectionsList) {
				if (rssCollectionsInfo.getResourceType() == 5) {
					dao.delete(rssCollectionsInfo.getSiteId(),
							SaveLoginInfo.getSchoolId(this),
							rssCollectionsInfo.getOwner());
				}
			}
			// The flag is written only after the loop finishes, so a run that throws midway leaves
			// it false and the cleanup runs again on the next create.
			sp.edit().putBoolean(IS_DELETED, true).commit();
		}
	}

	@Override
	protected void onPause() {
		isPaused = true;
		super.onPause();
	}

	/**
	 * The order of addTab calls sets the row positions. Only the subscription row carries a
	 * fragment class; the other rows are handled in onItemClick by starting activities.
	 */
	protected void initListData() {
		mMenuListAdapter.addTab(TAG_FAVORITE,null, null);//我的收藏
		mMenuListAdapter.addTab(TAG_SCANN_HISTORY,null, null);//扫描历史
		mMenuListAdapter.addTab(TAG_SEARCH_HISTORY,null, null);//检索历史
		mMenuListAdapter.addTab(TAG_WEB_HISTORY,null, null);//浏览历史
		mMenuListAdapter.addTab(TAG_BORROW,null, null);//借阅信息
		mMenuListAdapter.addTab(TAG_BIND_ACCOUNT, null, null);//账户绑定
		mMenuListAdapter.addTab(TAG_RSS_DOWNLOAD,null, null);//离线下载
		mMenuListAdapter.addTab(TAG_SETTING,null, null);//设置
		mMenuListAdapter.addTab(TAG_SUBSCRIPTION,ZheDaGridFragment.class, null);//我的图书馆
	}

	private void initHeaderView() {
		View headerView = findViewById(R.id.header);
		headerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				headerViewOnClicked();
			}
		});
		tvUserEmail = (TextView) headerView.findViewById(R.id.userEmail);
		tvUserAccount = (TextView) headerView.findViewById(R.id.userAccount);
	}

	/**
	 * Signed in shows the stored username and email; signed out shows the unlogin string and
	 * blanks the email. Called from onResume and from the email receiver.
	 */
	private void setUserInfo() {
		String strAccount = "";
		String strEmail = "";
		if (SaveLoginInfo.getMode(this) != SaveLoginInfo.UNLOGIN) {
			strAccount = SaveLoginInfo.getUsername(this);
			strEmail = SaveLoginInfo.getEmail(this);
		} else {
			strAccount = getString(R.string.unlogin);
			strEmail = "";
		}
		tvUserAccount.setText(strAccount);
		tvUserEmail.setText(strEmail);
	}

	/**
	 * Posted to the list view so the lookup and fragment switch run after onCreate returns. A
	 * negative position means no row has the subscription tag, and only an error is logged.
	 */
	private void showSubscriptionFragment() {
		mListView.post(new Runnable() {
			@Override
			public void run() {
				int mainItemPosition = mMenuListAdapter
						.getItemPositionByTag(TAG_SUBSCRIPTION);
				if (mainItemPosition >= 0) { 
					mMenuListAdapter.showContentFragment(mainItemPosition);
				} else {
					L.e(TAG, "error!! no main fragment to show call jsmith!");
				}
			}
		});
	}

	/**
	 * The first back press closes an open menu, since screen 0 is the default screen. On the
	 * subscription grid, back asks before exiting; on any other fragment it falls through to the
	 * default behaviour.
	 */
	@Override
	public void onBackPressed() {
		if(!this.slidingMenuView.isDefaultScreenShowing()){//侧边菜单打开时，先收回菜单
			slidingMenuView.snapToScreen(0);
		}else {
			Fragment primaryFragment = mMenuListAdapter
					.getCurrentPrimaryItem();
			if (primaryFragment instanceof ZheDaGridFragment) {
				sureToExit();
			} else {
				super.onBackPressed();
			}
		}
	}
	
	/**
	 * Yes calls the application's exit(); No only dismisses the dialog.
	 */
	public void sureToExit() {
		new AlertDialog.Builder(this)
				.setTitle(com.gartetor.R.string.notice)
				.setMessage(com.gartetor.R.string.sure_to_exit)
				.setPositiveButton(
						com.gartetor.core.R.string.yes,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								((BaseRoboApplication) getApplication()).exit();
							}
						}).setNegativeButton(R.string.no, null).create()
				.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; leaving it out would leak the receiver when the
		// activity is destroyed.
		unregisterReceiver(brEmailModifySuccess);
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
		// Refreshes the header on every resume, so login changes made in activities launched from
		// here show up on return.
		setUserInfo();
	}

	/**
	 * Dispatches a menu row by its tag. Scan, web history, search history and borrowing rows first
	 * require a login. The two history rows open WebViewActivity with url, title and
	 * useClientTool=1 extras, and borrowing is started for a result. The subscription row swaps
	 * the fragment in place and closes the menu.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Adapter items are tag strings.
		String itemTag = (String) mMenuListAdapter.getItem(position);
		if (itemTag.equals(TAG_FAVORITE)) {
			Intent intent = new Intent(this, RssFavoriteActivity.class);
			startActivity(intent);
			overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom, R.anim.hold);
			StatWrapper.onOpenRssFavorite(this);
		} else if (itemTag.equals(TAG_SCANN_HISTORY)) {
			if (pleaseLoginFirst()) {
				startActivity(new Intent(this, ScannedRecordsActivity.class));
				overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom, R.anim.hold);
			}
		} else if (itemTag.equals(TAG_WEB_HISTORY)) {
			if (pleaseLoginFirst()) {
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("url", "http://mc.m.library.example/apps/other/his_ser.jsp");
				intent.putExtra("title", TAG_WEB_HISTORY);
				intent.putExtra("useClientTool", 1);
				startActivity(intent);
				overridePendingTransition(R.anim.alpha_in, R.anim.hold);
			}
		} else if (itemTag.equals(TAG_SEARCH_HISTORY)) {
			if (pleaseLoginFirst()) {
				Intent intent = new Intent(this, WebViewActivity.class);
				intent.putExtra("url", "http://mc.m.library.example/apps/other/his_bro.jsp");
				intent.putExtra("title", TAG_SEARCH_HISTORY);
				intent.putExtra("useClientTool", 1);
				startActivity(intent);
				overridePendingTransition(R.anim.alpha_in, R.anim.hold);
			}
		} else if (itemTag.equals(TAG_BORROW)) {
			if (pleaseLoginFirst()) {
				Intent intent = new Intent(this,BorrowingInformationLoading.class);
				startActivityForResult(intent, LOADING_BORROWING_INFORMATION);
			     overridePendingTransition(R.anim.alpha_in, R.anim.hold);
		}
		} else if (itemTag.equals(TAG_BIND_ACCOUNT)) {
			Intent intent = new Intent(this, WeiboManagerActivity.class);
			intent.putExtra("from", "MainActivity");
			startActivity(intent);
			overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom, R.anim.hold);
		} else if (itemTag.equals(TAG_RSS_DOWNLOAD)) {
			Intent downLoad = new Intent(this, RssDownloadActivity.class);
			startActivity(downLoad);
			overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom, R.anim.hold);
		} else if (itemTag.equals(TAG_SETTING)) {
			Intent intent = new Intent(this, SettingsActivity.class);
			startActivity(intent);
			overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom, R.anim.hold);
		} else if (itemTag.equals(TAG_SUBSCRIPTION)) {
			mMenuListAdapter.showContentFragment(position);
			slidingMenuView.snapToScreen(0);
		}
	}

	/**
	 * Refreshes the header when the email-change broadcast arrives, but only while the activity is
	 * not paused.
	 */
	private class EmailModifySuccessBroadcastReceiver
			extends
				BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if(!isPaused){//修改邮箱成功后，刷新用户信息
				setUserInfo();
			}
		}
	}

	/**
	 * A signed-in user goes to LoginInfoActivity; otherwise an implicit intent with the
	 * SelectSchoolOrLogin action opens school selection or login.
	 */
	private void headerViewOnClicked() {
		if (SaveLoginInfo.getMode(this) != SaveLoginInfo.UNLOGIN) {
			startActivity(new Intent(this, LoginInfoActivity.class));
			overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom, R.anim.hold);
		} else {
			Intent intent = new Intent();
			intent.setAction(ApplicationConfig.SelectSchoolOrLogin);
			startActivity(intent);
			overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom, R.anim.hold);
		}
	}

	/**
	 * Returns at once and does not wait for the dialog. When signed out it shows the dialog and
	 * returns false, so callers act only on true; the dialog's Yes opens the login flow.
	 */
	public boolean pleaseLoginFirst() {
		boolean isLogin = true;
		if (SaveLoginInfo.getMode(this) == SaveLoginInfo.UNLOGIN) {
			isLogin = false;
			new AlertDialog.Builder(MainActivity.this)
					.setTitle(R.string.please_login)
					.setMessage(R.string.please_login_msg)
					.setPositiveButton(com.gartetor.core.R.string.yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent intent = new Intent();
									intent.setAction(ApplicationConfig.SelectSchoolOrLogin);
									startActivity(intent);
									overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom,
											R.anim.hold);
								}
							}).setNegativeButton(R.string.no, null).create()
					.show();
		}
		return isLogin;
	}
	/**
	 * For the borrowing request, result 1 opens BorrowingInformationWebViewer with the returned
	 * url and title, and result 2 opens PersonalCenter with the returned pcInfo. Every result,
	 * including these, is then passed to the current fragment if there is one.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		L.e("main ****************");
		String url = null;
		String title = null;
		if (requestCode == LOADING_BORROWING_INFORMATION) {
			if (resultCode == 1) {
				Intent intent = new Intent(this, BorrowingInformationWebViewer.class);
				url = data.getStringExtra("url");
				title = data.getStringExtra("title");
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				startActivity(intent);
				overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom, R.anim.hold);
			} else if (resultCode == 2) {
				Intent intent = new Intent(this, PersonalCenter.class);
				Serializable pc = data.getSerializableExtra("pcInfo");
				intent.putExtra("pcInfo", pc);
				startActivity(intent);
				overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom, R.anim.hold);
			}
		}
		//分发OnActivityResult
		Fragment primaryFragment = mMenuListAdapter.getCurrentPrimaryItem();
		if (primaryFragment != null) {
			primaryFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onShowSlidingMenuBar() {
		// Screen 1 of the sliding view is the menu; screen 0 is the default content.
		slidingMenuView.snapToScreen(1);
	}

	@Override
	public void setKeepPrimaryScreen(boolean isNeedKeep) {
		slidingMenuView.setNeedIntercept(true);//默认都slide
		slidingMenuView.unlock();
		
	}

	@Override
	public boolean isMainScreen() {
		// False while a snap animation is still running, even if the target is the default screen.
		return slidingMenuView.isDefaultScreenShowing()&&slidingMenuView.isScrollFinished();
	}

	@Override
	public void onHideSlidingMenuBar() {
		// Snaps back only when the menu is the screen currently showing.
		if(!slidingMenuView.isDefaultScreenShowing()){
			slidingMenuView.snapToScreen(0);
		}
	}
}
