package com.gartetor.ui;

import android.widget.TextView;

import com.gartetor.R;

/**
 * The page a scanned ISBN leads to when the search gives no book: the library's holdings page, or
 * the search's error page ("gcUrl").
 */
public class CaptureISBNResult extends WebAppWebViewer {

	@Override
	protected void getUrl() {
		((TextView) findViewById(R.id.tvTitle)).setText("扫描结果");
		url = getIntent().getStringExtra("gcUrl");
		handler.obtainMessage(MSG_LOAD_URL, url).sendToTarget();
	}
}
