/*
 * Supplies WebAppViewerActivity with a WebAppCommonViewerFragment built from the inherited
 * viewerParams.
 */
package com.gartetor.ui;

public class WebAppCommonViewer extends WebAppViewerActivity {
	private String TAG = WebAppCommonViewer.class.getSimpleName();
	
	@Override
	protected WebAppViewerFragment createViewerFragment() {
		return WebAppCommonViewerFragment.create(viewerParams);
	}

}
