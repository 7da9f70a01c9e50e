package com.gartetor.ui;

import com.gartetor.R;

/**
 * The borrowing information page of the library ("url", with "title" in the title bar).
 */
public class BorrowingInformationWebViewer extends WebAppWebViewer {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
	}
}
