package com.gartetor.logic;

import android.content.Context;

import com.elnoren.reader.note.FileManager;
import com.gartetor.R;
import com.gartetor.dao.RssSharedData;
import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.document.WebAppInfo;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.task.AsyncTaskListener;
import com.gartetor.task.MyAsyncTask;
import com.gartetor.util.JsonParser;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the channels of the subscription grid, one at a time through onUpdateProgress: first the
 * fixed channels (their address, availability and login need from the school's home apps, the
 * library search on the school's OPAC when the apps give none), then the current user's subscribed
 * channels at the current school in their saved order, of the resource types up to the one given
 * (newspapers 2, videos 3, audios 4, RSS 5).
 */
public class SubscribedChannelsLoadTask extends MyAsyncTask<String, RssCollectionsInfo, Void> {
	/** The resource type of the fixed channels: the app's own screens. */
	private static final int FIXED_RESOURCE_TYPE = 10;
	private static final int[] FIXED_SITE_IDS = { R.string.site_id_local_library_search,
			R.string.site_id_scholarship, R.string.site_id_my_bookshelf,
			R.string.site_id_my_newspaper, R.string.site_id_my_video, R.string.site_id_my_audio,
			R.string.site_id_best_library, R.string.site_id_open_course,
			R.string.site_id_tittle_video };
	private static final int[] FIXED_NAMES = { R.string.local_library_search,
			R.string.scholarship_resource, R.string.bookshelf, R.string.my_newspaper,
			R.string.my_video, R.string.my_audio, R.string.best_library, R.string.open_course,
			R.string.tittle_video };

	private Context context;
	private AsyncTaskListener asyncTaskListener;
	private SqliteCollectionsDao collectionsDao;
	private boolean finished;

	public SubscribedChannelsLoadTask(Context context) {
		this.context = context.getApplicationContext();
	}

	public void setAsyncTaskListener(AsyncTaskListener asyncTaskListener) {
		this.asyncTaskListener = asyncTaskListener;
	}

	public void setCollectionsDao(SqliteCollectionsDao collectionsDao) {
		this.collectionsDao = collectionsDao;
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	protected void onPreExecute() {
		if (asyncTaskListener != null) {
			asyncTaskListener.onPreExecute();
		}
	}

	@Override
	protected Void doInBackground(String... params) {
		int maxResourceType = Integer.parseInt(params[0]);
		int schoolId = SaveLoginInfo.getSchoolId(context);
		String owner = SaveLoginInfo.getUsername(context);

		Map<String, WebAppInfo> apps = new HashMap<String, WebAppInfo>();
		List<WebAppInfo> webApps = JsonParser.getWebApps(RssSharedData.getWebAppString(context));
		if (webApps != null) {
			for (WebAppInfo app : webApps) {
				apps.put(app.getId(), app);
			}
		}
		SchoolInfo school = SqliteSchoolsDao.getInstance(context).get(schoolId);
		String librarySearchId = context.getString(R.string.site_id_local_library_search);
		for (int i = 0; i < FIXED_SITE_IDS.length && !isCancelled(); i++) {
			RssCollectionsInfo fixed = new RssCollectionsInfo();
			fixed.setSiteId(context.getString(FIXED_SITE_IDS[i]));
			fixed.setName(context.getString(FIXED_NAMES[i]));
			fixed.setSchoolId(schoolId);
			fixed.setOwner(owner);
			fixed.setResourceType(FIXED_RESOURCE_TYPE);
			fixed.setAvailable(1);
			WebAppInfo app = apps.get(fixed.getSiteId());
			if (app != null) {
				fixed.setUrl(app.getUrl());
				fixed.setAvailable(app.getAvailable());
				fixed.setNeedLogin(app.getNeedLogin());
				fixed.setUseClientTool(app.getUseClientTool());
			}
			if (fixed.getSiteId().equals(librarySearchId)
					&& (fixed.getUrl() == null || fixed.getUrl().length() == 0)
					&& school != null) {
				fixed.setUrl(school.getOpacUrl());
			}
			publishProgress(fixed);
		}

		boolean coversMoved = RssSharedData.isSiteCoversMoveToNewFolder(context);
		for (RssCollectionsInfo collection : collectionsDao.getAll()) {
			if (isCancelled()) {
				return null;
			}
			if (collection.getSchoolId() != schoolId || !owner.equals(collection.getOwner())
					|| collection.getResourceType() > maxResourceType) {
				continue;
			}
			if (!coversMoved) {
				backUpSiteCover(collection);
			}
			// a subscribed channel is open to its subscriber
			collection.setAvailable(1);
			publishProgress(collection);
		}
		RssSharedData.saveSiteCoversMoveToNewFolder(context, true);
		return null;
	}

	@Override
	protected void onProgressUpdate(RssCollectionsInfo... values) {
		if (asyncTaskListener != null) {
			asyncTaskListener.onUpdateProgress(values[0]);
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		finished = true;
		if (asyncTaskListener != null) {
			asyncTaskListener.onPostExecute(result);
		}
	}

	/**
	 * Copies a channel's cover from the folder of earlier versions into the site cover folder
	 * (keeping its age), when it is there and the new folder has none.
	 */
	public static void backUpSiteCover(RssCollectionsInfo collection) {
		File old = new File(PathUtil.homeFolerPath + "/covers/channel/" + collection.getSiteId());
		File cover = new File(PathUtil.getLocalSiteCoverPath(collection.getSiteId()));
		if (!old.exists() || cover.exists()) {
			return;
		}
		if (FileManager.copyFile(old, cover.getParentFile(), cover.getName())) {
			cover.setLastModified(old.lastModified());
		}
	}
}
