/*
 * Fills shared static settings when the class first loads, then starts the app's bookshelf, login
 * and push services on process start. The static block writes paths, action names, user agents and
 * content URIs into ConstantModule, ApplicationConfig and other config classes whose fields other
 * code reads. Within it, order matters: homeFolder must be set before the paths built from it, and
 * provider_package_name before the URIs. onCreate enables strict mode, runs the base setup,
 * installs the bookshelf callback, downgrades any saved login to offline and only then registers
 * for push, so push sees the adjusted mode.
 */
package com.gartetor;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;

import com.baidu.android.pushservice.PushService;
import com.baidu.push.PushConfig;
import com.baidu.push.PushMessageManager;
import com.baidu.push.PushSharedPreferences;
import com.elnoren.bookshelf.BookShelfManager;
import com.elnoren.core.util.AppGlobalConfig;
import com.elnoren.core.util.StrictModeUtil;
import com.elnoren.other.document.Global;
import com.elnoren.other.util.ConstantModule;
import com.elnoren.util.StatWrapper;
import com.gartetor.util.L;
import com.elnoren.video.util.VideoModuleConfig;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.logic.PushProxy;
import com.gartetor.scholarship.ScholarshipConfig;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.util.ProductConfig;
import com.gartetor.weibo.WeiboApplicationConfig;

import java.io.File;

public class GarteTorRoboApplication extends BaseRoboApplication {

	private static final String TAG = GarteTorRoboApplication.class.getSimpleName();
	
	static {
		ProductConfig.clientType = "androidphone";
		
		ApplicationConfig.isShowNewsNavigationActivity = true;
		ApplicationConfig.isVisibleHomeButton = false;
		
		ConstantModule.isLibrary = false;
		ConstantModule.isReisterShuCangShow = true;
		
		WeiboApplicationConfig.APP_DOWNLOAD_URL = "http://mc.m.5read.com/apis/other/apk.jspx?apkid=com.belvoro";
		WebInterfaces.BELVORO_DOWNLOAD_URL = "http://mc.m.5read.com/apis/other/apk.jspx?apkid=com.belvoro";
		ScholarshipWebInterfaces.BELVORO_DOWNLOAD_URL = "http://mc.m.5read.com/apis/other/apk.jspx?apkid=com.belvoro";
		
		// PathUtil, USER_ROOT_DIR and videoFolderPath are all built from this folder further down,
		// so it has to be assigned first.
		ConstantModule.homeFolder = new File(Environment.getExternalStorageDirectory(), "elnoren/iLibrary");
		PathUtil.homeFolerPath = ConstantModule.homeFolder.getAbsolutePath();
		
		ConstantModule.USER_AGENT = "SSREADER/3.9.4.2010_ANDROID_2.6";
		ConstantModule.SS_VER = "android2.2_SSREADER/4.0.0.0001";
		// Every content URI below uses this value as its authority, so it must be set before them.
		ConstantModule.provider_package_name = "com.gartetor.dao";
		
		ApplicationConfig.SelectSchoolAction = "com.gartetor.school.SchoolDistrictActivity";
		ApplicationConfig.isUpdateVersion = true;
		ApplicationConfig.loadNextPageAction = "com.belvoro.loadNextPageAction";
		ApplicationConfig.notifyDataAction = "com.belvoro.notifyDataAction";
		
		ScholarshipConfig.isAddResourceToFavorite = true;
		
		ConstantModule.ReaderExAction = "com.gartetor.reader.ReaderEx";
		ConstantModule.packageName = "com.belvoro";
		ConstantModule.PathRequestActivityAction = "com.elnoren.pathserver.PathRequestActivity";
	
		ConstantModule.BookShelfAction = "com.elnoren.bookshelf.BookShelf";
		ConstantModule.HttpServerAction = "com.gartetor.HttpAsyncService";
		ConstantModule.BookDownloadManagerAction = "com.gartetor.SsreaderBookDownloadManager";
		// Copies whatever BookShelfAction holds at this point, so it must stay after that
		// assignment.
		ConstantModule.HostActivityAction = ConstantModule.BookShelfAction;
		ConstantModule.RSSDownloadServiceAction = "com.gartetor.logic.RssDownloadService";
		
		ConstantModule.SettingsActivityAction = "com.elnoren.widget.SettingsActivity";
		ConstantModule.SettingsActivityItemAccount = 0;
		
		// Each URI is the content scheme, provider_package_name and a path; the by-id variants end
		// in a slash, unlike the list URIs.
		ConstantModule.BooksProviderModel_ALL_BOOKS_URI = Uri.parse("content://"
				+ ConstantModule.provider_package_name + "/books");
		ConstantModule.BooksProviderModel_BOOK_BY_ID_URI = Uri.parse("content://"
				+ ConstantModule.provider_package_name + "/book/");
		ConstantModule.BooksProviderModel_BOOK_BY_PATH_URI = Uri.parse("content://"
				+ ConstantModule.provider_package_name + "/bookpath");
		
		ConstantModule.ShlefProviderModel_ALL_BOOKS_URI_S = Uri.parse("content://"
				+ ConstantModule.provider_package_name + "/shelf/simple/books");
		ConstantModule.ShlefProviderModel_BOOK_BY_ID_URI_S = Uri.parse("content://"
				+ ConstantModule.provider_package_name + "/shelf/simple/book/");
		
		ConstantModule.ShlefProviderModel_ALL_BOOKS_URI = Uri.parse("content://"
				+ ConstantModule.provider_package_name + "/shelf/books");
		ConstantModule.ShlefProviderModel_BOOK_BY_ID_URI = Uri.parse("content://"
				+ ConstantModule.provider_package_name + "/shelf/book/");
		ConstantModule.USER_ROOT_DIR = ConstantModule.homeFolder.getAbsolutePath() + "/Users/";
		
		ConstantModule.isAutoRetryDownload = false;
		
		VideoModuleConfig.videoFolderPath = ConstantModule.homeFolder.getAbsolutePath() + "/video";
		
		PushConfig.APP_MAIN_ACTIVITY = "com.gartetor.ui.Logo";
		StatWrapper.proxy = com.gartetor.util.StatWrapper.class;
		
		AppGlobalConfig.STARTACTIVITY = "com.belvoro.startactivity";
		AppGlobalConfig.STOPACTIVITY = "com.belvoro.stopactivity";
		
		// Adds the device model, SDK level and release string in parentheses after a fixed prefix.
		USER_AGENT = "SSREADER/3.9.4.2010_ANDROID_2.2(" + Build.MODEL + ","
				+ Build.VERSION.SDK + "," + Build.VERSION.RELEASE + ")";
	}
	
