/*
 * Builds the home screen's grid of seven channel tiles plus my-library, scan and settings buttons,
 * and sends each tap to an activity, a web page or the host's sliding menu. The click handler, the
 * login listener, the main-thread handler and the connectivity receiver share the flags
 * isTryLogin, isLoginError and isPaused, along with the saved login mode. A network reconnect and
 * a retry after a failed login both post LOGIN to the handler, which runs loginBackground.
 * onAttach must find a host implementing the listener interface, and onActivityCreated must set
 * the context, DAOs and receiver before taps or broadcasts use them; onDestroy undoes the listener
 * and receiver registrations.
 */
package com.belvoro.zheda;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetor.ApplicationConfig;
import com.gartetor.scholarship.ScholarshipManager;
import com.gartetor.school.LoginHelper;
import com.gartetor.school.LoginStateListener;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.dao.SqliteAreaDao;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.ui.CaptureISBNLoading;
import com.gartetor.ui.ScholarshipActionCallbackImpl;
import com.gartetor.util.SaveOpdsLoginInfo;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.google.zxing.client.android.CaptureActivity2;
import com.belvoro.document.DrawableResourceAndNameInfo;
import com.jalvitec.R;

import java.util.ArrayList;
import java.util.List;

public class ZheDaGridFragment extends Fragment implements View.OnClickListener {
	
	private static final String TAG = ZheDaGridFragment.class.getSimpleName();
	
	private static final String SEARCH_URL = "http://search.library.example";
	private static final String LIBRARY_SEARCH_URL = "http://m1.library.example:8080/sms/opac/search/showiphoneSearch.action";
	private static final String INFO_ZONE_URL = "http://m1.library.example:8080/sms/opac/user/equipmentState.action?xc=4";
	private static final String DATA_NAVIGATION_URL = "http://m1.library.example:8080/sms/navigation/resourcesAll.action";
	private static final String NOTIFICATION_URL = "http://m1.library.example:8080/sms/opac/news/showNoticeList.action?xc=4";
	private static final String MY_LIBRARY_URL = "http://m1.library.example:8080/sms/opac/user/getMyLibrary.action?sn=%s&xc=4";
	
	/**
	 * Request codes let onActivityResult tell a barcode-scan result apart from a library-search
	 * result.
	 */
	private static final int CAPTURE_REQUEST_CODE = 0;
	private static final int LIBRARY_SEARCH_REQUEST_CODE = 1;
	
	/**
	 * Set in onPause and cleared in onResume, so toasts from login failures and network loss only
	 * appear while this fragment is on screen.
	 */
	protected boolean isPaused;
	
	/**
	 * Null until onActivityCreated runs, so every method that uses it depends on that having
	 * happened first.
	 */
	private FragmentActivity context;
	
	/**
	 * Set in onAttach and cleared in onDetach; onClick dereferences it without a null check, so
	 * taps are only handled while attached.
	 */
	private OnShowSlidingMenuBarListener mCallback;
	
	/**
	 *  频道项
	 */
	private int[] mThumbIds = {
			R.drawable.channel_library_search,
			R.drawable.channel_database_navigation,
			R.drawable.channel_search,
			R.drawable.channel_info_zone,
			R.drawable.channel_scholarship,
			R.drawable.channel_notification,
			R.drawable.channel_read_and_listen
	};
	
	/**
	 * 频道项名称
	 */
	private String[] mThumbNames = {
			"馆藏查询",
			"数据库导航",
			"求是学术搜索",
			"空间预约",
			"超星中文搜索",
			"通知",
			"阅读／视听"
	};

	private static final int UPDATE_VERSION = 0;
	private static final int CHECK_VERSION = 1;
	
	/**
	 * 馆藏查询保存的状态
	 */
	private Bundle librarySearchSaveState;
	/**
	 * Kept as a field so onDestroy unregisters the same instance that registerNetworkReceiver
	 * registered.
	 */
	private ConnectionChangeReceiver mNetwrokReceiver;
	private static final int LOGIN = 2;
	
