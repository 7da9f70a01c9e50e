/*
 * Home screen fragment that shows the user's subscribed channels as a paged grid, opens the
 * matching screen when a tile is tapped, and handles ISBN scanning and manual ISBN entry. When the
 * activity is created it wires the pager, adapter and indicators. It then starts a
 * SubscribedChannelsLoadTask that refills channelList from the collections DAO, and starts and
 * binds RssCloudService and LoginService, whose callbacks trigger cloud sync and reload the list.
 * onResume compares saved snapshots of subscription version, school, user and style with the
 * current values to reload or restyle. Intents that need a login wait in tempIntent until
 * onActivityResult sees request 992, and onDestroy saves tile order and unbinds both services.
 */
package com.gartetor.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoren.bookshelf.BookShelf;
import com.elnoren.core.util.StringUtil;
import com.elnoren.other.document.Global;
import com.elnoren.other.util.ConstantModule;
import com.elnoren.video.document.AudioChannelInfo;
import com.elnoren.video.document.VideoSeriesInfo;
import com.elnoren.video.player.AudioPlayerActivity3;
import com.elnoren.video.player.MediaPlayerService;
import com.elnoren.video.player.SsvideoPlayerActivity;
import com.gartetor.ApplicationConfig;
import com.gartetor.BaseRoboApplication;
import com.gartetor.WebInterfaces;
import com.gartetor.dao.RssSharedData;
import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.ClassBridge;
import com.gartetor.document.MyStyle;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.logic.ChannelNewCoverLoadTask;
import com.gartetor.logic.RssCloudService;
import com.gartetor.logic.SubscribedChannelsLoadTask;
import com.gartetor.myinterface.OnBackPressedInterface;
import com.gartetor.scholarship.ScholarshipManager;
import com.belvoro.zheda.MainActivity;
import com.belvoro.zheda.ResourceChannelActivity;
import com.gartetor.school.LoginHelper;
import com.gartetor.school.LoginService;
import com.gartetor.school.LoginStateListener;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.task.AsyncTaskListener;
import com.gartetor.task.AsyncTaskListenerImpl;
import com.gartetor.ui.contentcenter.ContentCenterResourceActivity;
import com.gartetor.ui.rss.RssChannelContentActivity;
import com.gartetor.util.JsonParser;
import com.gartetor.util.L;
import com.gartetor.util.NetUtil;
import com.gartetor.util.ProductConfig;
import com.gartetor.util.SaveOpdsLoginInfo;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.gartetor.widget.AnimationListenerImpl;
import com.gartetor.widget.PagerIndicators;
import com.gartetor.widget.ScrollPager;
import com.google.zxing.client.android.CaptureActivity2;
import com.belvoro.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SubscriptionFragment extends Fragment implements View.OnClickListener,
		SubscriptionScrollPagerAdapter.OnItemDeleteListener, ScrollPager.OnPageChangedListener,
		ScrollPager.OnDragListener, ScrollPager.OnAddPageListener, ServiceConnection,
		PagerIndicators.PagerIndicatorsListener, AsyncTaskListener, ScrollPager.OnMyItemClickListener,
		OnBackPressedInterface {

	private String TAG = SubscriptionFragment.class.getSimpleName();
	/**
	 * One day in milliseconds, 86,400,000; a cached site cover younger than this is not fetched
	 * again.
	 */
	private static final long DAY_MILL = 1000L * 60 * 60 * 24;
	/**
	 * Message codes read by applicationHandler: CHECK_VERSION runs a new check, and UPDATE_VERSION
	 * shows the result after the background fetch posts back.
	 */
	public static final int UPDATE_VERSION = 0;
	public static final int LOGIN = 1;
	public static final int CHECK_VERSION = 2;

	/**
	 * Set in onAttach only when the host activity implements the interface and cleared in
	 * onDetach, so it may be null when the settings button is clicked.
	 */
	private OnShowSlidingMenuBarListener mCallback;

	/**
	 * Snapshots taken in onActivityCreated and refreshed in onResume; a difference from the
	 * current saved value is what makes onResume reload the list, resync or restyle.
	 */
	private long oldSubscriptionVersion = 0;
	private int oldSchoolId;
	private String oldUsername;
	private int oldStyle;

	private BaseRoboApplication app;
	private Context context;
	private ScrollPager vpSubscriptions;
	private PagerIndicators pagerIndicators;
	private View vBottomToolBar;
	protected ImageButton ibtnAdd;
	private ImageButton ibtnDownload;
	protected ImageView ibtnScanner;
	protected ImageView ibtnSetting;

	protected TextView tvAppTitle;

	private Button btnEditDone;

	private SqliteCollectionsDao collectionsDao;

	private ArrayList<RssChannelInfo> channelList;
	private SubscriptionScrollPagerAdapter pagerAdapter;

	private View viewManualInputISBN;
	private EditText etIsbn;
	private Button btnCancel;
	private Button btnSearch;
	private TextView tvTop;
	private TextView tvBottom;

	private Animation animBottomIn;
	private Animation animBottomOut;

	/**
	 * Fade animations for the manual ISBN panel, loaded on the first show or hide and reused
	 * afterwards.
	 */
	private Animation visible = null;
	private Animation gone = null;

	/**
	 * Current load task, kept so loadLocalSubscription can skip starting a second load while this
	 * one still runs.
	 */
	private SubscribedChannelsLoadTask task;
	/**
	 * Destination held back until a required login finishes; onActivityResult for request 992
	 * starts it on RESULT_OK and drops it otherwise.
	 */
	private ActivityIntent tempIntent = null;

	/**
	 * Created on the thread that constructs the fragment, so checkVersion's worker thread can post
	 * UPDATE_VERSION back and the dialog is built on this thread.
	 */
	private Handler applicationHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_VERSION:
				updateVersion();
				break;
			case CHECK_VERSION:
				checkVersion();
				break;
			}
		}
	};

	/**
	 * Registered with both LoginHelper and the LoginService binder, so login progress from either
	 * source refreshes the title, syncs subscriptions and reloads the grid.
	 */
	private LoginStateListener loginStateListener = new LoginStateListener() {

		@Override
		public void loginStart(int loginType) {
			setTitleForActivity();
		}

		@Override
		public void loginFinish(int loginType) {
			// Sync runs only while the cloud service is bound; before it connects, or after
			// removeRSSCloudServiceListener, the binder is null.
			if (rssCloudBinder != null) {
				rssCloudBinder.updateSubscription();
			}

			setTitleForActivity();
		}

		@Override
		public void loginError(int loginType, String errorMsg) {

		}

		@Override
		public void updateUI(int loginType) {
			loadLocalSubscription();
		}

		@Override
		public void onCompeleteInfoDialogDismiss(int loginType) {

		}
	};

	/**
	 * Last page reported by the pager, reused in onResume to re-highlight the indicator after a
	 * style change.
	 */
	private int curPage;
	/**
	 * True between onPause and onResume; clicks and the update dialog are ignored while it is set.
	 */
	private boolean isPaused;
	private SqliteSchoolsDao schoolsDao;
	private LoginHelper lgHelper;

	protected LoginService.LoginServiceBinder loginServiceBinder;

	private RssCloudService.RssCloudBinder rssCloudBinder;
	private RssCloudService.RssCloudListener rssCloudListener;
	private LoginServiceConnection loginServiceConn;
	/**
	 * Grid size given to the pager: 4 rows by 2 columns of tiles per page.
	 */
	private int row = 4;
	private int column = 2;

	private int statusBarHeightInPx;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.subsription, container, false);
		injectViews(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		schoolsDao = SqliteSchoolsDao.getInstance(getActivity().getApplicationContext());
		oldUsername = SaveLoginInfo.getUsername(context);
		
		// Loads the saved style into the global MyStyle before the adapter and indicator colours
		// use it, and keeps a copy for the style check in onResume.
		MyStyle.MY_STYLE = RssSharedData.getMyStyle(context);
		oldStyle = MyStyle.MY_STYLE;
		app = (BaseRoboApplication) getActivity().getApplication();
		setTitleForActivity();
		channelList = new ArrayList<RssChannelInfo>();
		// The adapter and this fragment share one channelList instance; the load task callbacks
		// change it and then notify the adapter.
		pagerAdapter = newSubscriptionAdapter(context, channelList);

		// 获取状态栏高度
		Rect frame = new Rect();
		getActivity().getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(frame);
		statusBarHeightInPx = frame.top;

		vpSubscriptions.setStateBarHeightInpx(statusBarHeightInPx);
		vpSubscriptions.setRowCount(row);
		vpSubscriptions.setColumnCount(column);
		collectionsDao = SqliteCollectionsDao.getInstance(context.getApplicationContext());
		animBottomIn = AnimationUtils.loadAnimation(context,
				R.anim.slide_in_bottom);
		animBottomOut = AnimationUtils.loadAnimation(context,
				R.anim.slide_out_bottom);

		pagerAdapter.setCollectionsDao(collectionsDao);
		pagerAdapter.setOnItemDeleteListener(this);
		vpSubscriptions.setOnItemClickListener(this);
		vpSubscriptions.setOnPageChangedListener(this);
		vpSubscriptions.setOnDragListener(this);
		vpSubscriptions.setOnAddPageListener(this);
		pagerIndicators.setPagerIndicatorsListener(this);
		vpSubscriptions.setAdapter(pagerAdapter);

		loadLocalSubscription();

		oldSchoolId = SaveLoginInfo.getSchoolId(context);
		oldSubscriptionVersion = RssSharedData
				.getSubscriptionVersionCode(context);
		ScholarshipManager sm = ScholarshipManager.getInstance();
		ScholarshipActionCallbackImpl callback = new ScholarshipActionCallbackImpl(
				getActivity());
		sm.setScholarshipActionCallback(callback);

		// The service is both started and bound, so unbinding in onDestroy does not by itself stop
		// it; app.addService records its action.
		context.startService(new Intent(context, RssCloudService.class));
		app.addService(RssCloudService.ACTION);

		context.bindService(new Intent(context, RssCloudService.class), this,
				Context.BIND_AUTO_CREATE);
		// LoginService gets its own connection object because this fragment is already the
		// ServiceConnection for RssCloudService.
		loginServiceConn = new LoginServiceConnection();
		context.bindService(new Intent(context, LoginService.class),
				loginServiceConn, Context.BIND_AUTO_CREATE);
		app.addService(LoginService.ACTION);

		if (ApplicationConfig.isUpdateVersion) {
			checkVersion();
		}
		getBundWebApps();
		pagerIndicators.setSelectedColor(getResources().getColor(
				MyStyle.getColorResId()));
		// The host activity's launch intent may carry a scanned ISBN under "CaptureIsbn". At this
		// point the login binder is normally not yet connected, so such an ISBN opens
		// CaptureISBNLoading at once.
		startISBNLoading(getActivity().getIntent());
	}

	/**
	 * Factory hook so subclasses can supply their own adapter; it is called once, in
	 * onActivityCreated.
	 */
	protected SubscriptionScrollPagerAdapter newSubscriptionAdapter(
			Context context, ArrayList<RssChannelInfo> channelList) {
		return new SubscriptionScrollPagerAdapter(context, channelList);
	}

	@Override
	public void onDelete(RssChannelInfo channelInfo, int posi) {
		if (posi >= 0) {
			vpSubscriptions.locationMove(posi);
			pagerAdapter.notifyDataSetChanged();
			if (rssCloudBinder != null && channelInfo != null) {
				rssCloudBinder.deleteSubscription(channelInfo.getUuid(),
						channelInfo.getResourceType());
			}

			// 删除本地的封面
			String coverPath = PathUtil.getLocalCoverPath(channelInfo.getUuid());
			File coverFile = new File(coverPath);
			if (coverFile.exists()) {
				coverFile.delete();
			}
		}
	}

	@Override
	public void onPageChange(int page) {
		curPage = page;
		pagerIndicators.setSelectedIndicator(page);
		int pos = vpSubscriptions.getPageFirstPosition(page);
		int len = Math.min(channelList.size(), pos
				+ vpSubscriptions.getChildrenPerPage());
		for (int i = pos; i < len; i++) {
			RssChannelInfo channelInfo = getChannelInfo(i);
			downloadCollectionCover(null, channelInfo);
		}
	}

	@Override
	public void onDragStop() {

	}

	@Override
	public void onDragStart() {
		setEditMode(true);
		StatWrapper.onEditSubscribe(context);
	}

	@Override
	public void onDragMove(float dx, float dy) {

	}

	@Override
	public void onAddPage(int pageCount) {
		pagerIndicators.addPage(pageCount);
	}

	@Override
	public void onClearPages() {
		pagerIndicators.clear();
	}

	/**
	 * Shows the saved school's name when a positive school id maps to a stored school, and the
	 * default app title otherwise.
	 */
	private void setTitleForActivity() {
		if (SaveLoginInfo.getSchoolId(context) > 0) {
			SchoolInfo si = schoolsDao
					.get(SaveLoginInfo.getSchoolId(context));
			if (si != null) {
				tvAppTitle.setText(si.getName());
				return;
			}
		}
		tvAppTitle.setText(R.string.app_title);
	}

	/**
	 * Starts a reload only when no task is running; a call made during a running load is dropped.
	 * The task clears channelList in onPreExecute, hands over each collection through
	 * onUpdateProgress and ends with onPostExecute.
	 */
	protected void loadLocalSubscription() {
		if (task == null || task.isFinished() || task.isCancelled()) {
			task = new SubscribedChannelsLoadTask(context);
			task.setAsyncTaskListener(this);
			task.setCollectionsDao(collectionsDao);
			task.execute(String.valueOf(5));
		}
	}

	/**
	 * Protected so subclasses can bind a different layout; the download button is always hidden
	 * here but still gets the click listener.
	 */
	protected void injectViews(View view) {
		vpSubscriptions = (ScrollPager) view.findViewById(R.id.vpSubscriptions);
		pagerIndicators = (PagerIndicators) view
				.findViewById(R.id.llIndicators);
		vBottomToolBar = view.findViewById(R.id.rlBottomToolBar);
		ibtnAdd = (ImageButton) view.findViewById(R.id.ibtnAdd);
		ibtnScanner = (ImageView) view.findViewById(R.id.ibtnScanner);
		ibtnSetting = (ImageView) view.findViewById(R.id.ibtnSetting);
		ibtnDownload = (ImageButton) view.findViewById(R.id.ibtnDownload);
		ibtnDownload.setVisibility(View.GONE);
		btnEditDone = (Button) view.findViewById(R.id.btnDone);
		tvAppTitle = (TextView) view.findViewById(R.id.tvAppTitle);

		ibtnSetting.setOnClickListener(this);
		ibtnAdd.setOnClickListener(this);
		ibtnScanner.setOnClickListener(this);
		ibtnDownload.setOnClickListener(this);
		btnEditDone.setOnClickListener(this);

		viewManualInputISBN = view.findViewById(R.id.manualInputIsbn);
		etIsbn = (EditText) viewManualInputISBN.findViewById(R.id.etISBN);
		btnCancel = (Button) viewManualInputISBN.findViewById(R.id.btnCancel);
		btnSearch = (Button) viewManualInputISBN.findViewById(R.id.btnSearch);
		tvTop = (TextView) viewManualInputISBN.findViewById(R.id.tvTop);
		tvBottom = (TextView) viewManualInputISBN.findViewById(R.id.tvBottom);
		btnCancel.setOnClickListener(this);
		btnSearch.setOnClickListener(this);
		tvTop.setOnClickListener(this);
		tvBottom.setOnClickListener(this);
		etIsbn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Search, done, next and a released Enter key all submit the ISBN; the listener
				// returns true for every action, so the editor's default handling never runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| actionId == EditorInfo.IME_ACTION_NEXT
						|| (event != null
								&& event.getAction() == KeyEvent.ACTION_UP && event
								.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					searchInputIsbn();
				}
				return true;
			}
		});
		// The home button is shown and clickable only when ApplicationConfig enables it; otherwise
		// btnHome never receives clicks.
		if (ApplicationConfig.isVisibleHomeButton) {
			ImageView ivHome = (ImageView) view.findViewById(R.id.btnHome);
			ivHome.setVisibility(View.VISIBLE);
			ivHome.setOnClickListener(this);
		}
	}

	/**
	 * Registers the login listener on LoginHelper only once, because lgHelper stays set
	 * afterwards, then asks it for the web apps of the saved school and user.
	 */
	private void getBundWebApps() {
		if (lgHelper == null) {
			lgHelper = LoginHelper.getInstance();
			lgHelper.addLoginStateListener(loginStateListener);
		}
		int schoolId = SaveLoginInfo.getSchoolId(context);
		String username = SaveLoginInfo.getUsername(context);
		lgHelper.getWebAppString(schoolId, username, context);
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
		long curVersion = RssSharedData.getSubscriptionVersionCode(context);
		String username = SaveLoginInfo.getUsername(context);
		int curSchoolId = SaveLoginInfo.getSchoolId(context);
		// A school id of -1 becomes unit id 0; any other value is copied as is.
		ProductConfig.unitId = curSchoolId != -1 ? curSchoolId : 0;
		if (curVersion != oldSubscriptionVersion) {
			loadLocalSubscription();
			oldSubscriptionVersion = curVersion;
		}

		if (oldSchoolId != curSchoolId || !oldUsername.equals(username)) {
			oldSchoolId = curSchoolId;
			oldUsername = username;
			if (SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_ONLINE
					&& rssCloudBinder != null) {
				rssCloudBinder.updateSubscription();
			}

			SqliteCollectionsDao.getInstance(getActivity().getApplicationContext())
					.updateSchoolIdByUsername("guest", curSchoolId);
			loadLocalSubscription();
			setTitleForActivity();
		}

		if (oldStyle != MyStyle.MY_STYLE) {
			oldStyle = MyStyle.MY_STYLE;
			pagerAdapter.notifyDataSetChanged();

			pagerIndicators.setSelectedColor(getResources().getColor(
					MyStyle.getColorResId()));
			pagerIndicators.setSelectedIndicator(curPage);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	public void onInvalidPlaceClick() {
	}

	@Override
	public void onItemClick(int position) {
		RssChannelInfo channelInfo = getChannelInfo(position);
		if (channelInfo == null) {
			startSubscriptionContentCenterActivity();
			return;
		}
		int resourceType = channelInfo.getResourceType();

		if (pagerAdapter.isEditMode())
			return;

		// Resource type 5 opens even when getAvailable() is not 1; for every other type that case
		// shows a toast and stops.
		if (channelInfo.getResourceType() != 5) {
			if (channelInfo.getAvailable() != 1) {
				ToastManager.showTextToast(context, "暂未开通");
				return;
			}
		}

		// Types 10, 15 and 0 are routed by comparing the uuid with site id strings to built-in
		// screens, with a web viewer on the channel URL as the fallback. Type 3 opens the video
		// player, type 4 the audio player, and any other type the RSS content screen.
		if (resourceType == 10
				|| resourceType == 15
				|| resourceType == 0) {
			ActivityIntent activityIntent;

			if (channelInfo.getUuid()
					.equals(context.getString(R.string.site_id_best_library))) {
				// This branch starts its screen and returns directly, so it skips the login check
				// below.
				Intent intent = new Intent(context, BestBeatifulLibActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right,
						R.anim.scale_out_left);
				StatWrapper.onOpenApp(channelInfo.getUuid());
				return;

			} else if (channelInfo
					.getUuid()
					.equals(context
							.getString(R.string.site_id_local_library_search))) {
				activityIntent = getLibrarySearchIntent(channelInfo);
				StatWrapper.onOpenLibraryCollectio(context);
			} else if (channelInfo.getUuid().equals(
					context.getString(R.string.site_id_scholarship))) {
				Intent intent = new Intent(context, ResourceChannelActivity.class);
				activityIntent = new ActivityIntent(intent,
						R.anim.slide_in_right, R.anim.scale_out_left);
				StatWrapper.onOpenAcdemicResource(context);
			} else if (channelInfo.getUuid().equals(
					context.getString(R.string.site_id_my_bookshelf))) {
				Intent intent = new Intent(context, BookShelf.class);
				intent.putExtra("title", channelInfo.getChannel());
				activityIntent = new ActivityIntent(intent,
						R.anim.slide_in_right, R.anim.scale_out_left);
				StatWrapper.onOpenBookShelf(context);
			} else if (channelInfo.getUuid().equals(
					context.getString(R.string.site_id_my_newspaper))) {
				Intent intent = new Intent(context, MyNewspapers.class);
				activityIntent = new ActivityIntent(intent,
						R.anim.slide_in_right, R.anim.scale_out_left);
			} else if (channelInfo.getUuid().equals(
					context.getString(R.string.site_id_my_video))) {
				Intent intent = new Intent(context, MyVideos.class);
				activityIntent = new ActivityIntent(intent,
						R.anim.slide_in_right, R.anim.scale_out_left);
			} else if (channelInfo.getUuid().equals(
					context.getString(R.string.site_id_my_audio))) {
				Intent intent = new Intent(context, MyAudios.class);
				activityIntent = new ActivityIntent(intent,
						R.anim.slide_in_right, R.anim.scale_out_left);
			} else if (channelInfo.getUuid().equals(
					context.getString(R.string.site_id_open_course))) {
				Intent intent = new Intent(context, OpenCourseActivity.class);
				activityIntent = new ActivityIntent(intent,
						R.anim.slide_in_right, R.anim.scale_out_left);
			} else if (channelInfo.getUuid().equals(
					context.getString(R.string.site_id_tittle_video))) {
				Intent intent = new Intent(context, TittleVideoActivity.class);
				activityIntent = new ActivityIntent(intent,
						R.anim.slide_in_right, R.anim.scale_out_left);
			} else {
				Intent intent = new Intent(context, WebAppWebViewer.class);
				intent.putExtra("url", channelInfo.getUrl());
				intent.putExtra("title", channelInfo.getChannel());
				intent.putExtra("useClientTool",
						channelInfo.getUseClientTool());
				activityIntent = new ActivityIntent(intent,
						R.anim.slide_in_right, R.anim.scale_out_left);
			}

			// When the channel needs a login and LoginService reports that one is needed, the
			// intent waits in tempIntent and is started by onActivityResult for request 992.
			// Otherwise it starts now, which also happens when the login binder is not connected.
			if (channelInfo.getNeedLogin() == 1
					&& loginServiceBinder != null
					&& loginServiceBinder.checkNeedLogin(getActivity(), 992)) {
				tempIntent = activityIntent;
			} else {
				startActivity(activityIntent);
				StatWrapper.onOpenApp(channelInfo.getUuid());
			}
		} else if (resourceType == 3) {
			VideoSeriesInfo info = new VideoSeriesInfo();
			info.setSerid(channelInfo.getUuid());
			info.setTitle(channelInfo.getChannel());

			Intent intent = new Intent(context, SsvideoPlayerActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("SeriesInfo", info);
			bundle.putInt("videoType", 1);
			bundle.putString("from", "subscription");
			bundle.putInt("resourceType", resourceType);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (resourceType == 4) {
			AudioChannelInfo audioInfo = new AudioChannelInfo();
			audioInfo.setDxid(channelInfo.getUuid());
			audioInfo.setName(channelInfo.getChannel());

			Intent intent = new Intent(context, AudioPlayerActivity3.class);
			intent.putExtra("audioInfo", audioInfo);
			startActivity(intent);
		} else {
			Intent intent = new Intent(context, RssChannelContentActivity.class);
			intent.putExtra("channelInfo", channelInfo);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.slide_in_right,
					R.anim.scale_out_left);
			StatWrapper.onUseSubscribe(context);
		}
	}

	/**
	 * Starts the intent with its own transition animations and clears tempIntent, so a later login
	 * result cannot launch it a second time.
	 */
	private void startActivity(ActivityIntent activityIntent) {
		startActivity(activityIntent.getIntent());
		getActivity().overridePendingTransition(activityIntent.getEnterAnim(),
				activityIntent.getExitAnim());
		tempIntent = null;
	}

	/**
	 * Protected so subclasses can map positions differently; for the trailing tile it returns the
	 * null entry.
	 */
	protected RssChannelInfo getChannelInfo(int position) {
		return channelList.get(position);
	}

	/**
	 * With an empty URL it shows a toast and still returns an intent for the web viewer, only
	 * without the url, title and useClientTool extras.
	 */
	public ActivityIntent getLibrarySearchIntent(RssChannelInfo channelInfo) {
		Intent intent = new Intent(context, WebAppWebViewer.class);
		String gcUrl = channelInfo.getUrl();
		if (!StringUtil.isEmpty(gcUrl)) {
			intent.putExtra("url", gcUrl);
			intent.putExtra("title", channelInfo.getChannel());
			intent.putExtra("useClientTool", 1);
		} else {
			L.e(TAG, "current school opac url is null");
			ToastManager.showTextToast(context, "馆藏查询链接获取失败，请重新登录或联系客服人员");
		}
		return new ActivityIntent(intent, R.anim.slide_in_right,
				R.anim.scale_out_left);
	}

	@Override
	public void onPreExecute() {
		channelList.clear();
	}

	@Override
	public void onUpdateProgress(Object progress) {
		RssCollectionsInfo collection = (RssCollectionsInfo) progress;
		addCollection2ChannelList(collection);
	}

	/**
	 * The page is computed from the list size before the add, which is the index the new entry
	 * will take; if a page holds 8 tiles, a list of 10 puts the new entry at index 10 on page 1.
	 * Only entries that land on the current screen fetch covers now, and the rest wait for
	 * onPageChange.
	 */
	protected void addCollection2ChannelList(RssCollectionsInfo collection) {
		RssChannelInfo channelInfo = ClassBridge
				.RssCollectionsInfo2RssChannelInfo(collection);
		int page = vpSubscriptions.positionToPage(channelList.size());
		if (page == vpSubscriptions.getCurScreen()) {
			downloadCollectionCover(collection, channelInfo);
		}
		channelList.add(channelInfo);
	}

	@Override
	public void onPostExecute(Object result) {
		channelList.add(null);
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (isPaused) {
			return;
		}
		int id = v.getId();

		if (id == R.id.ibtnAdd) {
			startSubscriptionContentCenterActivity();
		} else if (id == R.id.btnDone) {
			setEditMode(false);
		} else if (id == R.id.ibtnScanner) {
			Intent intent = new Intent(context, CaptureActivity2.class);
			intent.putExtra("use_defualt_isbn_activity", true);
			// Started through the activity, so the result is delivered to the activity under
			// CAPTURE_REQUEST_CODE; this fragment's onActivityResult handles it when the activity
			// passes it on.
			getActivity().startActivityForResult(intent, MainActivity.CAPTURE_REQUEST_CODE);
			getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
		} else if (id == R.id.btnCancel) {
			setInputViewState(false);
		} else if (id == R.id.btnSearch) {
			searchInputIsbn();
		} else if (id == R.id.tvTop) {
			setInputViewState(false);
		} else if (id == R.id.tvBottom) {
			setInputViewState(false);
		} else if (id == R.id.ibtnSetting) {
			if (mCallback != null) {
				mCallback.onShowSlidingMenuBar();
			}
		} else if (id == R.id.btnHome) {
			getActivity().finish();
			getActivity().overridePendingTransition(R.anim.hold, R.anim.slide_out_right);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof OnShowSlidingMenuBarListener) {
			mCallback = (OnShowSlidingMenuBarListener) activity;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mCallback = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == MainActivity.CAPTURE_REQUEST_CODE
				&& data != null) {
			boolean inputIsbn = data.getBooleanExtra("inputIsbn", false);
			startISBNLoading(data);

			if (inputIsbn) {
				setInputViewState(true);
				etIsbn.setText("");
				etIsbn.requestFocus();
				openKeyboard();
				StatWrapper.onScanBarcodeManual(context);
			}

		} else if (requestCode == 992) {
			if (tempIntent != null && resultCode == Activity.RESULT_OK) {
				startActivity(tempIntent);
				tempIntent = null;
			} else {
				tempIntent = null;
			}
		}
	}

	/**
	 * Does nothing when the intent has no "CaptureIsbn" extra. Loading starts at once when the
	 * ISBN contains CaptureISBNLoading.touchMachine, when no login binder is connected, or when no
	 * login is needed; otherwise the intent waits in tempIntent for request 992.
	 */
	private void startISBNLoading(Intent data) {
		String isbn = data.getStringExtra("CaptureIsbn");
		if (isbn != null) {
			Intent intent = new Intent(context, CaptureISBNLoading.class);
			intent.putExtra("CaptureIsbn", isbn);
			ActivityIntent activityIntent = new ActivityIntent(intent, 0, 0);
			StatWrapper.onScanBarcode(context);
			if (isbn.contains(CaptureISBNLoading.touchMachine) || loginServiceBinder == null
					|| !loginServiceBinder.checkNeedLogin(getActivity(), 992)) {
				startActivity(activityIntent);
			} else {
				tempIntent = activityIntent;
			}
		}
	}

	/**
	 * Asks for the soft keyboard 300 ms later on a Timer thread, after setInputViewState has made
	 * the panel visible and the field has requested focus.
	 */
	private void openKeyboard() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(etIsbn, 0);
			}
		}, 300);
	}

	/**
	 * Showing sets VISIBLE before the fade-in starts; hiding sets GONE and also hides the keyboard
	 * when the input method is active.
	 */
	private void setInputViewState(boolean visible) {
		if (visible) {
			if (this.visible == null) {
				this.visible = AnimationUtils.loadAnimation(context,
						R.anim.alpha_in);
			}
			viewManualInputISBN.setVisibility(View.VISIBLE);
			viewManualInputISBN.startAnimation(this.visible);
		} else {
			if (gone == null) {
				gone = AnimationUtils.loadAnimation(context, R.anim.alpha_out);
			}
			viewManualInputISBN.setVisibility(View.GONE);
			viewManualInputISBN.startAnimation(gone);

			InputMethodManager inputManager = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputManager.isActive()) {
				inputManager.hideSoftInputFromWindow(etIsbn.getWindowToken(), 0);
			}
		}
	}

	/**
	 * An empty field only shows a toast and leaves the panel open; otherwise the panel closes and
	 * the typed text is passed as is under "CaptureIsbn".
	 */
	private void searchInputIsbn() {
		String isbn = etIsbn.getText().toString();
		if (StringUtil.isEmpty(isbn)) {
			ToastManager.showTextToast(context, "请输入ISBN号");
		} else {
			setInputViewState(false);
			Intent intent = new Intent(context, CaptureISBNLoading.class);
			intent.putExtra("CaptureIsbn", isbn);
			startActivity(intent);
		}
	}

	/**
	 * Without a network connection only a toast is shown.
	 */
	public void startSubscriptionContentCenterActivity() {
		if (!NetUtil.checkNetwork(context)) {
			ToastManager.showNoNetWorkMessage(context);
		} else {
			startActivity(new Intent(context, ContentCenterResourceActivity.class));
			getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
		}
	}

	/**
	 * Single switch for edit mode: the adapter redraws, the done bar and the toolbar swap places,
	 * and the pager's blur layer follows.
	 */
	private void setEditMode(boolean isEditMode) {
		pagerAdapter.setEditMode(isEditMode);
		pagerAdapter.notifyDataSetChanged();
		showBottomDoneBar(isEditMode);
		showBottomToolBar(!isEditMode);
		vpSubscriptions.showBlurLayer(isEditMode);
	}

	/**
	 * Showing sets VISIBLE before the slide-in; hiding leaves the view visible until the slide-out
	 * ends. The out animation is shared with showBottomToolBar and holds only one listener at a
	 * time, and setEditMode hides only one of the two bars per call.
	 */
	private void showBottomDoneBar(boolean isEdit) {
		if (isEdit && btnEditDone.getVisibility() != View.VISIBLE) {
			btnEditDone.setVisibility(View.VISIBLE);
			btnEditDone.startAnimation(animBottomIn);
		} else if (!isEdit && btnEditDone.getVisibility() != View.GONE) {
			animBottomOut.setAnimationListener(new AnimationListenerImpl() {
				@Override
				public void onAnimationEnd(Animation animation) {
					btnEditDone.setVisibility(View.GONE);
				}
			});
			btnEditDone.startAnimation(animBottomOut);
		}
	}

	/**
	 * Same pattern as showBottomDoneBar, applied to the bottom toolbar.
	 */
	private void showBottomToolBar(boolean show) {
		if (show && vBottomToolBar.getVisibility() != View.VISIBLE) {
			vBottomToolBar.setVisibility(View.VISIBLE);
			vBottomToolBar.startAnimation(animBottomIn);
		} else if (!show && vBottomToolBar.getVisibility() != View.GONE) {
			animBottomOut.setAnimationListener(new AnimationListenerImpl() {
				@Override
				public void onAnimationEnd(Animation animation) {
					vBottomToolBar.setVisibility(View.GONE);
				}
			});
			vBottomToolBar.startAnimation(animBottomOut);
		}
	}

	/**
	 * collection is non-null only when the call comes from addCollection2ChannelList during a
	 * load, so the backup step runs only then; onPageChange passes null. Types 3, 2, 0 and 10 use
	 * the channel's image URL when it is present, type 4 never fetches, and other types fetch with
	 * an empty URL.
	 */
	public void downloadCollectionCover(RssCollectionsInfo collection,
			RssChannelInfo channelInfo) {
		if (channelInfo != null) {
			String siteId = channelInfo.getUuid();
			String cover = null;// 封面地址

			if (channelInfo.getResourceType() == 3
					|| channelInfo.getResourceType() == 2
					|| channelInfo.getResourceType() == 0
					|| channelInfo.getResourceType() == 10) {
				if (!StringUtil.isEmpty(channelInfo.getImgUrl())) {
					cover = channelInfo.getImgUrl();
				}
			} else if (channelInfo.getResourceType() == 4) {
				return;
			}

			// Site ids that start with fixed_site_id_header never fetch a cover.
			if (siteId.startsWith(context
					.getString(R.string.fixed_site_id_header)))
				return;

			if (collection != null) {
				if (!RssSharedData.isSiteCoversMoveToNewFolder(context)) {
					SubscribedChannelsLoadTask.backUpSiteCover(collection);
				}
			}
			String siteCoverPath = PathUtil.getLocalSiteCoverPath(siteId);
			File coverFile = new File(siteCoverPath);
			// A cover file changed less than DAY_MILL ago is kept; for example, a file 23 hours
			// old is kept and one 25 hours old is fetched again.
			if (coverFile.exists()) {
				long now = System.currentTimeMillis();
				long lastModified = coverFile.lastModified();
				if (now - lastModified < DAY_MILL) {
					return;
				}
			}

			// Each fetch gets its own task, which refreshes the whole adapter when it finishes.
			ChannelNewCoverLoadTask task = new ChannelNewCoverLoadTask();
			task.setAsyncTaskListener(new AsyncTaskListenerImpl() {
				@Override
				public void onPostExecute(Object result) {
					pagerAdapter.notifyDataSetChanged();
				}
			});
			// A null cover and an empty one both become an empty URL argument.
			if (cover != null && !cover.equals("")) {
				task.execute(siteId, siteCoverPath, cover);
			} else {
				task.execute(siteId, siteCoverPath, "");
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (task != null) {
			if (!task.isCancelled()) {
				task.cancel(true);
			}
			task = null;
		}
		updateChannelOrder();
		removeRSSCloudServiceListener();
		getActivity().unbindService(this);

		if (loginServiceBinder != null) {
			loginServiceBinder.removeLoginStateListener(loginStateListener);
		}
		// getBundWebApps added it on the helper itself, also when the service never connected
		if (lgHelper != null) {
			lgHelper.removeLoginStateListener(loginStateListener);
		}

		getActivity().unbindService(loginServiceConn);
		SaveOpdsLoginInfo.saveOpdsShucangLoginInfo(context, "", "");
	}

	/**
	 * Saves the non-null uuids in their current list order for the saved school and user.
	 */
	private void updateChannelOrder() {
		List<String> siteIdList = new ArrayList<String>();
		for (RssChannelInfo channelInfo : channelList) {
			if (channelInfo != null) {
				siteIdList.add(channelInfo.getUuid());
			}
		}
		int schoolId = SaveLoginInfo.getSchoolId(context);
		String username = SaveLoginInfo.getUsername(context);
		if (collectionsDao != null) {
			collectionsDao.updateOrder(siteIdList, schoolId, username);
		}
	}

	@Override
	public boolean onBackPressed() {
		if (pagerAdapter.isEditMode()) {
			setEditMode(false);
			return true;
		} else if (viewManualInputISBN.getVisibility() == View.VISIBLE) {
			setInputViewState(false);
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Confirmation dialog; choosing yes exits through the application object, stops
	 * MediaPlayerService and sets the exit transition.
	 */
	public void sureToExit() {
		new AlertDialog.Builder(context)
				.setTitle(R.string.notice)
				.setMessage(R.string.sure_to_exit)
				.setPositiveButton(R.string.yes,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								app.exit();
								context.stopService(new Intent(context,
										MediaPlayerService.class));
								getActivity().overridePendingTransition(
										R.anim.hold, R.anim.alpha_out);
							}
						}).setNegativeButton(R.string.no, null).create()
				.show();
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {

		rssCloudBinder = (RssCloudService.RssCloudBinder) service;
		if (rssCloudBinder != null) {
			rssCloudListener = new RssCloudService.RssCloudListener() {

				@Override
				public void onUpdateSubscriptonConflict() {
					rssCloudBinder.updateSubscriptionConfict(false);
				}

				@Override
				public void onUpdateDone() {
					loadLocalSubscription();
				}

			};
			rssCloudBinder.addRssCloudListener(rssCloudListener);
			if (SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_ONLINE) {
				rssCloudBinder.updateSubscription();
			}
		}
	}

	/**
	 * The worker thread clears Global.updateInfo and Global.verName, calls
	 * JsonParser.getUpdateVersion, and then always posts UPDATE_VERSION, so updateVersion reads
	 * Global on the handler's thread.
	 */
	private void checkVersion() {
		new Thread() {
			@Override
			public void run() {
				Global.updateInfo = "";
				Global.verName = "";
				String url = WebInterfaces.UPDATE_VERSION_URL;
				url = String.format(url, ConstantModule.packageName);
				JsonParser.getUpdateVersion(url);
				Message msg = applicationHandler.obtainMessage(UPDATE_VERSION);
				msg.sendToTarget();
			}
		}.start();
	}

	/**
	 * Compares the remote version with the installed versionName cut at its first space, so "2.3
	 * beta" becomes "2.3". Returns false when the remote name is empty, equal to the local one, or
	 * equal to the ignored version.
	 */
	private boolean isUpdate() {
		String localVersion = null;
		boolean isUpdate = false;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packageInfo = packageManager.getPackageInfo(
					context.getPackageName(), 0);
			localVersion = packageInfo.versionName;
			localVersion = localVersion.split(" ")[0];
		
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		L.i(TAG, "Global.verName:" + Global.verName + ", local version:"
				+ localVersion + ", ignore version:" + RssSharedData.getIgnoreVersionName(context));

		if (!StringUtil.isEmpty(Global.verName)
				&& !Global.verName.equals(localVersion)) {
			String ignoreVersion = RssSharedData.getIgnoreVersionName(context);
			if(Global.verName.equals(ignoreVersion)){
				return isUpdate;
			}
			// index of the first differing part, -1 if the common parts are equal
			int index = -1;
			int i;
			// Parts are compared as integers up to the shorter length. Local 2.4 against remote
			// 2.3.9: part 1 gives 3 < 4, so false. Local 2.3 against remote 2.3.1: no part
			// differs, index stays -1, and the longer remote gives true. Local 2.3.1 against
			// remote 2.3 gives false.
			String[] localNums = localVersion.split("\\.");
			String[] remoteNums = Global.verName.split("\\.");
			if (remoteNums.length > localNums.length) {
				for (i = 0; i < localNums.length; i++) {
					if (Integer.parseInt(remoteNums[i]) > Integer.parseInt(localNums[i])) {
						index = i;
						isUpdate = true;
						break;
					} else if (Integer.parseInt(remoteNums[i]) < Integer
							.parseInt(localNums[i])) {
						index = i;
						isUpdate = false;
						break;
					}
				}
			} else {
				for (i = 0; i < remoteNums.length; i++) {
					if (Integer.parseInt(remoteNums[i]) > Integer.parseInt(localNums[i])) {
						index = i;
						isUpdate = true;
						break;
					} else if (Integer.parseInt(remoteNums[i]) < Integer
							.parseInt(localNums[i])) {
						index = i;
						isUpdate = false;
						break;
					}
				}
			}

			if (index == -1) {
				isUpdate = remoteNums.length > localNums.length;
			}
		}

		return isUpdate;
	}

	/**
	 * Shows nothing while paused or when isUpdate is false. The dialog can open
	 * Global.downloadUrl, close, or save verName as ignored so that later checks skip that
	 * version.
	 */
	private void updateVersion() {
		if (isUpdate() && !isPaused) {
			String updateMsg = getString(R.string.update_tip1) + Global.verName
					+ "\n\n" + getString(R.string.update_tip2) + "\n"
					+ Global.updateInfo;

			AlertDialog.Builder alert = new AlertDialog.Builder(context);
			alert.setTitle(getString(R.string.update_title))
					.setMessage(updateMsg)
					.setPositiveButton(getString(R.string.update_ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									Intent updateIntent = new Intent();
									updateIntent.setAction(Intent.ACTION_VIEW);
									updateIntent
											.setData(Uri
													.parse(Global.downloadUrl));
									startActivity(updateIntent);
									StatWrapper.onAppUpdate(context);
								}
							})
					.setNegativeButton(getString(R.string.update_cancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.dismiss();
								}
							})
					.setNeutralButton(R.string.update_ignore, new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							RssSharedData.saveIgnoreVersionName(context, Global.verName);
							dialog.dismiss();
						}
					});
			alert.create().show();
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		removeRSSCloudServiceListener();
	}

	/**
	 * Called from both onServiceDisconnected and onDestroy; does nothing when no listener is
	 * registered.
	 */
	private void removeRSSCloudServiceListener() {
		L.i(TAG, "onServiceDisconnected");
		if (rssCloudBinder != null && rssCloudListener != null) {
			rssCloudBinder.removeRssClouListener(rssCloudListener);
			rssCloudBinder = null;
			rssCloudListener = null;
		}
	}

	@Override
	public void onPageScrolled(int pos, float offset, int offsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onIndicatorSelected(int page) {
		vpSubscriptions.setToScreen(page);
	}

	@Override
	public void onIndicatorSelectEnd(int page) {

	}

	@Override
	public int getTotalPage() {
		return vpSubscriptions.getTotalPage();
	}

	/**
	 * Stores the binder that onItemClick and startISBNLoading use for login checks and registers
	 * loginStateListener. In offline mode it asks the service at once whether a login is needed.
	 */
	class LoginServiceConnection implements ServiceConnection {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			loginServiceBinder = (LoginService.LoginServiceBinder) service;
			loginServiceBinder.addLogoinStateListener(loginStateListener);
			if (SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_OFFLINE) {
				loginServiceBinder
						.checkNeedLogin(getActivity(), false);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}
	}

	/**
	 * Implemented by the host activity; this fragment calls only onShowSlidingMenuBar, from the
	 * settings button.
	 */
	public interface OnShowSlidingMenuBarListener {
		void onShowSlidingMenuBar();

		void setKeepPrimaryScreen(boolean isPrimary);
	}

}
