/*
 * Fills URL_SEARCH_NEWSPAPER with the "searchPath" extra, which SearchChannelActivity has already
 * GBK-encoded, and has the viewer's handler load it. A missing extra is formatted as "null".
 */
package com.gartetor.scholarship.ui;

import android.widget.TextView;

import com.gartetor.scholarship.R;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.ui.WebAppWebViewer;

/** The portal's newspaper search for the encoded keyword "searchPath". */
public class SearchNewspaperActivity extends WebAppWebViewer {

	@Override
	protected void getUrl() {
		((TextView) findViewById(R.id.tvTitle)).setText("报纸搜索");
		url = String.format(ScholarshipWebInterfaces.URL_SEARCH_NEWSPAPER, getIntent().getStringExtra("searchPath"));
		handler.obtainMessage(MSG_LOAD_URL, url).sendToTarget();
	}
}
