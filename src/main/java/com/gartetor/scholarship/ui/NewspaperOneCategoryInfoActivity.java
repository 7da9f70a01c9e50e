/*
 * Reads the NPCategoryInfo from the "npCategoryInfo" extra, puts its npname in the title bar, and
 * has the viewer's handler load URL_NEWSPAPER_DETAIL filled with its npid.
 */
package com.gartetor.scholarship.ui;

import android.widget.TextView;

import com.gartetor.scholarship.R;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.scholarship.document.NPCategoryInfo;
import com.gartetor.ui.WebAppWebViewer;

/** The portal page of one newspaper ("npCategoryInfo"). */
public class NewspaperOneCategoryInfoActivity extends WebAppWebViewer {

	@Override
	protected void getUrl() {
		((TextView) findViewById(R.id.tvTitle)).setText(npCategoryInfo().getNpname());
		url = String.format(ScholarshipWebInterfaces.URL_NEWSPAPER_DETAIL, npCategoryInfo().getNpid());
		handler.obtainMessage(MSG_LOAD_URL, url).sendToTarget();
	}

	/**
	 * A missing extra gives null, and getUrl then throws on it.
	 */
	private NPCategoryInfo npCategoryInfo() {
		return (NPCategoryInfo) getIntent().getSerializableExtra("npCategoryInfo");
	}
}
