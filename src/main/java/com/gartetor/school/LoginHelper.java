package com.gartetor.school;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gartetor.WebInterfaces;
import com.gartetor.document.LoginResultInfo;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.util.JsonParser;
import com.gartetor.util.L;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Logs in to the school's library (OPAC account) on a worker thread and tells the registered
 * LoginStateListeners on the main thread.
 */
public class LoginHelper {
	private static final String TAG = LoginHelper.class.getSimpleName();
	/** The login with the library card (userType=0 of LOGIN_PARAM). */
	public static final int METHOD_OPAC = 0;

	private static final int LOGIN_START = 0;
	private static final int LOGIN_FINISH = 1;
	private static final int LOGIN_ERROR = 2;
	private static final int COMPLETE_INFO = 3;

	private static LoginHelper instance;

	private final List<LoginStateListener> listeners = new ArrayList<LoginStateListener>();

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			for (LoginStateListener listener : new ArrayList<LoginStateListener>(listeners)) {
				switch (msg.what) {
				case LOGIN_START:
					listener.loginStart(msg.arg1);
					break;
				case LOGIN_FINISH:
					listener.loginFinish(msg.arg1);
					listener.updateUI(msg.arg1);
					break;
				case LOGIN_ERROR:
					listener.loginError(msg.arg1, (String) msg.obj);
					break;
				case COMPLETE_INFO:
					listener.onCompeleteInfoDialogDismiss(msg.arg1);
					break;
				default:
					break;
				}
			}
		}
	};

	private LoginHelper() {
	}

	public static synchronized LoginHelper getInstance() {
		if (instance == null) {
			instance = new LoginHelper();
		}
		return instance;
	}

	public void addLoginStateListener(LoginStateListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeLoginStateListener(LoginStateListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Logs in with the library card number and password at the school's portal (the area's
	 * domains); on success the login is saved in SaveLoginInfo as LOGIN_ONLINE.
	 */
	public void startLogin(final String username, final String password, final SchoolInfo school,
			final AreaInfo area, Context context) {
		final Context appContext = context.getApplicationContext();
		handler.obtainMessage(LOGIN_START, METHOD_OPAC, 0).sendToTarget();
		new Thread() {
			@Override
			public void run() {
				WebInterfaces.resetInterfaces(area);
				String url = String.format(WebInterfaces.LOGIN_PARAM, school.getId(), encode(username), encode(password));
				LoginResultInfo result = JsonParser.getLoginResultInfo(url);
				L.i(TAG, "login " + username + " result " + result.getResult());
				if (result.getResult() == 1) {
					SaveLoginInfo.saveUser(appContext, username, password, school.getId());
					SaveLoginInfo.saveEmail(appContext, result.getEmail());
					SaveLoginInfo.saveMode(appContext, SaveLoginInfo.LOGIN_ONLINE);
					handler.obtainMessage(LOGIN_FINISH, METHOD_OPAC, 0).sendToTarget();
				} else if (result.getResult() == 2) {
					handler.obtainMessage(COMPLETE_INFO, METHOD_OPAC, 0).sendToTarget();
				} else {
					handler.obtainMessage(LOGIN_ERROR, METHOD_OPAC, 0, result.getErrorCode()).sendToTarget();
				}
			}
		}.start();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "utf-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
}
