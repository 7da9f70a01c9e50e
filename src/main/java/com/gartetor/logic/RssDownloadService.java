/*
 * Each start request runs on its own new thread, which walks the given channels one after another
 * and then stops the service with that request's startId. The article count adds up across all
 * channels, so the final broadcast carries the total written.
 */
package com.gartetor.logic;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gartetor.WebInterfaces;
import com.gartetor.dao.SqliteSiteDao;
import com.gartetor.document.ClassBridge;
import com.gartetor.document.RssChannelItemInfo;
import com.gartetor.document.RssNewsDetailInfo;
import com.gartetor.util.JsonParser;
import com.gartetor.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * The RSS offline download (started by ConstantModule.RSSDownloadServiceAction): for each channel
 * of the extra siteIds, the latest page of its items and their articles go into the channel's
 * article cache (SqliteSiteDao), which the article screen reads first. Progress is broadcast as
 * ACTION_PROGRESS (extras siteId, index, count, articles, finished).
 */
public class RssDownloadService extends Service {
	private static final String TAG = RssDownloadService.class.getSimpleName();
	public static final String EXTRA_SITE_IDS = "siteIds";
	public static final String ACTION_PROGRESS = "com.gartetor.logic.RssDownloadService.PROGRESS";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// A null intent or a missing siteIds extra ends this start request at once, with nothing
		// downloaded.
		final ArrayList<String> siteIds = intent == null ? null : intent.getStringArrayListExtra(EXTRA_SITE_IDS);
		if (siteIds == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		new Thread() {
			@Override
			public void run() {
				download(siteIds);
				// stopSelf(startId) stops the service only if no later start request has arrived,
				// so a download begun by a newer start keeps it running.
				stopSelf(startId);
			}
		}.start();
		return START_NOT_STICKY;
	}

	private void download(List<String> siteIds) {
		int articles = 0;
		for (int i = 0; i < siteIds.size(); i++) {
			String siteId = siteIds.get(i);
			// Progress for channel i is sent before its work, and articles counts only the
			// channels before it. Three channels broadcast index 0, 1 and 2, then a final index 3
			// with count 3 and finished true.
			progress(siteId, i, siteIds.size(), articles, false);
			List<RssChannelItemInfo> items = new ArrayList<RssChannelItemInfo>();
			// The trailing 1 fills the URL's page placeholder, so only the first page of each
			// channel's items is fetched.
			JsonParser.getRssChannelItems(String.format(WebInterfaces.RSS_CHANNEL_URL, siteId, 1), items);
			SqliteSiteDao siteDao = SqliteSiteDao.getInstance(this, siteId);
			for (RssChannelItemInfo item : items) {
				RssNewsDetailInfo newsDetail = JsonParser.getRssNewsDetailInfo(String.format(WebInterfaces.RSS_NEWS_DETAIL_URL, item.getId()));
				if (newsDetail == null) {
					L.e(TAG, "no article " + item.getId() + " of " + siteId);
					continue;
				}
				// The resource type is taken from the list item rather than from the detail
				// response.
				newsDetail.setResourceType(item.getResourceType());
				// Only rows the DAO reports as written count toward articles.
				if (siteDao.insertOrUpdate(ClassBridge.RssNewsDetailInfo2RssSiteInfo(newsDetail))) {
					articles++;
				}
			}
		}
		progress(null, siteIds.size(), siteIds.size(), articles, true);
	}

	private void progress(String siteId, int index, int count, int articles, boolean finished) {
		// setPackage limits the broadcast to receivers inside this app.
		Intent intent = new Intent(ACTION_PROGRESS).setPackage(getPackageName());
		intent.putExtra("siteId", siteId);
		intent.putExtra("index", index);
		intent.putExtra("count", count);
		intent.putExtra("articles", articles);
		intent.putExtra("finished", finished);
		sendBroadcast(intent);
	}
}
