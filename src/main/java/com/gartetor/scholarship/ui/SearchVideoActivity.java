/*
 * Shows the portal's video search in the shared web viewer, titled for video search, with the
 * "keywords" extra placed into URL_SEARCH_VIDEO.
 */
package com.gartetor.scholarship.ui;

import android.widget.TextView;

import com.gartetor.scholarship.R;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.ui.WebAppWebViewer;

/** The portal's video search for the encoded keyword "keywords". */
public class SearchVideoActivity extends WebAppWebViewer {

	@Override
	protected void getUrl() {
		((TextView) findViewById(R.id.tvTitle)).setText("视频搜索");
		url = String.format(ScholarshipWebInterfaces.URL_SEARCH_VIDEO, getIntent().getStringExtra("keywords"));
		// The viewer's handler loads the address on MSG_LOAD_URL, and url also stays in the field.
		handler.obtainMessage(MSG_LOAD_URL, url).sendToTarget();
	}
}
