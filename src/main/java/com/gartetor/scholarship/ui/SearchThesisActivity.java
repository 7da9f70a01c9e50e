/*
 * Loads "searchPath" unchanged, because SearchChannelActivity has already filled URL_SEARCH_THESIS
 * with the encoded keyword; only the title is set here.
 */
package com.gartetor.scholarship.ui;

import android.widget.TextView;

import com.gartetor.scholarship.R;
import com.gartetor.ui.WebAppWebViewer;

/** The thesis search page "searchPath" (a full URL). */
public class SearchThesisActivity extends WebAppWebViewer {

	@Override
	protected void getUrl() {
		((TextView) findViewById(R.id.tvTitle)).setText("论文搜索");
		url = getIntent().getStringExtra("searchPath");
		handler.obtainMessage(MSG_LOAD_URL, url).sendToTarget();
	}
}
