package com.elnoren.download;

/**
 * What a book download reports. The download provider calls these on the main thread; id is the
 * task id, the book's ssid as a string.
 */
public interface DownloadListener {

	void onStart(String id);

	void onProgress(String id, long done, long total);

	void onCompleted(String id);

	void onCancel(String id);

	/** e is null where the failure has no exception (an error answer of the path server). */
	void onError(String id, Exception e);
}
