/*
 * Shows a stack of lists. The first is the catalogue list, and each catalogue opened adds one on
 * top; only the top list is shown, and back removes it. Each list loads on a background thread,
 * parks the result in its Level's pending field, and the handler appends it on the UI thread.
 * Reaching the end of a list loads its next page while pages remain. Subscribing changes, in
 * order, the subscribed set, the local collections table, a shared version counter and, for online
 * users, the cloud.
 */
package com.gartetor.ui.contentcenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetor.WebInterfaces;
import com.gartetor.dao.RssSharedData;
import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.IResourceInfo;
import com.gartetor.document.RssCataInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.document.WebAppInfo;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.BaseActivity;
import com.gartetor.util.JsonParser;
import com.gartetor.util.L;
import com.gartetor.util.NetUtil;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.jalvitec.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * The content center: the resource catalogues, a catalogue's channels (a page at a time as the
 * list reaches its end), and subscribing or unsubscribing a channel for the subscription home.
 */
public class ContentCenterResourceActivity extends BaseActivity implements OnItemClickListener, OnScrollListener {
	private static final String TAG = ContentCenterResourceActivity.class.getSimpleName();
	private static final int MSG_LOADED = 1;

	private ListView lvContent;
	private TextView emptyView;
	private ResourceAdapter adapter;
	/** The catalogues list first, then each catalogue opened; the last one shows. */
	private LinkedList<Level> levels = new LinkedList<Level>();
	/** The site ids of the channels the user has subscribed to. */
	private Set<String> subscribed = new HashSet<String>();
	private SqliteCollectionsDao collectionsDao;

	/**
	 * The only place a loaded page joins a Level's items, so the list the adapter reads is changed
	 * on the UI thread alone.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOADED:
				Level level = (Level) msg.obj;
				// arg1 is the page just loaded and arg2 the total page count. The catalogue list
				// always reports 0 pages: page 1 < 0 is false, so it never loads more.
				level.loading = false;
				level.page = msg.arg1;
				level.totalPage = msg.arg2;
				// The level may already have been popped by back. Its items are still appended,
				// but the adapter reads only the current level.
				level.items.addAll(level.pending);
				adapter.notifyDataSetChanged();
				// load blanked the empty text. It is set back only now, so an empty list does not
				// claim "no data" while it is still loading.
				emptyView.setText(R.string.no_data);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_center);
		lvContent = (ListView) findViewById(R.id.lvContent);
		emptyView = (TextView) findViewById(R.id.emptyView);
		lvContent.setEmptyView(emptyView);
		// the catalogues list, which has no catalogue
		levels.add(new Level());
		adapter = new ResourceAdapter();
		lvContent.setAdapter(adapter);
		lvContent.setOnItemClickListener(this);
		lvContent.setOnScrollListener(this);

		collectionsDao = SqliteCollectionsDao.getInstance(getApplicationContext());
		// Fills the subscribed set from the local collections of the current school and user.
		for (RssCollectionsInfo info : collectionsDao.getCollections(SaveLoginInfo.getSchoolId(this),
				SaveLoginInfo.getUsername(this), 5)) {
			subscribed.add(info.getSiteId());
		}
		load(current(), 1);
	}

	/** Shows a catalogue's resources. */
	private void open(RssCataInfo cata) {
		// Pushes the level and redraws at once, so the list empties until the first page arrives.
		Level level = new Level();
		level.cata = cata;
		levels.add(level);
		adapter.notifyDataSetChanged();
		load(level, 1);
	}

	private void load(final Level level, final int page) {
		// Nothing loads and loading stays false, so a later scroll can try again. An empty level
		// shows "no network" in the empty view; a level that has items shows a toast instead.
		if (!NetUtil.checkNetwork(this)) {
			if (level.items.isEmpty()) {
				emptyView.setText(R.string.message_no_network);
			} else {
				ToastManager.showNoNetWorkMessage(this);
			}
			return;
		}
		// Set before the thread starts. onScroll fires many times while scrolling, and this flag
		// stops a second load of the same level.
		level.loading = true;
		emptyView.setText("");
		new Thread() {
			@Override
			public void run() {
				List<IResourceInfo> items = new ArrayList<IResourceInfo>();
				int totalPage = 0;
				// The catalogue list comes in one request with no page number. A catalogue's
				// resources are fetched page by page.
				if (level.cata == null) {
					List<RssCataInfo> catas = new ArrayList<RssCataInfo>();
					JsonParser.getRssCataList(WebInterfaces.RESOURCE_CATAGORY_URL, catas);
					items.addAll(catas);
				} else {
					String url = level.cata.getChildUrl();
					// Appends cpage with "?" or "&", depending on whether the url already has a
					// query. "a/list" becomes "a/list?cpage=2", and "a/list?id=7" becomes
					// "a/list?id=7&cpage=2".
					url += (url.indexOf('?') < 0 ? "?" : "&") + "cpage=" + page;
					totalPage = JsonParser.getResourceList(url, items, level.cata.getResourceType());
				}
				// Written on this thread, then read by the handler after the message arrives.
				level.pending = items;
				handler.obtainMessage(MSG_LOADED, page, totalPage, level).sendToTarget();
			}
		}.start();
	}

	private Level current() {
		return levels.getLast();
	}

