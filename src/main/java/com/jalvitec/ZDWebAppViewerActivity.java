/*
 * Supplies WebAppViewerActivity with a ZDWebAppViewerFragment built from the inherited
 * viewerParams.
 */
package com.jalvitec;

import com.gartetor.ui.WebAppViewerActivity;
import com.gartetor.ui.WebAppViewerFragment;

public class ZDWebAppViewerActivity extends WebAppViewerActivity {

	@Override
	protected WebAppViewerFragment createViewerFragment() {
		return ZDWebAppViewerFragment.create(viewerParams);
	}
	
}