	/**
	 * A blank final, so the static block must assign it exactly once.
	 */
	public final static String USER_AGENT;
	
	@Override
	public void onCreate() {
		// Enabled before super.onCreate so the base class's startup work already runs under strict
		// mode.
		StrictModeUtil.enableStrictMode();
		
		super.onCreate();
		L.i(TAG, "GarteTorRoboApplication onCreate");
		initBookShelf();
		// A login stored by an earlier run has no session yet: it is offline until logged in again.
		if (SaveLoginInfo.getMode(this) != SaveLoginInfo.UNLOGIN) {
			SaveLoginInfo.saveMode(this, SaveLoginInfo.LOGIN_OFFLINE);
		}
		// Runs after the mode downgrade above, so a saved login reaches this as LOGIN_OFFLINE
		// while UNLOGIN stays UNLOGIN.
		initPushService();
	}
	
	private void initPushService() {
		// With OPEN_PUSH false, no service is started and no client is added or cancelled.
		if(PushConfig.OPEN_PUSH){
			Intent push = new Intent(this, PushService.class);
			startService(push);
			PushMessageManager pushMessageManager = PushMessageManager.getIntstance();
			PushProxy pushProxy = new PushProxy();
			pushMessageManager.setPushActionListener(pushProxy);
			// The stored bound flag keeps later launches from binding again.
			if(!PushSharedPreferences.isBound(this)){
				pushMessageManager.bind(this.getApplicationContext());
			}
			// Any mode other than UNLOGIN counts as logged in; the client is added only while no
			// earlier add is recorded as successful.
			if(SaveLoginInfo.getMode(this) != SaveLoginInfo.UNLOGIN && 
					!pushProxy.checkAddClientSuccess(this)){
				L.i(TAG, "addClient");
				pushProxy.addClient(this.getApplicationContext());
			}else if(SaveLoginInfo.getMode(this) == SaveLoginInfo.UNLOGIN){
				if(!pushProxy.checkFirstAddClientSuccess(this)){
					// Cookies are cleared before the first registration, so it is sent without
					// stored web cookies.
					CookieManager.getInstance().removeAllCookie();
					pushProxy.addClientForFirst(this.getApplicationContext());
					L.i(TAG, "addClientForFirst");
				}else if(pushProxy.checkAddClientSuccess(this) && 
						!pushProxy.checkCancelClientSuccess(this)){
					L.i(TAG, "cancelClient");
					pushProxy.cancelClient(this.getApplicationContext());
				}
			}
		}
	}

	private void initBookShelf() {
		BookShelfManager bookShelfManager = BookShelfManager.getInstance();
		bookShelfManager.setCallBack(new BookShelfActionCallBackInstance());
	}

	/**
	 * Reads the installed versionName; if the lookup throws, the stack trace is printed and
	 * Global.localVerName keeps its previous value.
	 */
	@Override
	protected void initGlobalVariables() {
		try {
			Global.localVerName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void exit() {
		// Exit statistics are recorded before super.exit runs the base shutdown.
		com.gartetor.util.StatWrapper.onExitApplication(getApplicationContext());
		super.exit();
	}
}
