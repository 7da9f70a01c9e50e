/*
 * Applies a left-to-right slide transition and RESULT_CANCELED when the base login screen is left
 * by back press or by a cancelled login.
 */
package com.jalvitec;

import com.gartetor.ui.BaseLoginActivity;

public class ZDLoginActivity extends BaseLoginActivity {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		setResult(RESULT_CANCELED);
	}

	@Override
	public void onLoginCancelled() {
			finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
			setResult(RESULT_CANCELED);
	}

}