	/**
	 * Built without a Looper argument, so it runs on the thread that created the fragment; the
	 * broadcast receiver and pleaseLoginFirst both post LOGIN here to start logins from one place.
	 */
	private Handler applicationHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LOGIN:
				loginBackground();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Fetched lazily in loginBackground, which adds the listener only on that first fetch so it is
	 * not registered twice.
	 */
	private LoginHelper lgHelper;
	/**
	 * True from startLogin until the login finishes, fails or its info dialog is dismissed; it
	 * blocks a second login and makes pleaseLoginFirst show the logging-in message.
	 */
	protected boolean isTryLogin;
	/**
	 * Set on failure and consumed by pleaseLoginFirst, which clears it and posts exactly one
	 * retry.
	 */
	protected boolean isLoginError;
	private LoginStateListener loginStateListener = new LoginStateListener() {
		
		@Override
		public void updateUI(int method) {
			
		}
		
		@Override
		public void onCompeleteInfoDialogDismiss(int method) {
			// Dismissing the info dialog during an attempt counts as a failure, so the next gated
			// tap retries the login.
			if (isTryLogin) {
				isTryLogin = false;
				isLoginError = true;
			}
		}
		
		@Override
		public void loginStart(int method) {
		}
		
		@Override
		public void loginFinish(int method) {
			isTryLogin = false;
		}
		
		@Override
		public void loginError(int method, String message) {
			if (!isPaused) {
				ToastManager.showTextToast(context, "登录失败:" + message);
			}
			isTryLogin = false;
			isLoginError = true;
		}
	};
	private SqliteAreaDao areaDao;
	private SqliteSchoolsDao schoolDao;

	/**
	 * Returns a new fragment on every call; nothing is shared between instances.
	 */
	public static ZheDaGridFragment getInstance() 
	{
		return new ZheDaGridFragment();
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.activity_zheda ,container, false);
		
        // The index ties each tile to the same position in both the image and name arrays; for
        // example channelInfoZone gets index 3, so it shows channel_info_zone and the fourth name,
        // and onClick reuses mThumbNames[3] as its title.
        initItemView(view, R.id.channelLibrarySearch, 0);
		initItemView(view, R.id.channelDataNavigation, 1);
		initItemView(view, R.id.channelSearch, 2);
		initItemView(view, R.id.channelInfoZone, 3);
		initItemView(view, R.id.channelScholarShip, 4);
		initItemView(view, R.id.channelNotification, 5);
		initItemView(view, R.id.channelReadListen, 6);
		
		view.findViewById(R.id.channelMyLibrary).setOnClickListener(this);
		view.findViewById(R.id.channelScan).setOnClickListener(this);
		view.findViewById(R.id.channelSetting).setOnClickListener(this);
		
