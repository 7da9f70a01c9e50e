/*
 * Shows the logged-in user's name, school and email, and lets the user change the email or log
 * out. A new email is typed into a dialog and sent to the portal on a background thread. Back on
 * the UI thread, the handler saves it locally, shows it and broadcasts within this app, but only
 * when the portal's result is 1. Logging out changes only the saved mode and then leaves the
 * screen.
 */
package com.gartetor.ui.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartetor.R;
import com.gartetor.WebInterfaces;
import com.gartetor.document.PersonalInfoModifyResult;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.ui.BaseActivity;
import com.gartetor.util.JsonParser;
import com.gartetor.util.ToastManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The account of the logged-in user: name, school and email from SaveLoginInfo. Tapping the email
 * changes it at the portal; logging out sets the mode to UNLOGIN.
 */
@SuppressLint("HandlerLeak")
public class LoginInfoActivity extends BaseActivity implements View.OnClickListener {
	/** Broadcast after the email changed (MainActivity.EMAIL_MODIFY_SUCCESS). */
	private static final String EMAIL_MODIFY_SUCCESS = "email_modify_success";
	private static final int MODIFY_FINISH = 0;

	private TextView infoEmail;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MODIFY_FINISH:
				PersonalInfoModifyResult result = (PersonalInfoModifyResult) msg.obj;
				// A null result is reported as no network.
				if (result == null) {
					ToastManager.showNoNetWorkMessage(LoginInfoActivity.this);
				} else if (result.getResult() == 1) {
					String email = msg.getData().getString("email");
					SaveLoginInfo.saveEmail(LoginInfoActivity.this, email);
					infoEmail.setText(email);
					// setPackage limits the broadcast to receivers in this app.
					sendBroadcast(new Intent(EMAIL_MODIFY_SUCCESS).setPackage(getPackageName()));
					ToastManager.showTextToast(LoginInfoActivity.this, result.getMsg());
				} else {
					// Any other result shows the portal's message after a failure prefix, and the
					// stored email stays unchanged.
					ToastManager.showTextToast(LoginInfoActivity.this, "修改失败:" + result.getMsg());
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_info);
		((TextView) findViewById(R.id.infoName)).setText(SaveLoginInfo.getUsername(this));
		SchoolInfo school = SqliteSchoolsDao.getInstance(this).get(SaveLoginInfo.getSchoolId(this));
		((TextView) findViewById(R.id.infoSchool)).setText(school == null ? "" : school.getName());
		infoEmail = (TextView) findViewById(R.id.infoEmail);
		infoEmail.setText(SaveLoginInfo.getEmail(this));
		infoEmail.setOnClickListener(this);
		findViewById(R.id.btnLogout).setOnClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.infoEmail) {
			final EditText etEmail = new EditText(this);
			etEmail.setText(SaveLoginInfo.getEmail(this));
			new AlertDialog.Builder(this).setTitle("修改邮箱").setView(etEmail)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The text is trimmed and then sent as typed.
							modifyEmail(etEmail.getText().toString().trim());
						}
					}).setNegativeButton(android.R.string.cancel, null).create().show();
		} else if (id == R.id.btnLogout) {
			// Only the saved mode changes before leaving the screen.
			SaveLoginInfo.saveMode(this, SaveLoginInfo.UNLOGIN);
			onBackPressed();
		} else if (id == R.id.btnBack) {
			onBackPressed();
		}
	}

	private void modifyEmail(final String email) {
		new Thread() {
			@Override
			public void run() {
				// The email is URL-encoded before it goes into the url, and it fills the second of
				// the four slots.
				String url = String.format(WebInterfaces.PERSONAL_INFO_MODIFY_URL, "", encode(email), "", "");
				Message msg = handler.obtainMessage(MODIFY_FINISH, JsonParser.getPersonInfoModifyResult(url));
				// getData creates the bundle when the message has none, so putString always has a
				// bundle to write to.
				msg.getData().putString("email", email);
				msg.sendToTarget();
			}
		}.start();
	}

	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "utf-8");
		} catch (UnsupportedEncodingException e) {
			// Java requires every platform to support UTF-8, so this branch does not run in
			// practice; it would return the text unencoded.
			return s;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Logout, the back button and the system back key all end here, so each exit plays the
		// same hold and slide-out-bottom animation.
		overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
	}
}
