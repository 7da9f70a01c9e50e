package com.gartetor.scholarship.ui;

import com.gartetor.ui.WebAppWebViewer;

/** The category page "cateUrl" of a channel ("title" is in the title bar). */
public class CategoryActivity extends WebAppWebViewer {

	@Override
	protected void getUrl() {
		url = getIntent().getStringExtra("cateUrl");
		handler.obtainMessage(MSG_LOAD_URL, url).sendToTarget();
	}
}