	@Override
	public void onBackPressed() {
		// The popped level and its items are dropped, so reopening that catalogue loads it again
		// from page 1.
		if (levels.size() > 1) {
			levels.removeLast();
			adapter.notifyDataSetChanged();
			emptyView.setText(R.string.no_data);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only catalogue rows react to a tap. Channels are subscribed through their button, and
		// other rows do nothing.
		IResourceInfo item = current().items.get(position);
		if (item instanceof RssCataInfo) {
			open((RssCataInfo) item);
		}
	}

	/** Subscribes the channel, or unsubscribes it when subscribed: locally, then in the cloud. */
	private void toggleSubscription(RssChannelInfo channel) {
		int schoolId = SaveLoginInfo.getSchoolId(this);
		String owner = SaveLoginInfo.getUsername(this);
		String url;
		// remove returns true only when the uuid was present, so one call both tests for the
		// subscription and undoes it.
		if (subscribed.remove(channel.getUuid())) {
			collectionsDao.delete(channel.getUuid(), schoolId, owner);
			url = String.format(WebInterfaces.RSS_CLOUD_DEL_SUBSCRIPTION, channel.getUuid());
		} else {
			RssCollectionsInfo info = new RssCollectionsInfo();
			info.setSiteId(channel.getUuid());
			info.setSchoolId(schoolId);
			info.setOwner(owner);
			info.setResourceType(channel.getResourceType());
			info.setName(channel.getChannel());
			info.setCover(channel.getImgUrl());
			collectionsDao.insert(info);
			subscribed.add(channel.getUuid());
			// Needs the shown catalogue's id. Subscribe buttons appear only on channel rows, which
			// come from a catalogue level, so cata is set here.
			url = String.format(WebInterfaces.RSS_CLOUD_ADD_SUBSCRIPTION, current().cata.getCataId(), channel.getUuid());
			StatWrapper.onAddSubscribe(this);
		}
		// the subscription home reloads its list when this changes
		RssSharedData.saveSubscriptionVersionCode(this, RssSharedData.getSubscriptionVersionCode(this) + 1);
		// Redraws so the row's button switches between the added and add texts.
		adapter.notifyDataSetChanged();

		// only a user logged in online has subscriptions in the cloud
		if (SaveLoginInfo.getMode(this) == SaveLoginInfo.LOGIN_ONLINE) {
			// Copied into a final local so the thread can use it.
			final String cloudUrl = url;
			new Thread() {
				@Override
				public void run() {
					// The cloud reply is only logged. The local change stands whatever the reply
					// is.
					L.i(TAG, cloudUrl + " -> " + NetUtil.getString(cloudUrl));
				}
			}.start();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		Level level = current();
		// Loads the next page once the last row is visible. With 20 rows, first visible 15 and 6
		// visible, 21 >= 20 triggers a load. An empty list never triggers, and loading stops once
		// page reaches totalPage.
		if (!level.loading && level.page < level.totalPage && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			load(level, level.page + 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/** A list shown: the catalogues (no catalogue) or one catalogue's resources. */
	static class Level {
		/**
		 * Null for the catalogue list.
		 */
		RssCataInfo cata;
		List<IResourceInfo> items = new ArrayList<IResourceInfo>();
		/** A page just loaded, handed from the loading thread to the handler. */
		List<IResourceInfo> pending;
		/**
		 * The last page loaded, 0 until the first one arrives.
		 */
		int page;
		int totalPage;
		boolean loading;
	}

	class ResourceAdapter extends BaseAdapter implements View.OnClickListener {

		@Override
		public int getCount() {
			// Every adapter method reads the top level, so pushing or popping a level plus
			// notifyDataSetChanged switches the list shown.
			return current().items.size();
		}

		@Override
		public Object getItem(int position) {
			return current().items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.content_center_resource_item, parent, false);
			}
			TextView txtTitle = (TextView) convertView.findViewById(R.id.txtTitle);
			TextView txtRemark = (TextView) convertView.findViewById(R.id.txtRemark);
			Button btnAdd = (Button) convertView.findViewById(R.id.btnAdd);
			// Hidden first and shown only for channel rows, since a recycled row may come from a
			// channel.
			btnAdd.setVisibility(View.GONE);
			IResourceInfo item = current().items.get(position);
			if (item instanceof RssCataInfo) {
				txtTitle.setText(((RssCataInfo) item).getCataName());
				txtRemark.setText(((RssCataInfo) item).getIntro());
			} else if (item instanceof RssChannelInfo) {
				RssChannelInfo channel = (RssChannelInfo) item;
				txtTitle.setText(channel.getChannel());
				txtRemark.setText(channel.getCataName());
				btnAdd.setVisibility(View.VISIBLE);
				btnAdd.setText(subscribed.contains(channel.getUuid()) ? R.string.added_subscription
						: R.string.add_subscription);
				btnAdd.setTag(channel);
				btnAdd.setOnClickListener(this);
			} else if (item instanceof WebAppInfo) {
				txtTitle.setText(((WebAppInfo) item).getName());
				txtRemark.setText("");
			}
			return convertView;
		}

		@Override
		public void onClick(View v) {
			toggleSubscription((RssChannelInfo) v.getTag());
		}
	}
}
