package com.gartetor.logic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.gartetor.WebInterfaces;
import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.RssCloudSubscriptionInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.util.JsonParser;
import com.gartetor.util.L;
import com.gartetor.util.NetUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the RSS subscriptions (type 5 rows of SqliteCollectionsDao) of a user logged in online
 * in step with the portal's copy. The cloud's channels the device lacks are added to the device;
 * when the device has channels the cloud lacks, the listeners are asked
 * (onUpdateSubscriptonConflict) and the answer (updateSubscriptionConfict) either sends them to
 * the cloud or drops them. A channel deleted on the device is cancelled in the cloud. The work
 * runs one request after another off the main thread; the listeners are told on the main thread.
 */
public class RssCloudService extends Service {
	private static final String TAG = RssCloudService.class.getSimpleName();
	public static final String ACTION = "com.gartetor.logic.RssCloudService";
	private static final int RSS_TYPE = 5;
	private static final int MSG_CONFLICT = 1;
	private static final int MSG_DONE = 2;

	private final RssCloudBinder binder = new RssCloudBinder();
	private final List<RssCloudListener> listeners = new ArrayList<RssCloudListener>();
	private ExecutorService worker;
	/** The cloud's channels while a conflict waits for its answer. */
	private List<RssCloudSubscriptionInfo> pendingCloud;

	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			for (RssCloudListener listener : new ArrayList<RssCloudListener>(listeners)) {
				switch (msg.what) {
				case MSG_CONFLICT:
					listener.onUpdateSubscriptonConflict();
					break;
				case MSG_DONE:
					listener.onUpdateDone();
					break;
				}
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		worker = Executors.newSingleThreadExecutor();
	}

	@Override
	public void onDestroy() {
		worker.shutdown();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private Context context() {
		return getApplicationContext();
	}

	private List<RssCollectionsInfo> localSubscriptions() {
		Context context = context();
		return SqliteCollectionsDao.getInstance(context).getCollections(
				SaveLoginInfo.getSchoolId(context), SaveLoginInfo.getUsername(context), RSS_TYPE);
	}

	private void update() {
		if (SaveLoginInfo.getMode(context()) != SaveLoginInfo.LOGIN_ONLINE) {
			return;
		}
		List<RssCloudSubscriptionInfo> cloud = new ArrayList<RssCloudSubscriptionInfo>();
		int result = JsonParser.getRssCloudSubscriptions(WebInterfaces.RSS_CLOUD_UPDATE_SUBSCRIPTION, cloud);
		if (result != 1) {
			L.e(TAG, "cloud subscriptions not read: " + result);
			return;
		}
		Set<String> cloudIds = uuids(cloud);
		for (RssCollectionsInfo local : localSubscriptions()) {
			if (!cloudIds.contains(local.getSiteId())) {
				pendingCloud = cloud;
				handler.sendEmptyMessage(MSG_CONFLICT);
				return;
			}
		}
		merge(cloud, false);
	}

	/**
	 * Adds the cloud's channels the device lacks; the device's channels the cloud lacks are
	 * dropped (cloudOnly) or subscribed in the cloud.
	 */
	private void merge(List<RssCloudSubscriptionInfo> cloud, boolean cloudOnly) {
		Context context = context();
		int schoolId = SaveLoginInfo.getSchoolId(context);
		String owner = SaveLoginInfo.getUsername(context);
		SqliteCollectionsDao dao = SqliteCollectionsDao.getInstance(context);
		Set<String> cloudIds = uuids(cloud);
		Set<String> localIds = new HashSet<String>();
		for (RssCollectionsInfo local : localSubscriptions()) {
			localIds.add(local.getSiteId());
			if (cloudIds.contains(local.getSiteId())) {
				continue;
			}
			if (cloudOnly) {
				dao.delete(local.getSiteId(), schoolId, owner);
			} else {
				NetUtil.getString(String.format(WebInterfaces.RSS_CLOUD_ADD_SUBSCRIPTION, "", local.getSiteId()));
			}
		}
		for (RssCloudSubscriptionInfo subscription : cloud) {
			if (!localIds.contains(subscription.getUuid())) {
				RssCollectionsInfo info = new RssCollectionsInfo();
				info.setSiteId(subscription.getUuid());
				info.setSchoolId(schoolId);
				info.setOwner(owner);
				info.setResourceType(RSS_TYPE);
				info.setName(subscription.getName());
				info.setCover(subscription.getCover());
				dao.insert(info);
			}
		}
		handler.sendEmptyMessage(MSG_DONE);
	}

	private static Set<String> uuids(List<RssCloudSubscriptionInfo> cloud) {
		Set<String> uuids = new HashSet<String>();
		for (RssCloudSubscriptionInfo subscription : cloud) {
			uuids.add(subscription.getUuid());
		}
		return uuids;
	}

	/** The name of a resource type in the cloud's normal subscription addresses. */
	private static String typeName(int resourceType) {
		switch (resourceType) {
		case 2:
			return "np";
		case 3:
			return "video";
		case 4:
			return "audio";
		default:
			return String.valueOf(resourceType);
		}
	}

	public class RssCloudBinder extends Binder {

		/** Reads the cloud's subscriptions and brings the device's in step with them. */
		public void updateSubscription() {
			worker.execute(new Runnable() {
				@Override
				public void run() {
					update();
				}
			});
		}

		/** The answer to onUpdateSubscriptonConflict: true drops the device's extra channels. */
		public void updateSubscriptionConfict(final boolean cloudOnly) {
			worker.execute(new Runnable() {
				@Override
				public void run() {
					List<RssCloudSubscriptionInfo> cloud = pendingCloud;
					pendingCloud = null;
					if (cloud != null) {
						merge(cloud, cloudOnly);
					}
				}
			});
		}

		/** Cancels the channel's subscription in the cloud (the user is logged in online). */
		public void deleteSubscription(final String uuid, final int resourceType) {
			if (SaveLoginInfo.getMode(context()) != SaveLoginInfo.LOGIN_ONLINE) {
				return;
			}
			worker.execute(new Runnable() {
				@Override
				public void run() {
					String url = resourceType == RSS_TYPE ? String.format(
							WebInterfaces.RSS_CLOUD_DEL_SUBSCRIPTION, uuid) : String.format(
							WebInterfaces.NORMAL_CLOUD_DEL_SUBSCRIPTION, typeName(resourceType), uuid);
					L.i(TAG, url + " -> " + NetUtil.getString(url));
				}
			});
		}

		public void addRssCloudListener(RssCloudListener listener) {
			if (!listeners.contains(listener)) {
				listeners.add(listener);
			}
		}

		public void removeRssClouListener(RssCloudListener listener) {
			listeners.remove(listener);
		}
	}

	public interface RssCloudListener {
		/** The device has channels the cloud lacks: answer with updateSubscriptionConfict. */
		void onUpdateSubscriptonConflict();

		/** The device's subscriptions changed to match the cloud. */
		void onUpdateDone();
	}
}
