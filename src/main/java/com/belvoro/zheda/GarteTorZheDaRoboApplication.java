/*
 * Sets process-wide configuration for the shared library modules in a static initializer, which
 * runs once when the class is loaded and before any instance's onCreate. It covers the client
 * type, storage folders under external storage, activity action strings, content provider URIs,
 * feature flags and download URLs. Several values are derived from ones assigned earlier in the
 * block (the home folder, packageName, BookShelfAction), so the order of assignments matters.
 * onCreate stores the application instance in a static field that getContext hands out to the rest
 * of the code.
 */
package com.belvoro.zheda;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.baidu.push.PushConfig;
import com.elnoren.core.util.AppGlobalConfig;
import com.elnoren.other.util.ConstantModule;
import com.elnoren.video.document.AudioActionModule;
import com.elnoren.video.util.VideoModuleConfig;
import com.gartetor.ApplicationConfig;
import com.gartetor.GarteTorRoboApplication;
import com.gartetor.WebInterfaces;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.scholarship.ScholarshipConfig;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.util.ProductConfig;
import com.gartetor.weibo.WeiboApplicationConfig;

import java.io.File;

public class GarteTorZheDaRoboApplication extends GarteTorRoboApplication {
	/**
	 * Assigned only at the end of the static block, from the device model, SDK and release
	 * strings, so it differs per device.
	 */
	public static final String USER_AGENT;

	/**
	 * Holds the running application instance; it is null until onCreate has run.
	 */
	private static Context context;

	static {
		ProductConfig.clientType = "androidphone";
		ProductConfig.version = "5.1.4";

		PushConfig.OPEN_PUSH = false;

		// 应用包名
		ConstantModule.packageName = "com.jalvitec";

		// Books_Database的名称
		ConstantModule.provider_package_name = "com.fanzhouzheda.dao";

		// 判定文件系统布局
		ConstantModule.homeFolder = new File(Environment.getExternalStorageDirectory(), "elnoren/iLibraryzheda");

		// PathUtil and the video folder are both derived from homeFolder, so homeFolder must be
		// assigned before these lines.
		PathUtil.homeFolerPath = ConstantModule.homeFolder.getAbsolutePath();

		VideoModuleConfig.videoFolderPath = ConstantModule.homeFolder.getAbsolutePath() + "/video";

		// 用户存储目录
		ConstantModule.USER_ROOT_DIR = ConstantModule.homeFolder.getAbsolutePath() + "/Users/";
		// A fixed string, unlike this class's own USER_AGENT, which appends device details.
		ConstantModule.USER_AGENT = "SSREADER/3.9.4.2010_ANDROID_2.6";
		ConstantModule.SS_VER = "android2.2_SSREADER/4.0.0.0001";

		// Activity Action
		ConstantModule.ReaderExAction = "com.fanzhouzheda.reader.ReaderEx";

		ConstantModule.PathRequestActivityAction = "com.fanzhouzheda.pathserver.PathRequestActivity";

		// HostActivityAction copies this value below, so it must be set first; this makes the
		// bookshelf the default activity.
		ConstantModule.BookShelfAction = "com.zheda.bookshelf.BookShelf";

		ConstantModule.HttpServerAction = "com.fanzhouzheda.HttpAsyncService";

		ConstantModule.BookDownloadManagerAction = "com.fanzhouzheda.SsreaderBookDownloadManager";

		// 默认打开Activity
		ConstantModule.HostActivityAction = ConstantModule.BookShelfAction;

		// RSS后台下载服务
		ConstantModule.RSSDownloadServiceAction = "com.fanzhouzheda.logic.RssDownloadService";

		// content provider for db
		ConstantModule.BooksProviderModel_ALL_BOOKS_URI = Uri.parse("content://com.fanzhouzheda.dao/books");
		// The by-id URIs end in "/" so that a book id can be appended; every URI here uses the
		// same authority as provider_package_name.
		ConstantModule.BooksProviderModel_BOOK_BY_ID_URI = Uri.parse("content://com.fanzhouzheda.dao/book/");

		ConstantModule.ShlefProviderModel_ALL_BOOKS_URI_S = Uri.parse("content://com.fanzhouzheda.dao/shelf/simple/books");
		ConstantModule.ShlefProviderModel_BOOK_BY_ID_URI_S = Uri.parse("content://com.fanzhouzheda.dao/shelf/simple/book/");

		ConstantModule.ShlefProviderModel_ALL_BOOKS_URI = Uri.parse("content://com.fanzhouzheda.dao/shelf/books");
		ConstantModule.ShlefProviderModel_BOOK_BY_ID_URI = Uri.parse("content://com.fanzhouzheda.dao/shelf/book/");
		
		ApplicationConfig.isVisibleSelectStyle = false;
		// Points the library's select-school-or-login step at this package's LoggingActivity.
		ApplicationConfig.SelectSchoolOrLogin = "com.belvoro.zheda.LoggingActivity";
		ApplicationConfig.isUpdateVersion = false;
		ApplicationConfig.isShowNewsNavigationActivity = false;
		
		ScholarshipConfig.isUseAction4TitledWebviewer = true;
		ScholarshipConfig.titledWebviewerAction = "com.fanzhouzheda.WebViewActivity";
		
		AppGlobalConfig.STARTACTIVITY = "com.jalvitec.startactivity";
		AppGlobalConfig.STOPACTIVITY = "com.jalvitec.stopactivity";
		
		//改变音频action默认的包名
		 AudioActionModule.PAUSE_ACTION = ConstantModule.packageName+".audioservice.pause" ;
		 // Built from packageName, so packageName must be set earlier, e.g.
		 // "com.jalvitec.audioservice.play".
		 AudioActionModule.PLAY_ACTION = ConstantModule.packageName+".audioservice.play" ;
		
		// All three download URLs are set to the same address, so the Weibo, web and scholarship
		// modules link to one download page.
		WeiboApplicationConfig.APP_DOWNLOAD_URL= "http://downloads.example/apis/other/apk.jspx?apkid=com.jalvitec";
		
		//修改下载链接
		WebInterfaces.BELVORO_DOWNLOAD_URL = "http://downloads.example/apis/other/apk.jspx?apkid=com.jalvitec";
		ScholarshipWebInterfaces.BELVORO_DOWNLOAD_URL = "http://downloads.example/apis/other/apk.jspx?apkid=com.jalvitec";

		// Built from Build.MODEL, Build.VERSION.SDK and Build.VERSION.RELEASE; a model "X1" on SDK
		// "19", release "4.4" gives "SSREADER/3.9.4.2010_ANDROID_2.2(X1,19,4.4)".
		USER_AGENT = "SSREADER/3.9.4.2010_ANDROID_2.2(" + Build.MODEL + "," + Build.VERSION.SDK + ","
				+ Build.VERSION.RELEASE + ")";
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set after super.onCreate, so the base class's setup has finished before the instance is
		// published.
		context = this;
	}

	/**
	 * Returns null if called before the application's onCreate, for example from code that runs
	 * during the static block.
	 */
	public static Context getContext() {
		return context;
	}
}
