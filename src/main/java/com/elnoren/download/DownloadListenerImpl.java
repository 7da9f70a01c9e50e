package com.elnoren.download;

/** A DownloadListener that ignores every report: extend it and override what you need. */
public class DownloadListenerImpl implements DownloadListener {

	@Override
	public void onStart(String id) {
	}

	@Override
	public void onProgress(String id, long done, long total) {
	}

	@Override
	public void onCompleted(String id) {
	}

	@Override
	public void onCancel(String id) {
	}

	@Override
	public void onError(String id, Exception e) {
	}
}
