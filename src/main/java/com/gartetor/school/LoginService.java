package com.gartetor.school;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.gartetor.ApplicationConfig;
import com.gartetor.school.dao.SqliteAreaDao;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.util.L;

/**
 * Checks before a screen that needs the library login: a user who never logged in is sent to the
 * login screen, a user whose stored login is offline is logged in again in the background.
 * Screens follow the login through LoginStateListeners (LoginHelper's).
 */
public class LoginService extends Service {
	private static final String TAG = LoginService.class.getSimpleName();
	public static final String ACTION = "com.gartetor.school.LoginService";

	private final LoginServiceBinder binder = new LoginServiceBinder();
	/** A background login is running. */
	private boolean logging;

	private final LoginStateListener loginEnd = new LoginStateListener() {
		@Override
		public void loginStart(int method) {
		}

		@Override
		public void loginFinish(int method) {
			logging = false;
		}

		@Override
		public void loginError(int method, String message) {
			logging = false;
		}

		@Override
		public void updateUI(int method) {
		}

		@Override
		public void onCompeleteInfoDialogDismiss(int method) {
			logging = false;
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		LoginHelper.getInstance().addLoginStateListener(loginEnd);
	}

	@Override
	public void onDestroy() {
		LoginHelper.getInstance().removeLoginStateListener(loginEnd);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	/** Logs the offline user in again with the stored card number and password. */
	private void loginBackground(Context context) {
		if (logging) {
			return;
		}
		SchoolInfo school = SqliteSchoolsDao.getInstance(context).get(SaveLoginInfo.getSchoolId(context));
		AreaInfo area = school == null ? null : SqliteAreaDao.getInstance(context).get(school.getAreaId());
		if (area == null) {
			L.e(TAG, "no school or area stored for the background login");
			return;
		}
		logging = true;
		LoginHelper.getInstance().startLogin(SaveLoginInfo.getUsername(context),
				SaveLoginInfo.getPassword(context), school, area, context);
	}

	public class LoginServiceBinder extends Binder {

		/**
		 * True when the user has to log in first: the login screen is opened and its result comes
		 * to the activity's onActivityResult under requestCode. An offline user is logged in again
		 * in the background (false).
		 */
		public boolean checkNeedLogin(Activity activity, int requestCode) {
			if (SaveLoginInfo.getMode(activity) == SaveLoginInfo.UNLOGIN) {
				activity.startActivityForResult(new Intent(ApplicationConfig.SelectSchoolOrLogin), requestCode);
				return true;
			}
			return checkNeedLogin(activity, false);
		}

		/**
		 * Like checkNeedLogin(activity, requestCode) without a result; the login screen opens only
		 * when showLogin.
		 */
		public boolean checkNeedLogin(Activity activity, boolean showLogin) {
			int mode = SaveLoginInfo.getMode(activity);
			if (mode == SaveLoginInfo.UNLOGIN) {
				if (showLogin) {
					activity.startActivity(new Intent(ApplicationConfig.SelectSchoolOrLogin));
				}
				return true;
			}
			if (mode == SaveLoginInfo.LOGIN_OFFLINE) {
				loginBackground(activity);
			}
			return false;
		}

		public void addLogoinStateListener(LoginStateListener listener) {
			LoginHelper.getInstance().addLoginStateListener(listener);
		}

		public void removeLoginStateListener(LoginStateListener listener) {
			LoginHelper.getInstance().removeLoginStateListener(listener);
		}
	}
}
