/*
 * Lists the RSS channels the logged-in user has among the current school's collections and lets
 * each be checked for offline download. The checked site ids live in the set chosen. It is loaded
 * from the preferences when the screen is created and written back on every check change, so the
 * choice outlives the screen. The download button sends the ids of checked channels still in the
 * list to the RSS download service. A receiver, registered for the screen's whole life, turns the
 * service's progress broadcasts into the text at the top.
 */
package com.gartetor.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.other.util.ConstantModule;
import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.logic.RssDownloadService;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.BaseActivity;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.jalvitec.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 离线下载: the user's subscribed RSS channels, each with the choice to keep it offline (kept in
 * the preferences "rss_download"); the download button starts the RSS download service for the
 * chosen ones and shows its progress.
 */
public class RssDownloadActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private static final String PREFS = "rss_download";
	private static final String KEY_SITE_IDS = "siteIds";
	/** The resource type of RSS channels among the collections. */
	private static final int RSS_RESOURCE_TYPE = 5;

	private List<RssCollectionsInfo> channels;
	/**
	 * Site ids of checked channels; it can hold ids of channels no longer subscribed, which
	 * download() skips.
	 */
	private Set<String> chosen;
	private TextView tvProgress;

	private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			tvProgress.setVisibility(View.VISIBLE);
			// A broadcast either reports the end with the number of articles, or the channel being
			// fetched with its zero-based index and the total, so index 0 with count 3 reads as 1
			// of 3.
			if (intent.getBooleanExtra("finished", false)) {
				tvProgress.setText(getString(R.string.rss_download_done, intent.getIntExtra("articles", 0)));
			} else {
				tvProgress.setText(getString(R.string.rss_downloading, name(intent.getStringExtra("siteId")),
						intent.getIntExtra("index", 0) + 1, intent.getIntExtra("count", 0)));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_download);
		((TextView) findViewById(com.gartetor.R.id.tvTitle)).setText(R.string.offline_download);
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnDone).setOnClickListener(this);
		tvProgress = (TextView) findViewById(R.id.layout_downLoadInfoTitle);

		channels = SqliteCollectionsDao.getInstance(this).getCollections(SaveLoginInfo.getSchoolId(this),
				SaveLoginInfo.getUsername(this), RSS_RESOURCE_TYPE);
		// The set from getStringSet is copied because the preferences' own set must not be changed
		// in place.
		chosen = new HashSet<String>(getSharedPreferences(PREFS, MODE_PRIVATE).getStringSet(KEY_SITE_IDS,
				new HashSet<String>()));
		ListView lvChannels = (ListView) findViewById(R.id.lv_downLoadSettingList);
		lvChannels.setEmptyView(findViewById(R.id.layout_noDownLoadContent));
		lvChannels.setAdapter(new ChannelAdapter());
		// Paired with the unregister in onDestroy; broadcasts arrive for as long as the screen
		// exists, also while it is in the background.
		registerReceiver(progressReceiver, new IntentFilter(RssDownloadService.ACTION_PROGRESS));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(progressReceiver);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnBack) {
			onBackPressed();
		} else if (id == R.id.btnDone) {
			download();
		}
	}

	private void download() {
		ArrayList<String> siteIds = new ArrayList<String>();
		// Walking channels rather than chosen keeps the list order and drops ids of channels that
		// are no longer subscribed.
		for (RssCollectionsInfo channel : channels) {
			if (chosen.contains(channel.getSiteId())) {
				siteIds.add(channel.getSiteId());
			}
		}
		// With nothing checked the service is not started and a toast says there is no task.
		if (siteIds.isEmpty()) {
			ToastManager.showTextToast(this, R.string.rss_no_download_task);
			return;
		}
		Intent intent = new Intent(ConstantModule.RSSDownloadServiceAction).setPackage(getPackageName());
		intent.putStringArrayListExtra(RssDownloadService.EXTRA_SITE_IDS, siteIds);
		startService(intent);
		StatWrapper.onDownloadSubscribe(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		String siteId = (String) buttonView.getTag();
		if (isChecked) {
			chosen.add(siteId);
		} else {
			chosen.remove(siteId);
		}
		// The whole set is written again as a fresh copy on each change, and commit() stores it
		// before the method returns.
		getSharedPreferences(PREFS, MODE_PRIVATE).edit().putStringSet(KEY_SITE_IDS, new HashSet<String>(chosen)).commit();
	}

	private String name(String siteId) {
		for (RssCollectionsInfo channel : channels) {
			if (channel.getSiteId().equals(siteId)) {
				return channel.getName();
			}
		}
		// A site id not among the channels is shown as itself.
		return siteId;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
	}

	/** One check box per channel: its name, checked when it is kept offline. */
	private class ChannelAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return channels.size();
		}

		@Override
		public Object getItem(int position) {
			return channels.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.download_setting_list_item, parent, false);
			}
			RssCollectionsInfo channel = channels.get(position);
			CheckBox cbChannel = (CheckBox) convertView.findViewById(R.id.cb_downSetting_selectedName);
			// The listener is removed before setChecked; otherwise binding a recycled row would
			// call onCheckedChanged and add or remove that row's site id in the saved choice.
			cbChannel.setOnCheckedChangeListener(null);
			cbChannel.setText(channel.getName());
			// The tag carries the site id that onCheckedChanged reads back.
			cbChannel.setTag(channel.getSiteId());
			cbChannel.setChecked(chosen.contains(channel.getSiteId()));
			cbChannel.setOnCheckedChangeListener(RssDownloadActivity.this);
			return convertView;
		}
	}
}
