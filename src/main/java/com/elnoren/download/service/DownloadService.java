package com.elnoren.download.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started by the shelf so that the app is kept as a running service while books download (the
 * downloads themselves run on BookDownloadProvider's workers). Not bound.
 */
public class DownloadService extends Service {

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
