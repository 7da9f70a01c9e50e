/*
 * Reads the JourCategoryInfo from the "jourCateInfo" extra, puts its magname in the title bar, and
 * has the viewer's handler load URL_JOURNAL_DETAIL filled with its magid.
 */
package com.gartetor.scholarship.ui;

import android.widget.TextView;

import com.gartetor.scholarship.R;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.scholarship.document.JourCategoryInfo;
import com.gartetor.ui.WebAppWebViewer;

/** The portal page of one journal ("jourCateInfo"). */
public class JourOneCategoryInfoActivity extends WebAppWebViewer {

	@Override
	protected void getUrl() {
		((TextView) findViewById(R.id.tvTitle)).setText(jourCateInfo().getMagname());
		url = String.format(ScholarshipWebInterfaces.URL_JOURNAL_DETAIL, jourCateInfo().getMagid());
		handler.obtainMessage(MSG_LOAD_URL, url).sendToTarget();
	}

	/**
	 * A missing extra gives null, and getUrl then throws on it.
	 */
	private JourCategoryInfo jourCateInfo() {
		return (JourCategoryInfo) getIntent().getSerializableExtra("jourCateInfo");
	}
}