		return view;
	}
	
    /**
     * Expects each tile container to hold ivItemCover and tvItemTitle children, and makes the
     * container itself, not the image, the click target.
     */
    private void initItemView(View view, int parentViewRes, int i){
		View itemView = view.findViewById(parentViewRes);
		ImageView ivCover = (ImageView) itemView.findViewById(R.id.ivItemCover);
		ivCover.setImageResource(mThumbIds[i]);
		TextView tvItemTitle = (TextView) itemView.findViewById(R.id.tvItemTitle);
		tvItemTitle.setText(mThumbNames[i]);
		
		itemView.setOnClickListener(this);
    }
    
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
	
		// This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception.
        try {
            // A failed cast is rethrown with the activity's name, so a host that lacks the
            // interface fails at attach time rather than on the first tap.
            mCallback = (OnShowSlidingMenuBarListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnShowSlidingMenuBarListener");
        }
	}
	
	public void onDetach() 
	{
		super.onDetach();
		mCallback = null;
	}
	
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		
		// Must be set before registerNetworkReceiver and the DAO lookups below, which all use it.
		this.context = getActivity();
		
        // Installs a scholarship callback bound to the current activity on the shared manager
        // singleton.
        ScholarshipManager scholarshipManager = ScholarshipManager.getInstance();
        ScholarshipActionCallbackImpl scholarshipActionCallback = new ScholarshipActionCallbackImpl(getActivity());
        scholarshipManager.setScholarshipActionCallback(scholarshipActionCallback);

		areaDao = SqliteAreaDao.getInstance(context.getApplicationContext());
		schoolDao = SqliteSchoolsDao.getInstance(context);

 		List<DrawableResourceAndNameInfo> platformList = new ArrayList<DrawableResourceAndNameInfo>();
		for (int i = 0; i < mThumbIds.length; i++) {
			DrawableResourceAndNameInfo item = new DrawableResourceAndNameInfo();
			item.setDrawableResource(mThumbIds[i]);
			item.setName(mThumbNames[i]);
			platformList.add(item);
		}
        
        registerNetworkReceiver();
	}
	
	private void registerNetworkReceiver(){
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		mNetwrokReceiver = new ConnectionChangeReceiver();
		context.registerReceiver(mNetwrokReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Removing the listener stops the LoginHelper singleton from calling back into this
		// destroyed fragment; lgHelper stays null if no background login was ever attempted.
		if (lgHelper != null) {
			lgHelper.removeLoginStateListener(loginStateListener);
		}
		context.unregisterReceiver(mNetwrokReceiver);
		
		//清空书仓的opds登录信息
		SaveOpdsLoginInfo.saveOpdsShucangLoginInfo(context, "", "");
	}

	/**
	 * 判断是否已经登录过了
	 * @return 返回结果
	 */
	private boolean pleaseLoginFirst(){
		// Returns true only when the saved mode is neither UNLOGIN nor LOGIN_OFFLINE; the two
		// blocked modes show a prompt or a message instead, and the caller skips navigation.
		boolean login = true;
		if(SaveLoginInfo.getMode(context) == SaveLoginInfo.UNLOGIN){
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle(R.string.please_login).setMessage(R.string.please_login_msg)
			.setPositiveButton(com.gartetor.core.R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent();
					// The Yes button launches whatever activity handles the select-school-or-login
					// action.
					intent.setAction(ApplicationConfig.SelectSchoolOrLogin);
					startActivity(intent);
					context.overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom, R.anim.hold);
				}
			})
			.setNegativeButton(R.string.no, null)
			.create().show();
			login = false;
		}else if(SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_OFFLINE){
			if (isTryLogin) {
				ToastManager.showTextToast(context, com.belvoro.R.string.message_logging);
			} else if (isLoginError) {
				ToastManager.showTextToast(context, com.belvoro.R.string.message_relogging);
				isLoginError = false;
				applicationHandler.sendEmptyMessage(LOGIN);
			} else {
				// Offline with no login running and no recorded failure is reported as having no
				// network.
				ToastManager.showNoNetWorkMessage(context);
			}
			login = false;
		}
		return login;
	}
	
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {	
    	// A scan result with an ISBN opens the ISBN loading screen and records a scan event; a
    	// library-search result only keeps its savedState bundle in librarySearchSaveState.
    	if(requestCode == CAPTURE_REQUEST_CODE && data != null){
    		String isbn = data.getStringExtra("CaptureIsbn");
    		data.getBooleanExtra("inputIsbn", false);
    		if(isbn != null){
    			Intent intent = new Intent(context ,CaptureISBNLoading.class);
    			intent.putExtra("CaptureIsbn", isbn);
    			startActivity(intent);
    			StatWrapper.onScanBarcode(context);
    		}
    	}else if(requestCode == LIBRARY_SEARCH_REQUEST_CODE && data != null){
    		librarySearchSaveState = data.getBundleExtra("savedState");
    	}
    }

	private void loginBackground() {
		//本地有secure_cookie不用重写登录
		if (!isTryLogin && SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_OFFLINE) {
			if (lgHelper == null) {
				lgHelper = LoginHelper.getInstance();
				lgHelper.addLoginStateListener(loginStateListener);
			}
			SchoolInfo schoolInfo = schoolDao.get(SaveLoginInfo.getSchoolId(context));
			// With no stored school or area record, no login call is made, and none is marked as
			// running.
			if (schoolInfo != null) {
				AreaInfo areaInfo = areaDao.get(schoolInfo.getAreaId());
				if (areaInfo != null) {
					// Set before startLogin so that a LOGIN message arriving during the attempt
					// falls through the guard above.
					isTryLogin = true;
					lgHelper.startLogin(
							SaveLoginInfo.getUsername(context), 
							SaveLoginInfo.getPassword(context), 
							schoolInfo, 
							areaInfo, 
							context
						);
				}
			}
		}
	}
	
	@Override
	public void onPause() {
		// The flag is updated before super so it is already in place when the platform's pause
		// work runs.
		isPaused = true;
		super.onPause();
	}

	public void onResume()
	{
		isPaused = false;
		super.onResume();
	}
	
	public void onClick(View v) 
	{
		// While the host is not on its main screen, any tap only closes the sliding menu and opens
		// nothing.
		if(!mCallback.isMainScreen()){
			mCallback.onHideSlidingMenuBar();
		}else{
			int id = v.getId();
			
			// My library, scan and scholarship require a login through pleaseLoginFirst; settings,
			// read/listen and the web tiles open without one.
			if (id == R.id.channelMyLibrary) {
				if(pleaseLoginFirst()){
					Intent intent = new Intent(context, MyLibraryActivity.class);
					intent.putExtra("url", MY_LIBRARY_URL);
					intent.putExtra("title", getString(R.string.channel_my_library));
					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
				}
			}  else if (id == R.id.channelScan) {
				if(pleaseLoginFirst()){
					Intent intent = new Intent(context, CaptureActivity2.class);
					intent.putExtra("use_defualt_isbn_activity", true);
					// The scanner is started through the host activity with CAPTURE_REQUEST_CODE;
					// onActivityResult above matches that code.
					getActivity().startActivityForResult(intent, CAPTURE_REQUEST_CODE);
					getActivity().overridePendingTransition(com.gartetor.core.R.anim.slide_in_bottom, com.gartetor.core.R.anim.alpha_out);
				}
			} else if (id == R.id.channelSetting) {
				mCallback.onShowSlidingMenuBar();
			}else if(id == R.id.channelReadListen){
				Intent intent = new Intent(context, ReadListenActivity.class);
				intent.putExtra("title", mThumbNames[6]);
				startActivity(intent);
				getActivity().overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
			}else if(id == R.id.channelScholarShip){
				if(pleaseLoginFirst()){
					Intent intent = new Intent(context, ResourceChannelActivity.class);
					intent.putExtra("backupTitle", "首页");
					startActivity(intent);
					getActivity().overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
					StatWrapper.onOpenAcdemicResource(context);
				}
			}else {
				// The remaining tiles share one web-view screen and differ only in URL and title;
				// an id matching none of the branches leaves both extras null.
				Intent intent = new Intent(context, WebViewActivity.class);
				String url = null;
				String title = null;
				if (id == R.id.channelDataNavigation) {
					url = DATA_NAVIGATION_URL;
					title = mThumbNames[1];
				} else if (id == R.id.channelInfoZone) {
					url = INFO_ZONE_URL;
					title = mThumbNames[3];
				} else if (id == R.id.channelNotification) {
					url = NOTIFICATION_URL;
					title = mThumbNames[5];
				} else if (id == R.id.channelSearch) {
					url = SEARCH_URL;
					title = mThumbNames[2];
				} else if(id == R.id.channelLibrarySearch){
					url = LIBRARY_SEARCH_URL;
					title = mThumbNames[0];
					StatWrapper.onOpenLibraryCollectio(context);
				}
				intent.putExtra("url", url);
				intent.putExtra("title", title);
				intent.putExtra("useClientTool", 1);
				startActivity(intent);
				getActivity().overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
			}
		}
	}
	
	/**
	 * Moves the saved login mode as connectivity changes: on connect, LOGIN_OFFLINE triggers a
	 * background login, and LOGIN_OFFLINE_HASCOOKIE becomes LOGIN_ONLINE without a login call.
	 */
	private class ConnectionChangeReceiver extends BroadcastReceiver {
		private final String TAG = ConnectionChangeReceiver.class.getSimpleName();
		@Override
		public void onReceive(Context context, Intent intent) {
			ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// The disconnect branch requires both mobile and wifi info to be non-null and
			// disconnected, plus LOGIN_ONLINE mode and stored cookies; a device that reports null
			// for either network type never enters it.
			if ((mobNetworkInfo != null && mobNetworkInfo.isConnected()) || (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())) {
				if (SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_OFFLINE) {
					Log.i(TAG, "net work is connected, relogin");
					applicationHandler.sendEmptyMessage(LOGIN);
				} else if (SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_OFFLINE_HASCOOKIE) {
					SaveLoginInfo.saveMode(context, SaveLoginInfo.LOGIN_ONLINE);
				}
			} else if (mobNetworkInfo != null && !mobNetworkInfo.isConnected()
					&& wifiNetworkInfo != null && !wifiNetworkInfo.isConnected()
					&& SaveLoginInfo.getMode(context) == SaveLoginInfo.LOGIN_ONLINE
					&& isLocalHasCookie()) {
				Log.i(TAG, "net work is disconnected, set mode as off line");
				if (!isPaused) {
					ToastManager.showTextToast(context, R.string.message_network_disconnected);
				}
				// Marking the mode LOGIN_OFFLINE_HASCOOKIE here lets a later reconnect restore
				// LOGIN_ONLINE directly in the branch above.
				SaveLoginInfo.saveMode(context, SaveLoginInfo.LOGIN_OFFLINE_HASCOOKIE);
			}
		}
		private boolean isLocalHasCookie() {
			// Checks the WebView cookie store for any cookie at all, not for a particular session
			// cookie.
			return CookieManager.getInstance().hasCookies();
		}
	}
	
	/**
     * 包含activity必须实现这个接口
     */
    public interface OnShowSlidingMenuBarListener {
    	
        /**
         * onClick calls isMainScreen first to decide whether a tap navigates or only hides the
         * menu; the settings button calls onShowSlidingMenuBar.
         */
        public void onShowSlidingMenuBar();
        public void onHideSlidingMenuBar();
        public void setKeepPrimaryScreen(boolean keep);
        public boolean isMainScreen();
    }
}
