/*
 * Shows the user's subscribed channels as a paged grid with page indicators and a banner pager. It
 * loads the list through RssCollectionsLoader: onPreExecute clears it, each progress update may
 * add a channel, and onPostExecute moves four named channels to the front. A tapped channel is
 * routed by resource type and name to a content screen, a dedicated activity or a web viewer. A
 * launch that needs login is held in pendingLaunch until request 992 returns. onCreate binds
 * RssCloudService and LoginService, and onDestroy unbinds both. onResume compares saved sync time,
 * guest, user and theme with cached fields to reload or restyle.
 */
package com.jalvitec;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.elnoren.bookshelf.BookShelf;
import com.gartetor.ui.BaseActivity;
import com.elnoren.core.util.StringUtil;
import com.elnoren.core.widget.CustomDialog;
import com.elnoren.util.Constants;
import com.gartetor.AppConfig;
import com.gartetor.BaseApplication;
import com.gartetor.bookstore.prefs.BookstorePrefs;
import com.gartetor.cloud.CloudDiskActivity;
import com.gartetor.data.RssChannelDao;
import com.gartetor.data.SettingsPrefs;
import com.gartetor.document.BannerInfo;
import com.gartetor.document.InfoConverter;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.document.ThemeConfig;
import com.gartetor.document.WebViewerParams;
import com.gartetor.logic.ChannelContentLoader;
import com.gartetor.logic.RssCloudBinder;
import com.gartetor.logic.RssCloudListener;
import com.gartetor.logic.RssCloudService;
import com.gartetor.logic.RssCollectionsLoader;
import com.gartetor.scholarship.ScholarshipManager;
import com.gartetor.scholarship.ui.ResourceChannelActivity;
import com.gartetor.school.LoginHelper;
import com.gartetor.school.LoginService;
import com.gartetor.school.SchoolListener;
import com.gartetor.school.SchoolManager;
import com.gartetor.school.SchoolPrefs;
import com.gartetor.school.dao.SchoolDao;
import com.gartetor.service.data.DataService;
import com.gartetor.storage.PathConfig;
import com.gartetor.task.AsyncTaskListener;
import com.gartetor.ui.BestBeatifulLibActivity;
import com.gartetor.ui.CaptureISBNLoading;
import com.gartetor.ui.LaunchInfo;
import com.gartetor.ui.LifecycleHelper;
import com.gartetor.ui.MyAudios;
import com.gartetor.ui.MyNewspapers;
import com.gartetor.ui.MyVideos;
import com.gartetor.ui.OnChannelDeleteListener;
import com.gartetor.ui.OpenCourseActivity;
import com.gartetor.ui.RssChannelAdapter;
import com.gartetor.ui.ScholarshipUiHandler;
import com.gartetor.ui.ShakeActivity;
import com.gartetor.ui.TittleVideoActivity;
import com.gartetor.ui.WebAppCommonViewer;
import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.ui.contentcenter.ContentCenterResourceActivity;
import com.gartetor.ui.rss.RssChannelContentActivity;
import com.gartetor.util.GlobalConfig;
import com.gartetor.util.LogUtil;
import com.gartetor.util.NetUtil;
import com.gartetor.util.ScanCodeUtil;
import com.gartetor.util.StatisticsUtil;
import com.gartetor.util.TextUtil;
import com.gartetor.util.ToastUtil;
import com.gartetor.widget.OnPagerAddPageListener;
import com.gartetor.widget.OnPagerDragListener;
import com.gartetor.widget.OnPagerItemClickListener;
import com.gartetor.widget.OnPagerPageChangedListener;
import com.gartetor.widget.PagerIndicators;
import com.gartetor.widget.PagerIndicatorsListener;
import com.gartetor.widget.PagerOnMainIndicator;
import com.gartetor.widget.ScrollPager;
import com.google.zxing.client.android.CaptureActivity2;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ZDSubscriptionActivity extends BaseActivity
		implements ServiceConnection, View.OnClickListener, AsyncTaskListener,
		OnChannelDeleteListener, PagerIndicatorsListener, OnPagerItemClickListener,
		OnPagerPageChangedListener, OnPagerDragListener, OnPagerAddPageListener {

	/**
	 * Log tag; only releaseCloudService uses it.
	 */
	private String tag = ZDSubscriptionActivity.class.getSimpleName();
	/**
	 * Only read by openContentCenter: while false it starts ContentCenterResourceActivity,
	 * otherwise it sends a broadcast.
	 */
	private boolean inContentCenter = false;

	protected Activity activity;
	private BaseApplication app;

	private SchoolDao dataManager;

	private String userId;
	private int lastColorTheme;
    private int statusBarHeight;//状态栏高度

	/**
	 * Snapshot of SettingsPrefs' last sync time; onResume reloads channels when the stored value
	 * differs from it.
	 */
	private long lastSyncTime = 0;
	private ScrollPager scrollPager;
	private PagerIndicators pagerIndicators;
	/**
	 * Built by createAdapter over channelList; every change to the list is followed by refresh()
	 * on this adapter.
	 */
	protected RssChannelAdapter channelAdapter;
	protected ArrayList<RssChannelInfo> channelList;
	protected ImageView toolbarIcon;
	private Button backButton;
	protected Button resourceButton;
	protected TextView titleView;
	protected Button scanButton;
	private SlidingMenu slidingMenu;

	View toolbarPanel;
	View bottomPanel;
	private View searchPanel;
	EditText isbnInput;
	private Button cancelButton;
	private Button searchButton;
	private TextView cancelLabel;
	private TextView dismissLabel;

	private Animation slideInAnim;
	private Animation slideOutAnim;
	private Animation fadeInAnim = null;
	private Animation fadeOutAnim = null;

	/**
	 * Set by onResume and onPause; onClick ignores every click while it is true.
	 */
	private boolean paused;
	private LifecycleHelper lifecycleHelper;

	/**
	 * The running or last channel loader; reloadChannels replaces it only once it has finished or
	 * been cancelled.
	 */
	protected RssCollectionsLoader rssTask;
	protected RssChannelDao cacheStore;

	/**
	 * Screen last reported by onPageChanged; onResume reselects it after the theme colour changes.
	 */
	private int currentPage;
	protected DataService dataService = DataService.getInstance();

	private final int viewMode = 1;
	int bannerIndex;


	private SchoolManager schoolManager;
	protected LoginHelper loginHelper;
	protected LoginServiceConnection loginConnection;
    /**
     * Guest id seen last; onResume compares it with SchoolPrefs to detect an account switch.
     */
    private int guestId;
    /**
     * Launch held while login runs under request 992; onActivityResult starts it on RESULT_OK or
     * drops it otherwise.
     */
    protected LaunchInfo pendingLaunch = null;
    //轮播图
	protected RelativeLayout headerLayout;
	protected ViewPager viewPager;
	protected PagerOnMainIndicator mainIndicator;

    protected List<BannerInfo> bannerList;
    protected List<View> pageViews;
    protected BannerPagerAdapter pageAdapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must be found before anything below touches viewPager, scrollPager or
		// pagerIndicators.
		setContentView(2130903469);
		activity = this;

		initViews();
		// 数据库管理器
		dataManager = SchoolDao.getInstance(activity.getApplicationContext());
		userId = SchoolPrefs.getUserId(activity);
		// Stores the theme in the static ThemeConfig.currentTheme and keeps a copy, so onResume
		// can tell when another screen has changed it.
		ThemeConfig.currentTheme = SettingsPrefs.getColorTheme(activity);
		lastColorTheme = ThemeConfig.currentTheme;

		app = (BaseApplication) activity.getApplication();

		// Hook that is empty here; subclasses override it, and onResume calls it again after an
		// account switch.
		onSchoolChanged();

		channelList = new ArrayList<RssChannelInfo>();
		// The adapter gets this same list instance, and channels are always added to channelList
		// itself.
		channelAdapter = createAdapter(activity, channelList);
		channelAdapter.setSimpleMode(isSimpleMode());

		bannerList = new ArrayList<BannerInfo>();
		pageViews = new ArrayList<View>();
		pageAdapter = new BannerPagerAdapter(this);
		viewPager.setAdapter(pageAdapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}
		});


		// The top of the window's visible frame is taken as the status bar height and handed to
		// the pager.
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		statusBarHeight = frame.top;
		scrollPager.setStateBarHeightInpx(statusBarHeight);

		// The DAO must exist before setChannelDao and before reloadChannels, because the loader
		// receives it too.
		cacheStore = RssChannelDao.getInstance(activity.getApplicationContext());
		
    	slideInAnim = AnimationUtils.loadAnimation(activity, 2130968623);
    	slideOutAnim = AnimationUtils.loadAnimation(activity, 2130968628);

        channelAdapter.setChannelDao(cacheStore);
        channelAdapter.setOnChannelDeleteListener(this);
        
        scrollPager.setOnItemClickListener(this);
        scrollPager.setOnPageChangedListener(this);
        scrollPager.setOnDragListener(this);
        scrollPager.setOnAddPageListener(this);

	    pagerIndicators.setPagerIndicatorsListener(this);
        scrollPager.setAdapter(channelAdapter);
        // Starts the first load; the adapter is already attached, so onPostExecute's refresh
        // reaches the pager.
        reloadChannels();
        // Snapshots that onResume compares with the stored preferences.
        guestId = SchoolPrefs.getGuestId(activity);
        lastSyncTime = SettingsPrefs.getLastSyncTime(activity);


		ScholarshipManager.getInstance().setUiHandler(new ScholarshipUiHandler(activity));
		// The service is started and also bound, so it keeps running after this activity unbinds
		// in onDestroy; the bind callback arrives in onServiceConnected.
		activity.startService(new Intent(activity, RssCloudService.class));
		app.addService(RssCloudService.SERVICE_ID);
		activity.bindService(new Intent(activity, RssCloudService.class),
				this, Context.BIND_AUTO_CREATE);

		// Created before bindLoginService, which passes it to bindService; onDestroy unbinds the
		// same object.
		loginConnection = new LoginServiceConnection(this);
	    bindLoginService();
		app.addService(LoginService.SERVICE_ID);
		// The lifecycle helper exists only when both config flags are set; onResume and onPause
		// pass it the paused state only if it is non-null.
		if (AppConfig.enableLifecycleHelper&&AppConfig.supportLifecycleHelper) {
			lifecycleHelper = new LifecycleHelper(activity);
			lifecycleHelper.start();
		}
		initSchoolManager();
		pagerIndicators.setSelectedColor(getResources()
				.getColor(ThemeConfig.getThemeColor()));

		// A launching intent that carries a "CaptureIsbn" extra is handled exactly like a scan
		// result.
		handleCaptureIntent(activity.getIntent());
	}
	/**
	 * Field initializer, so the handler is made during construction on the main thread;
	 * delayedAction posts message 0 to it.
	 */
	Handler uiHandler=new SubscriptionHandler(this);
    /**
     * Protected so subclasses can change how LoginService is bound; onDestroy unbinds
     * loginConnection.
     */
    protected void bindLoginService() {
	    activity.bindService(new Intent(activity, LoginService.class),
	    		loginConnection, Context.BIND_AUTO_CREATE);
    }
    
    /**
     * Factory hook: subclasses can supply another adapter type that works over the same list.
     */
    protected RssChannelAdapter createAdapter(
    		Context context, ArrayList<RssChannelInfo> channelList) {
    	return new RssChannelAdapter(context, channelList);
    }
    
    @Override
    public void onChannelDelete(final RssChannelInfo channelInfo, int position) {	    
	    // A negative position or null channel does nothing.
	    if (position < 0 || channelInfo == null) {
	    	return;
	    }

		// Removes the channel from the list, the pager and the adapter view first, then from the
		// DAO under the current guest and user ids, then from the cloud binder if it is connected.
		channelList.remove(channelInfo);
		scrollPager.removeItem(position);
		channelAdapter.refresh();
		
		if (cacheStore != null) {
			int guest = SchoolPrefs.getGuestId(activity);
			String uid = SchoolPrefs.getUserId(activity);
			cacheStore.deleteChannel(channelInfo.getName(), guest, uid);
		}

		if (cloudBinder != null && channelInfo != null) {
			cloudBinder.removeChannel(channelInfo.getName(), channelInfo.getResourceType());
		}

		// Drops the channel's cache file, if one exists.
		String path = PathConfig.getChannelCachePath(channelInfo.getName());
		File file = new File(path);
		if (file.exists()) {
			file.delete();
		}
		
		// Empty hook for subclasses, run after all removals.
		onChannelRemoved();
    }
    
    protected void onChannelRemoved() {
    	
    }
    
    @Override
    public void onPageChanged(int screenId) {
    	// The sliding menu takes full-screen touches only on screen 0; every other screen gets
    	// none, so swipes there reach the pager.
    	if (slidingMenu != null) {
    		if (screenId == 0) {
    			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    		} else {
    			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    		}
    	}
    	
    	currentPage = screenId;
    	pagerIndicators.setSelectedIndicator(screenId);

        // Fetches content for each channel on the new screen. For example, if getFirstPosition
        // gives 9, with 9 children per page and 14 channels, count = min(14, 18) = 14, so
        // positions 9 to 13 load.
        int position = scrollPager.getFirstPosition(screenId);
        int count = Math.min(channelList.size(), position + scrollPager.getChildrenPerPage());
        for (int i = position; i < count; i++) {
            downloadChannelContent(null, getChannel(i));
        }	
    }

    @Override
    public void onDragEnd() {
    	if (slidingMenu != null) {
    		// Applies the same touch rule as onPageChanged for the screen the drag ended on.
    		if (scrollPager.getCurScreen() == 0) {
    			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
    		} else {
    			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
    		}
    	}
    }

	@Override
	public void onDragStart() {
		// The sliding menu gets no touches while a drag runs; onDragEnd restores them.
		if (slidingMenu != null) {
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		}
		StatisticsUtil.onChannelDrag(activity);
	}

	@Override
	public void onDragging(float perOffset, float speed) {
		
	}

	@Override
	public void onPageAdded(int count) {
		// Indicator count follows the pager's page count as pages are added or removed.
		pagerIndicators.addIndicator(count);
	}
	
	@Override
	public void onPageRemoved() {
		pagerIndicators.removeIndicator();
	}
    
    protected void onSchoolChanged() {
    	
    }

	protected void reloadChannels() {
		// Calls made while a load is still running do nothing, so two loaders never fill
		// channelList at once.
		if (rssTask == null || rssTask.isFinished() || rssTask.isCancelled()) {
			rssTask = new RssCollectionsLoader(activity);
			rssTask.setAsyncListener(this);
			rssTask.setChannelDao(cacheStore);
			// The loader receives the single argument "5".
			rssTask.execute(new String[]{String.valueOf(5)});
		}
	}

	protected void initViews() {
		// Wires this activity as click listener for the toolbar, bottom bar and search panel;
		// onClick dispatches by view id.
		viewPager = (ViewPager) findViewById(R.id.vpContent);
		headerLayout = (RelativeLayout) findViewById(R.id.layout_header);
		headerLayout.setBackgroundResource(2130837650);
		mainIndicator = (PagerOnMainIndicator)findViewById(R.id.mainIndicator);
		scrollPager = (ScrollPager) findViewById(R.id.scrollPager);
	    pagerIndicators = (PagerIndicators) findViewById(R.id.pagerIndicators);

		toolbarPanel = findViewById(R.id.toolbar);
		resourceButton = (Button) findViewById(R.id.sidebar_button);
		scanButton = (Button) findViewById(R.id.scan_button);
		toolbarIcon = (ImageView) findViewById(R.id.toolbar_icon);
		backButton = (Button) findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		
		bottomPanel = findViewById(R.id.bottom_bar);

		titleView = (TextView) findViewById(R.id.toolbar_title);
		
		toolbarIcon.setOnClickListener(this);
		resourceButton.setOnClickListener(this);
		scanButton.setOnClickListener(this);
		bottomPanel.setOnClickListener(this);
		
		searchPanel = findViewById(R.id.layout_search_panel);
		isbnInput = (EditText) searchPanel.findViewById(R.id.et_isbn);
		cancelButton = (Button) searchPanel.findViewById(R.id.btn_cancel);
		searchButton = (Button) searchPanel.findViewById(R.id.btn_search);
		cancelLabel = (TextView) searchPanel.findViewById(R.id.tv_cancel);
		dismissLabel = (TextView) searchPanel.findViewById(R.id.tv_dismiss);
		cancelButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		cancelLabel.setOnClickListener(this);
		dismissLabel.setOnClickListener(this);
		
		isbnInput.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean eventResult = false;
				// A search action starts the lookup: from the soft keyboard (no key event) or
				// with an Enter key-down. Returning false leaves every other event to default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						&& (event == null || KeyEvent.ACTION_DOWN == event.getAction()
								&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					searchIsbn();
					eventResult = true;
				}
				return eventResult;
			}
		});
		
		// The extra back image appears only when the config enables it; its click finishes the
		// activity.
		if (AppConfig.showBackButton) {
			ImageView backImageView = (ImageView) findViewById(R.id.back);
			backImageView.setVisibility(View.VISIBLE);
			backImageView.setOnClickListener(this);
		}
	}
    
	private void initSchoolManager() {
		// The listener is registered only once, but each call reloads the school with the current
		// preference ids.
		if (schoolManager == null) {
			schoolManager = SchoolManager.getInstance();
			schoolManager.addListener(schoolListener);
		}

		int schoolId = SchoolPrefs.getSchoolId(activity);
		int guest = SchoolPrefs.getGuestId(activity);
		String userId = SchoolPrefs.getUserId(activity);

		schoolManager.loadSchool(schoolId, guest, userId, activity);
	}
    
    SchoolListener schoolListener = new SchoolLoadListener(this);
	
	@Override
	public void onResume() {
		super.onResume();
		paused = false;
		if (lifecycleHelper != null) {
			// Keeps the lifecycle helper's pause state in step with this activity.
			lifecycleHelper.setPaused(paused);
		}

		long time = SettingsPrefs.getLastSyncTime(activity);
		String userId = SchoolPrefs.getUserId(activity);
		int guest = SchoolPrefs.getGuestId(activity);
		// A guest id of -1 is stored globally as 0; any other value is kept, so 7 stays 7.
		GlobalConfig.guestId = guest != -1 ? guest : 0;
		// Another screen may have synced; a changed timestamp triggers a reload and becomes the
		// new snapshot.
		if (time != this.lastSyncTime) {
			this.reloadChannels();
			lastSyncTime = time;
		}

		if (this.guestId != guest) {
		}
		
		// An account switch is a change of guest id or user id. The new ids are stored first, so
		// this block runs once per switch.
		if (this.guestId != guest || !this.userId.equals(userId)) {
			this.guestId = guest;
			this.userId = userId;
			
			// Cloud sync runs only for user-type logins, and only when the service is bound.
			if (SchoolPrefs.getLoginType(activity) == SchoolPrefs.LOGIN_TYPE_USER) {
				if (cloudBinder != null) {
					cloudBinder.sync();
				}
			}

            // Points the shared channel DAO at the new guest before the reload below reads from
            // it.
            RssChannelDao.getInstance(activity.getApplicationContext()).switchUser("guest", guest);

			initSchoolManager();
			reloadChannels();
			onSchoolChanged();
		}

		// The theme changed elsewhere: redraw the channels, recolour the indicators and reselect
		// the current page so that it takes the new colour.
		if (lastColorTheme != ThemeConfig.currentTheme) {
			lastColorTheme = ThemeConfig.currentTheme;
			channelAdapter.refresh();
			pagerIndicators.setSelectedColor(getResources().getColor(ThemeConfig.getThemeColor()));
			pagerIndicators.setSelectedIndicator(currentPage);
		}
	}

	protected boolean isSimpleMode() {
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
		paused = true;
		if (lifecycleHelper != null) {
			lifecycleHelper.setPaused(paused);
		}
	}

	@Override
	public void onItemClick(int position) {
		// Passes the position straight to getChannel, so it must lie within channelList.
		RssChannelInfo channelInfo = getChannel(position);
		openChannel(channelInfo);
	}

    public void openChannel(RssChannelInfo channelInfo) {
		// A null channel opens the content center instead.
		if (channelInfo == null) {
			openContentCenter();
			return;
		}
		int type = channelInfo.getResourceType();
		// Taps do nothing while the adapter is in edit mode.
		if (channelAdapter.isEditMode()) {
			return;
		}
		// Every type except 5 passes a status check: status 0 shows the tip, if any, and stops;
		// any other status shows the tip and continues.
		if (type != 5) {
			String tip = channelInfo.getTip();
			if(channelInfo.getStatus()==0){
				if (!TextUtils.isEmpty(tip)) {
					ToastUtil.showToast(activity.getApplicationContext(), channelInfo.getTip());
				}

				return;
			}

			if (!TextUtils.isEmpty(tip)) {
				ToastUtil.showToast(activity.getApplicationContext(), channelInfo.getTip());
			}
		}
		// Types other than 10, 15 and 0 open the channel's content screen with open type 2. The
		// types listed are dispatched by channel name.
		if (type != 10 && type != 15 &&type!=0) {
			channelInfo.setOpenType(2);
			Intent intent = new Intent(activity, RssChannelContentActivity.class);
			intent.putExtra("channelInfo", channelInfo);
			startActivity(intent);
			activity.overridePendingTransition(2130968626, 2130968608);
			StatisticsUtil.onOpenRssChannel(activity);
		} else if (channelInfo.getName().equals(activity.getString(2131493797))) {
			Intent intent = new Intent(activity, BestBeatifulLibActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(2130968626, 2130968608);
			StatisticsUtil.onOpenChannel(activity, channelInfo.getName());
		} else {
			// Local launch that shadows the field; it is copied into the field only when a login
			// has to finish first.
			LaunchInfo pendingLaunch = null;
			if (channelInfo.getName().equals(activity.getString(2131493803))) {
				pendingLaunch = buildWebViewLaunch(channelInfo);
			} else if (channelInfo.getName().equals(getString(2131493813))) {
				Intent intent = new Intent(activity, ShakeActivity.class);
				pendingLaunch = new LaunchInfo(intent, 2130968626, 2130968608);
			} else if (channelInfo.getName().equals(activity.getString(2131493811))) {
				Intent intent = new Intent(activity,ResourceChannelActivity.class);
				pendingLaunch = new LaunchInfo(intent, 2130968626, 2130968608);
			} else if (channelInfo.getName().equals(activity.getString(2131493805))) {
				Intent intent = new Intent(activity, BookShelf.class);
				intent.putExtra("title", channelInfo.getTitle());
				pendingLaunch = new LaunchInfo(intent, 2130968626, 2130968608);
			} else if (channelInfo.getName().equals(activity.getString(2131493807))) {
				Intent intent = new Intent(activity, MyNewspapers.class);
				pendingLaunch = new LaunchInfo(intent, 2130968626, 2130968608);

			} else if (channelInfo.getName().equals(activity.getString(2131493808))) {
				Intent intent = new Intent(activity, MyVideos.class);
				pendingLaunch = new LaunchInfo(intent, 2130968626, 2130968608);
			} else if (channelInfo.getName().equals(activity.getString(2131493804))) {
				Intent intent = new Intent(activity, MyAudios.class);
				pendingLaunch = new LaunchInfo(intent, 2130968626, 2130968608);
			} else if (channelInfo.getName().equals(activity.getString(2131493809))) {
				Intent intent = new Intent(activity, OpenCourseActivity.class);
				pendingLaunch = new LaunchInfo(intent, 2130968626, 2130968608);
			} else if (channelInfo.getName().equals(activity.getString(2131493814))) {
				Intent intent = new Intent(activity, TittleVideoActivity.class);
				pendingLaunch = new LaunchInfo(intent, 2130968626, 2130968608);
			} else if (channelInfo.getName().equals(activity.getString(2131493800))) {
				// 私人云盘
				Intent intent = new Intent(activity, CloudDiskActivity.class);
				pendingLaunch = new LaunchInfo(intent, 2130968626, 2130968608);
			} else {
				WebViewerParams params = null;
				Intent intent = null;
				int viewerMode = channelInfo.getViewerMode();
				if (viewerMode == 2) {
					intent = new Intent(activity, WebAppCommonViewer.class);
				} else {
					intent = new Intent(activity, WebAppViewerActivity.class);
				}
				params = new WebViewerParams();
				params.setViewerMode(viewerMode);
				params.setUrl(channelInfo.getUrl());
				params.setTitle(channelInfo.getTitle());
				intent.putExtra("webViewerParams", params);
				pendingLaunch = new LaunchInfo(intent, 2130968626, 2130968608);
			}
			// Login is asked for only when the channel requires it and a login helper exists. If
			// startLoginIfNeeded starts one, the launch waits for result 992; otherwise it runs
			// now and is counted.
			if (channelInfo.getNeedLogin() == 1 && loginHelper != null
					&& loginHelper.startLoginIfNeeded(activity, 992)) {
				this.pendingLaunch = pendingLaunch;
			} else {
				launchPendingActivity(pendingLaunch);
				StatisticsUtil.onOpenChannel(activity, channelInfo.getName());
			}
		}
	}
    
    /**
     * Starts the launch with its own transition and clears the field. The argument must not be
     * null.
     */
    protected void launchPendingActivity(LaunchInfo pendingLaunch) {
        startActivity(pendingLaunch.getIntent());
        activity.overridePendingTransition(pendingLaunch.getEnterAnim(), pendingLaunch.getExitAnim());
        this.pendingLaunch = null;
    }
    
    protected void startIsbnCapture() {
    	// The result comes back in onActivityResult under request 991.
    	Intent intent = new Intent(activity, CaptureActivity2.class);
        intent.putExtra("use_defualt_isbn_activity", true);
		activity.startActivityForResult(intent , 991);
	    activity.overridePendingTransition(2130968623, 2130968579);
	}
    
    /**
     * ArrayList.get throws IndexOutOfBoundsException for a position outside the list.
     */
    protected RssChannelInfo getChannel(int position) {
    	return channelList.get(position);
    }

	@Override
	public void onAddButtonClick() {
		
	}

	/**
	 * Opens the URL in WebAppViewerActivity with viewer mode 1 and toolbar mode 0. An empty URL
	 * only shows a toast; the launch is still returned.
	 */
	public LaunchInfo buildWebViewLaunch(RssChannelInfo channelInfo) {
		Intent intent = new Intent(activity, WebAppViewerActivity.class);
		WebViewerParams params = new WebViewerParams();
		params.setViewerMode(1);
		params.setUrl(channelInfo.getUrl());
		params.setTitle(channelInfo.getTitle());
		params.setToolbarMode(0);

    	intent.putExtra("webViewerParams", params);
    	if (StringUtil.isEmpty(channelInfo.getUrl())) {
			ToastUtil.showToast(activity, "馆藏查询链接获取失败，请重新登录或联系客服人员");
		}
    	
    	return new LaunchInfo(intent, 2130968626, 2130968608);
     }
    
    @Override
    public void onPreExecute() {
    	// Clears the list before the loader reports anything, so each load rebuilds it from
    	// scratch.
    	channelList.clear();
    }

	@Override
	public void onUpdateProgress(Object object) {
		// Each progress object is one RssCollectionsInfo.
		RssCollectionsInfo collection = (RssCollectionsInfo) object;
		addCollection(collection);
	}

	protected void addCollection(RssCollectionsInfo collection) {
        final RssChannelInfo channelInfo = InfoConverter.toChannelInfo(collection);
        // The screen check uses the position the item would take at the end of the list. It runs
        // before the name filter, so it applies to every collection.
        int nextPosition = channelList.size();
        int curScreenId = scrollPager.getCurScreen();
        int screenId = scrollPager.getScreenOf(nextPosition);
        if (screenId == curScreenId) {
        	downloadChannelContent(collection, channelInfo);
        }
        
        String name = channelInfo.getName();
        
        // Only the four names that openChannel sends to BookShelf, MyNewspapers, MyVideos and
        // MyAudios are kept; every other collection is dropped.
        if (name.equals(activity.getString(2131493805))
        		|| name.equals(activity.getString(2131493807))
        		|| name.equals(activity.getString(2131493808))
        		|| name.equals(activity.getString(2131493804))) {
	    	channelList.add(channelInfo);
        }
    }
	
	@Override
	public void onPostExecute(Object result) {
		// Swaps those four names into slots 0 to 3, with size checks on slots 1 to 3. For example,
		// [X, Y] where Y has the BookShelf name: at i = 1, swap(1, 0) gives [Y, X].
		for (int i = 0; i < channelList.size(); i++) {
			RssChannelInfo channelInfo = channelList.get(i);
			if (activity.getString(2131493805).equals(channelInfo.getName())) {
				Collections.swap(channelList, i, 0);
			} else if (activity.getString(2131493807).equals(channelInfo.getName())) {
				if (channelList.size() > 1) {
					Collections.swap(channelList, i, 1);
				}
			} else if (activity.getString(2131493804).equals(channelInfo.getName())) {
				if (channelList.size() > 2) {
					Collections.swap(channelList, i, 2);
				}
			} else if (activity.getString(2131493808).equals(channelInfo.getName())) {
				if (channelList.size() > 3) {
					Collections.swap(channelList, i, 3);
				}
			}
		}
		
	    channelAdapter.refresh();
	}

	@Override
	public void onClick(View view) {
		// Clicks are ignored while paused.
		if (paused) {
			return;
		}

		int id = view.getId();
		if (id == R.id.sidebar_button) {
			openContentCenter();
		} else if (id == R.id.bottom_bar) {
			// The bottom bar exits edit mode.
			toggleLayout(false);
		} else if (id == R.id.scan_button) {
			startIsbnCapture();
		} else if (id == R.id.btn_cancel) {
			setSearchVisible(false);
		} else if (id == R.id.btn_search) {
			searchIsbn();
		} else if (id == R.id.tv_cancel) {
			setSearchVisible(false);
		} else if (id == R.id.tv_dismiss) {
			setSearchVisible(false);
		} else if (id == R.id.toolbar_icon) {
		} else if (id == R.id.back) {
			activity.finish();
			activity.overridePendingTransition(2130968593, 2130968631);
		} else if (id == R.id.back_button) {
			onBackPressed();
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Scan result: the capture extra is handled first. If the user asked to type the ISBN
		// instead, the search panel opens empty and focused, and delayedAction runs.
		if (requestCode == 991 && data != null) {
			boolean inputIsbn = data.getBooleanExtra("inputIsbn", false);
			handleCaptureIntent(data);
			if (inputIsbn) {
				setSearchVisible(true);
				isbnInput.setText("");
				isbnInput.requestFocus();
				delayedAction();
				StatisticsUtil.onInputIsbn(activity);
			}
		} else if (requestCode == 992) {
			// A pending launch starts only if login returned RESULT_OK; any other result drops it.
			if (pendingLaunch != null && resultCode == Activity.RESULT_OK) {
				launchPendingActivity(pendingLaunch);
				pendingLaunch = null;
			} else {
				pendingLaunch = null;
			}
		} else if(requestCode==993&&resultCode==1){
			showConfirmDialog();
		}
	}

	public void showConfirmDialog(){
		CustomDialog dialog=new CustomDialog(activity);
		// The positive button opens the bookshelf; both buttons dismiss the dialog.
		dialog.setMessage(2131493122).setPositiveButton(2131493395, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				openBookShelf();
				dialog.dismiss();
			}
		}).setNegativeButton(2131493279,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

		/**打开书架*/
		protected void openBookShelf() {
			Intent intent;
			// Uses the configured action when Constants.bookShelfAction is set, else the BookShelf
			// class. CLEAR_TOP reuses an instance already in the task.
			if (Constants.bookShelfAction != null) {
				intent=new Intent(Constants.bookShelfAction);
			}else {
				intent = new Intent(activity.getApplicationContext(),BookShelf.class);
			}
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			activity.overridePendingTransition(2130968626, 2130968608);
		}
	    
	protected void handleCaptureIntent(Intent data) {
	    // Needs a non-null intent; callers pass the launching intent or a result already checked
	    // for null. No "CaptureIsbn" extra means nothing happens.
	    String isbn = data.getStringExtra("CaptureIsbn");
		if (isbn != null) {
			LogUtil.log("CaptureIsbn : " + isbn);
			StatisticsUtil.onCaptureIsbn(activity);
			// This intent serves both the prefixed-code branch and the parsed-ISBN branch.
			Intent intent = new Intent(activity, CaptureISBNLoading.class);
			intent.putExtra("CaptureIsbn", isbn);
			// Codes with either prefix go to the lookup screen under request 993, whose result may
			// show the bookshelf dialog.
			if (isbn.contains("BORROWMACHINE:")||isbn.contains("GEDE:")) {
				activity.startActivityForResult(intent, 993);
				return;
			} else if (ScanCodeUtil.isUrl(isbn)) {
				Intent it = new Intent(Intent.ACTION_VIEW);
				it.setData(Uri.parse(isbn));
				startActivity(it);
			} else {
				String parsedIsbn = ScanCodeUtil.parseIsbn(isbn);
				if (parsedIsbn != null) {
					LaunchInfo pendingLaunch = new LaunchInfo(intent, 0, 0);
					// Stored before the login check so a 992 result can start it; when no login is
					// needed, launchPendingActivity starts it at once and clears the field.
					this.pendingLaunch = pendingLaunch;
					if (loginHelper == null || !loginHelper.startLoginIfNeeded(activity, 992)) {
						launchPendingActivity(pendingLaunch);
					}
				} else {
					// The text is neither a URL nor a parsable ISBN.
					ToastUtil.showToast(activity, 2131493725);
				}
			}
		}
	}
    
    /**
     * The message is posted from the Timer's own thread. uiHandler is created while the activity
     * is constructed on the main thread, so its handling runs there. Each call starts a new Timer,
     * which is cancelled once its one task has run.
     */
    public void delayedAction() {
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			public void run() {
				Message message = Message.obtain(uiHandler, 0);
				uiHandler.sendMessage(message);
				timer.cancel();
			}
		}, 300); // 延时300ms
	}

	public void setSearchVisible(boolean visible) {
		if (visible) {
			// Animations load on first use and are reused after that.
			if (fadeInAnim == null) {
				fadeInAnim = AnimationUtils.loadAnimation(activity, 2130968578);
			}
			searchPanel.setVisibility(View.VISIBLE);
			searchPanel.startAnimation(fadeInAnim);
		} else {
			if (fadeOutAnim == null) {
				fadeOutAnim = AnimationUtils.loadAnimation(activity, 2130968579);
			}
			// Hiding the panel also closes the soft keyboard opened for isbnInput.
			searchPanel.setVisibility(View.GONE);
			searchPanel.startAnimation(fadeOutAnim);

			InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
			if (inputMethodManager.isActive()) {
				inputMethodManager.hideSoftInputFromWindow(isbnInput.getWindowToken(),0);
			}
		}
	}
	
	final void searchIsbn() {
		String isbn = isbnInput.getText().toString();
    	// Empty input shows a toast. Otherwise the panel closes and the lookup starts directly,
    	// with no login step.
    	if (StringUtil.isEmpty(isbn)) {
    		ToastUtil.showToast(activity, 2131493724);
    	} else {
    		setSearchVisible(false);
    		Intent intent = new Intent(activity, CaptureISBNLoading.class);
    		intent.putExtra("CaptureIsbn", isbn);
    		startActivity(intent);
    	}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(2130968607, 2130968631);
	}
	
	public void openContentCenter() {
		if (!inContentCenter) {
			// A network check runs only on the direct launch path.
			if (!NetUtil.isNetworkAvailable(activity)) {
				ToastUtil.showNoNetworkToast(activity);
			} else {
				Intent intent = new Intent(activity,ContentCenterResourceActivity.class);
				startActivity(intent);
				activity.overridePendingTransition(2130968623, 2130968593);
			}
		} else {
			// While inContentCenter is set, the request goes out as a broadcast instead of
			// starting an activity.
			Intent intent = new Intent("action_br_forward_ContentCenterResourceFragment");
			activity.sendBroadcast(intent);
		}
	}
	
	private void toggleLayout(boolean editMode) {
		// True shows the bottom bar and hides the toolbar; false does the reverse. In this class
		// it is called only with false.
		channelAdapter.setEditMode(editMode);
		channelAdapter.refresh();
			    	
		animateBottomPanel(editMode);
		animateTopPanel(!editMode);
		scrollPager.setEditMode(editMode);
	}
	
	private void animateBottomPanel(boolean visible) {
		// Each branch acts only when the panel is not already in the target state. A hide sets
		// GONE in onAnimationEnd, so the panel stays on screen while it slides out.
		if (visible && bottomPanel.getVisibility() != View.VISIBLE) {
			bottomPanel.setVisibility(View.VISIBLE);
			bottomPanel.startAnimation(slideInAnim);
		} else if (!visible && bottomPanel.getVisibility() != View.GONE) {
			slideOutAnim.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					bottomPanel.setVisibility(View.GONE);
				}
			});
	    	bottomPanel.startAnimation(slideOutAnim);
		}
	}
	
	private void animateTopPanel(boolean visible) {
		// Same show and hide pattern as animateBottomPanel, applied to the toolbar.
		if (visible && toolbarPanel.getVisibility() != View.VISIBLE) {
			toolbarPanel.setVisibility(View.VISIBLE);
			toolbarPanel.startAnimation(slideInAnim);
		} else if (!visible && toolbarPanel.getVisibility() != View.GONE) {
			slideOutAnim.setAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					toolbarPanel.setVisibility(View.GONE);
				}
			});
	    	toolbarPanel.startAnimation(slideOutAnim);
		}
	}
    
	public void downloadChannelContent(RssCollectionsInfo collection, RssChannelInfo channelInfo) {
    	// Types 3, 2, 0 and 10 use the RSS URL when it is non-empty. Type 4 and names starting
    	// with string 2131493385 skip the download; other types load with an empty URL.
    	if (channelInfo == null) {
    		return;
    	}

    	String url = null;
    	String alias = channelInfo.getName();
    	if (channelInfo.getResourceType() == 3 || channelInfo.getResourceType() == 2 || channelInfo.getResourceType() == 0||channelInfo.getResourceType()==10) {
			if (!StringUtil.isEmpty(channelInfo.getRssUrl())) {
				url = channelInfo.getRssUrl();
			}
		} else if (channelInfo.getResourceType() == 4) {
			return;
    	}
    	
    	if (alias.startsWith(activity.getString(2131493385))) {
    		return;
    	}
	    
	    // With a collection and data saver off, the collection is prepared first; onPageChanged
	    // passes null and skips this.
	    if (collection != null) {
	    	if (!SettingsPrefs.isDataSaverEnabled(activity)) {
	    		RssCollectionsLoader.prepareCollection(collection);
	    	}
	    }
    	String dstPath = PathConfig.getChannelContentPath(alias);
		if (TextUtil.isEmpty(dstPath)) {
			return;
		}

	    File file = new File(dstPath);
	    // Downloads only when the file is missing or at least 24 × 60 × 60 × 1000 = 86,400,000 ms
	    // old. A file modified 23 hours ago is kept.
	    if (!file.exists()
	    		|| System.currentTimeMillis() - file.lastModified() >= 24 * 60 * 60 * 1000) {
	        ChannelContentLoader task = new ChannelContentLoader();
	        task.setAsyncListener(new ChannelContentListener(this));
	
	        // The loader always gets alias, path and URL; a missing URL is sent as "".
	        if (url != null && !url.equals("")) {
	    	    task.execute(new String[] {alias, dstPath, url});
	        } else {
	    	    task.execute(new String[] {alias, dstPath, ""});
	        }
	    }
    }

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels a running loader so it adds no channels after teardown.
		if (rssTask != null) {
			if (!rssTask.isCancelled()) {
				rssTask.cancel(true);
			}
			rssTask = null;
		}
		// The order must be saved while channelList is still intact.
		saveChannelOrder();
		releaseCloudService();
		// Unbinds the cloud service bound in onCreate; the listener was already removed above.
		activity.unbindService(this);
		if (loginHelper != null) {
			loginHelper.removeListener(schoolListener);
		}
		if (schoolManager != null) {
			schoolManager.removeListener(schoolListener);
			schoolManager = null;
		}
		activity.unbindService(loginConnection);

		// Clears the bookstore preferences with empty values.
		BookstorePrefs.save(activity, "", "");
	}

	private void saveChannelOrder() {
		// Stores channel names in current list order, skipping nulls, under the current guest and
		// user ids.
		List<String> sortedChannels=new ArrayList<String>();
		for (RssChannelInfo channelInfo:channelList) {
			if (channelInfo != null) {
				sortedChannels.add(channelInfo.getName());
			}
		}
		int guest = SchoolPrefs.getGuestId(activity);
	    String userId = SchoolPrefs.getUserId(activity);
	    if (cacheStore != null) {
	    	cacheStore.saveChannelOrder(sortedChannels, guest, userId);
	    }
	}

	/**
	 * Set in onServiceConnected and cleared by releaseCloudService; every use checks it for null.
	 */
	RssCloudBinder cloudBinder;
    private RssCloudListener cloudListener;
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		cloudBinder = (RssCloudBinder) service;
		if (cloudBinder != null) {
			// Listens for cloud updates. As in onResume, a sync runs only for user-type logins.
			cloudListener = new CloudSyncListener(this);
			cloudBinder.addListener(cloudListener);
			if (SchoolPrefs.getLoginType(activity) == SchoolPrefs.LOGIN_TYPE_USER) {
				cloudBinder.sync();
			}
		}
	}
    
	@Override
	public void onServiceDisconnected(ComponentName name) {
		releaseCloudService();
	}
	
	/**
	 * Called on disconnect and in onDestroy. It clears the binder and listener only when both are
	 * set.
	 */
	private void releaseCloudService() {
		LogUtil.log(tag, "onServiceDisconnected");
		if (cloudBinder != null && cloudListener != null) {
			cloudBinder.removeListener(cloudListener);
			cloudBinder = null;
			cloudListener = null;
		}
	}
	
	@Override
	public void onIndicatorClick(int position) {
		// A tapped indicator jumps the pager to that screen.
		scrollPager.setToScreen(position);
	}

	@Override
	public void onIndicatorSelected(int position) {
		
	}

	@Override
	public int getPageCount() {
		// Indicators learn the page count from the pager.
		return scrollPager.getTotalPage();
	}

}
