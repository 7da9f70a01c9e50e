package com.gartetor.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gartetor.WebInterfaces;
import com.gartetor.dao.RssSharedData;
import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.logic.RssCloudService;
import com.gartetor.school.LoginHelper;
import com.gartetor.school.LoginService;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.dao.SqliteAreaDao;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.widget.ScrollPager;
import com.jalvitec.UiWait;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Test helper: the school and user of the subscription home, and the home itself. */
class SubscriptionHome {
	static final String OPAC = "http://m1.library.example:8080/sms/opac/search/showiphoneSearch.action";

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * School 656 (area 1) and its user with the login mode, the school's home apps already
	 * fetched (so that the home does not reload when they come); no covers on the device.
	 */
	static void user(String username, String password, int mode) throws InterruptedException {
		SqliteSchoolsDao.getInstance(app()).insertOrUpdate(new SchoolInfo(656, "测试大学图书馆", "", OPAC, "", 1, 100, "", "", "", ""));
		SqliteAreaDao.getInstance(app()).insertOrUpdate(new AreaInfo(1, "", "测试大学图书馆", WebInterfaces.DOMAIN, WebInterfaces.BOOK_DOMAIN,
				WebInterfaces.ENG_DOMAIN, WebInterfaces.JOUR_DOMAIN, WebInterfaces.NP_DOMAIN, WebInterfaces.QW_DOMAIN, WebInterfaces.WAP_DOMAIN));
		SaveLoginInfo.saveUser(app(), username, password, 656);
		SaveLoginInfo.saveMode(app(), mode);
		delete(new File(PathUtil.getLocalSiteCoverPath("x")).getParentFile());
		LoginHelper.getInstance().getWebAppString(656, username, app());
		UiWait.until(() -> RssSharedData.getWebAppString(app()) != null);
	}

	/** Lets the screen lay out and draw. */
	static void settle() {
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
	}

	private static void delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			files[i].delete();
		}
	}

	static void subscribe(String siteId, String name, int resourceType) {
		RssCollectionsInfo info = new RssCollectionsInfo();
		info.setSiteId(siteId);
		info.setName(name);
		info.setResourceType(resourceType);
		info.setSchoolId(656);
		info.setOwner(SaveLoginInfo.getUsername(app()));
		SqliteCollectionsDao.getInstance(app()).insert(info);
	}

	/**
	 * Starts MainActivity as Logo does. Robolectric starts and binds no service: the two services
	 * the fragment binds are created here and their binders handed to bindService, as the system
	 * does on a device.
	 */
	static ActivityController<MainActivity> open(Intent intent) {
		bind(RssCloudService.class, Robolectric.buildService(RssCloudService.class).create().get().onBind(null));
		bind(LoginService.class, Robolectric.buildService(LoginService.class).create().get().onBind(null));
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	static ActivityController<MainActivity> open() {
		return open(new Intent(app(), MainActivity.class));
	}

	private static void bind(Class<?> service, android.os.IBinder binder) {
		shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent(app(), service),
				new ComponentName(app(), service), binder);
	}

	static ScrollPager grid(MainActivity activity) {
		return (ScrollPager) activity.findViewById(com.belvoro.R.id.vpSubscriptions);
	}

	/** The grid cell showing the name, or null. */
	static View cell(MainActivity activity, String name) {
		ScrollPager grid = grid(activity);
		for (int i = 0; i < grid.getChildCount(); i++) {
			TextView title = (TextView) grid.getChildAt(i).findViewById(com.jalvitec.R.id.tvItemTitle);
			if (name.equals(title.getText().toString())) {
				return grid.getChildAt(i);
			}
		}
		return null;
	}

	/** The names of the grid's cells, in their order. */
	static String names(MainActivity activity) {
		StringBuilder names = new StringBuilder();
		ScrollPager grid = grid(activity);
		for (int i = 0; i < grid.getChildCount(); i++) {
			names.append(names.length() == 0 ? "" : ",").append(
					((TextView) grid.getChildAt(i).findViewById(com.jalvitec.R.id.tvItemTitle)).getText());
		}
		return names.toString();
	}
}
