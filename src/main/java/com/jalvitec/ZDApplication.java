/*
 * Sets the app-wide configuration in a static block, so the values are in place when the class is
 * loaded, before the application instance runs. Several values are built from ones set earlier in
 * the same block. Because of that, the order of these statements matters.
 */
package com.jalvitec;

import android.net.Uri;
import android.os.Environment;

import com.elnoren.core.util.ActivityBroadcast;
import com.elnoren.share.ShareConfig;
import com.elnoren.util.AppConfig;
import com.elnoren.util.ClassConfig;
import com.elnoren.video.util.VideoConfig;
import com.gartetor.AppSettings;
import com.gartetor.BaseApplication;
import com.gartetor.push.PushConfig;
import com.gartetor.scholarship.ScholarshipConfig;
import com.gartetor.util.AppUtil;
import com.gartetor.util.VersionInfo;
import com.gartetor.weibo.WeiboConfig;

import java.io.File;

public class ZDApplication extends BaseApplication {
	static {
		VersionInfo.versionName = "6.2.8";
        VersionInfo.appType = 1;
        VersionInfo.clientType = "androidphone";
        
        AppSettings.guideEnabled = false;
        AppSettings.debugEnabled = false;
        AppConfig.readerEnabled = true;
        WeiboConfig.apkUrl = "http://mc.m.books.example/apis/other/apk.jspx?apkid=com.jalvitec";
        AppConfig.appDirName = "elnoren/jalvitec";
        // appDir lives under external storage, and usersPath and videoDir below are built from it.
        // It must be set before either of them.
        AppConfig.appDir = new File(Environment.getExternalStorageDirectory(), AppConfig.appDirName);


        AppConfig.userAgent = "SSREADER/3.9.4.2010_ANDROID_2.6";
        AppConfig.readerUserAgent = "android2.2_SSREADER/4.0.0.0001";
        
        AppConfig.authority = "com.jalvitec.dao";

        AppSettings.pagingEnabled = true;
        AppSettings.loadNextPageAction = "com.jalvitec.loadNextPageAction";
        AppSettings.notifyDataAction = "com.jalvitec.notifyDataAction";
        ScholarshipConfig.downloadEnabled= true;
        AppConfig.readerClassName  = "com.jalvitec.reader.ReaderEx";
        AppConfig.packageName= "com.jalvitec";
        AppConfig.pathRequestClassName  = "com.jalvitec.PathRequestActivity";
        AppConfig.bookShelfClassName = "com.jalvitec.BookShelf";

        AppConfig.httpServiceClassName  = "com.jalvitec.HttpAsyncService";
        AppConfig.downloadManagerClassName = "com.jalvitec.SsreaderBookDownloadManager";
        AppConfig.uploadManagerClassName  = "com.jalvitec.SsreaderBookUploadManager";
        
        // The home screen is the bookshelf class, so bookShelfClassName has to be assigned first.
        AppConfig.homeClassName = AppConfig.bookShelfClassName;
        AppConfig.rssServiceClassName  = "com.jalvitec.logic.RssDownloadService";
        AppConfig.booksUri  = Uri.parse("content://" + AppConfig.authority + "/books");
        AppConfig.bookUri = Uri.parse("content://" + AppConfig.authority + "/book/");
        AppConfig.bookPathUri = Uri.parse("content://" + AppConfig.authority + "/bookpath");

        AppConfig.bookMd5Uri = Uri.parse("content://" + AppConfig.authority + "/book/md5/");
        AppConfig.shelfSimpleBooksUri = Uri.parse("content://" + AppConfig.authority + "/shelf/simple/books");
        AppConfig.shelfSimpleBookUri = Uri.parse("content://" + AppConfig.authority + "/shelf/simple/book/");
        AppConfig.shelfBooksUri = Uri.parse("content://" + AppConfig.authority + "/shelf/books");
        AppConfig.shelfBookUri = Uri.parse("content://" + AppConfig.authority + "/shelf/book/");
        // usersPath ends with a slash, so callers can append a name directly.
        AppConfig.usersPath = AppConfig.appDir.getAbsolutePath() + "/Users/";
        
        AppConfig.logEnabled = false;
        
		AppConfig.pushEnabled = true;

        ShareConfig.appKey = "";
        VideoConfig.videoDir = AppConfig.appDir.getAbsolutePath() + "/video";

        PushConfig.mainActivityClassName = "com.gartetor.ui.MainActivity";

        AppSettings.loginActivityClassName = "com.jalvitec.ZDLoginActivity";

        // The shared code gets the helper class as a Class object rather than by name.
        ClassConfig.utilClass = AppUtil.class;
        ActivityBroadcast.startAction  = "com.jalvitec.startactivity";
        ActivityBroadcast.stopAction   = "com.jalvitec.stopactivity";
        
        ScholarshipConfig.webViewerEnabled = true;
        // Resolves to "com.jalvitec.WebAppViewer".
        ScholarshipConfig.webAppViewerClassName = AppConfig.packageName + ".WebAppViewer";
	}
}
