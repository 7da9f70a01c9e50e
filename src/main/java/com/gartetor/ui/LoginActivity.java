/*
 * Collects a library card number and password and hands them, with the subclass's school and
 * portal, to the shared LoginHelper. The helper's listener callbacks then drive the screen.
 * loginStart shows the spinner and locks the button, while loginError and a dismissed
 * complete-info dialog unlock it again. loginFinish returns RESULT_OK and closes. The screen adds
 * itself as a listener in onCreate and removes itself in onDestroy, so the two calls must stay
 * paired.
 */
package com.gartetor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.elnoren.core.util.StringUtil;
import com.gartetor.R;
import com.gartetor.school.LoginHelper;
import com.gartetor.school.LoginStateListener;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.util.ToastManager;

/**
 * Login to the library of the school that getSchoolInfo() names (at the portal of
 * getAreaInfo()) with the library card number and password. Finishes with RESULT_OK once logged
 * in; a failure is shown and the screen stays.
 */
public abstract class LoginActivity extends BaseActivity implements View.OnClickListener, LoginStateListener {
	protected Button btnBack;
	private EditText etAccount;
	private EditText etPassword;
	private Button btnLogin;
	private View pbLoginWait;
	private LoginHelper loginHelper;

	protected abstract SchoolInfo getSchoolInfo();

	protected abstract AreaInfo getAreaInfo();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		btnBack = (Button) findViewById(R.id.btnBack);
		etAccount = (EditText) findViewById(R.id.etAccount);
		etPassword = (EditText) findViewById(R.id.etPassword);
		btnLogin = (Button) findViewById(R.id.btnLogin);
		pbLoginWait = findViewById(R.id.pbLoginWait);
		btnBack.setOnClickListener(this);
		btnLogin.setOnClickListener(this);
		// The helper is a singleton shared with other screens, so this activity subscribes to it
		// rather than owning it.
		loginHelper = LoginHelper.getInstance();
		loginHelper.addLoginStateListener(this);
	}

	@Override
	protected void onDestroy() {
		// The listener is removed before super.onDestroy, while the fields the callbacks touch are
		// still set.
		loginHelper.removeLoginStateListener(this);
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		if (v == btnBack) {
			onBackPressed();
		} else if (v == btnLogin) {
			// The account is trimmed but the password is taken as typed, so spaces inside or
			// around a password are kept.
			String username = etAccount.getText().toString().trim();
			String password = etPassword.getText().toString();
			// An account of only spaces trims to empty and stops here with a toast, without
			// startLogin being called.
			if (StringUtil.isEmpty(username) || StringUtil.isEmpty(password)) {
				ToastManager.showTextToast(this, "请输入借书证号和密码");
				return;
			}
			// The outcome arrives later through the listener methods below, not as a return value.
			loginHelper.startLogin(username, password, getSchoolInfo(), getAreaInfo(), this);
		}
	}

	@Override
	public void loginStart(int method) {
		pbLoginWait.setVisibility(View.VISIBLE);
		// Disabling the button keeps a second tap from starting another login while one runs.
		btnLogin.setEnabled(false);
	}

	@Override
	public void loginFinish(int method) {
		pbLoginWait.setVisibility(View.GONE);
		setResult(RESULT_OK);
		finish();
		overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
	}

	@Override
	public void loginError(int method, String message) {
		pbLoginWait.setVisibility(View.GONE);
		// Re-enabling the button lets the user correct the input and retry.
		btnLogin.setEnabled(true);
		ToastManager.showTextToast(this, "登录失败:" + message);
	}

	@Override
	public void updateUI(int method) {
	}

	@Override
	public void onCompeleteInfoDialogDismiss(int method) {
		// A dismissed complete-info dialog resets the screen like an error, but without a toast.
		pbLoginWait.setVisibility(View.GONE);
		btnLogin.setEnabled(true);
	}
}
