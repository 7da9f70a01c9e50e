/*
 * Loads page 1 in onCreate and each later page when onScroll sees the last row come into view.
 * Every fetch runs on a new thread and posts MSG_PAGE_LOADED to the main-thread handler with the
 * page number, the page count and the items. The handler appends the items, updates page and
 * totalPage and clears loading. The loading flag and the page < totalPage test keep scrolling from
 * starting overlapping or extra requests. A failed fetch shows the network message in the empty
 * view when nothing is listed yet, or as a toast otherwise.
 */
package com.gartetor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.video.document.PageInfo;
import com.elnoren.video.document.VideoSeriesInfo;
import com.elnoren.video.player.SsvideoPlayerActivity;
import com.gartetor.util.NetUtil;
import com.gartetor.util.ToastManager;
import com.jalvitec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list screen that loads its items a page at a time as the list reaches its end: the open
 * courses, the micro videos and the best-library ranking.
 */
abstract class PagedListActivity<T> extends BaseActivity implements OnScrollListener {
	static final int PAGE_SIZE = 20;
	private static final int MSG_PAGE_LOADED = 1;

	private final int layoutId;
	private final int itemLayoutId;
	ListView lvContent;
	private TextView emptyView;
	final List<T> items = new ArrayList<T>();
	final BaseAdapter adapter = new ItemAdapter();
	/**
	 * page is the last page loaded, 0 before any. totalPage stays 1 until the server reports a
	 * count.
	 */
	private int page = 0;
	private int totalPage = 1;
	/**
	 * loading is true from loadPage until the handler receives that page's answer.
	 */
	private boolean loading;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PAGE_LOADED:
				// loading is cleared before the failure check, so a failed page is asked for again
				// on the next scroll, because page has not moved.
				loading = false;
				// arg2 is the page count, -1 when the server did not answer
				if (msg.arg2 < 0) {
					showNoNetwork();
					return;
				}
				// For example, an answer for page 2 of 5 sets page 2 and totalPage 5. The next
				// scroll asks for page 3, and after page 5 the test 5 < 5 stops further loads.
				page = msg.arg1;
				totalPage = msg.arg2;
				items.addAll((List<T>) msg.obj);
				adapter.notifyDataSetChanged();
				// The empty text switches to no-data only after a real answer, so an empty first
				// page reads as no data rather than as a network problem.
				emptyView.setText(R.string.no_data);
				break;
			}
		}
	};

	PagedListActivity(int layoutId, int itemLayoutId) {
		this.layoutId = layoutId;
		this.itemLayoutId = itemLayoutId;
	}

	/** Fetches a page of PAGE_SIZE items into pageItems, off the main thread; null when the server did not answer. */
	abstract PageInfo fetchPage(int page, List<T> pageItems);

	/** Shows the item at position in its row. */
	abstract void bindRow(View row, T item, int position);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		lvContent = (ListView) findViewById(R.id.lvContent);
		emptyView = (TextView) findViewById(R.id.emptyView);
		lvContent.setEmptyView(emptyView);
		lvContent.setAdapter(adapter);
		lvContent.setOnScrollListener(this);
		loadPage(1);
	}

	private void loadPage(final int pageToLoad) {
		// Without a network, loading stays false and page is unchanged, so a later scroll can try
		// again.
		if (!NetUtil.checkNetwork(this)) {
			showNoNetwork();
			return;
		}
		// loading is set before the thread starts, so scroll events arriving before the answer
		// cannot start a second fetch.
		loading = true;
		new Thread() {
			@Override
			public void run() {
				List<T> pageItems = new ArrayList<T>();
				// A fresh list per fetch is handed over whole as msg.obj, so the worker never
				// touches items.
				PageInfo pageInfo = fetchPage(pageToLoad, pageItems);
				handler.obtainMessage(MSG_PAGE_LOADED, pageToLoad,
						pageInfo == null ? -1 : pageInfo.getTotalPage(), pageItems).sendToTarget();
			}
		}.start();
	}

	private void showNoNetwork() {
		// With nothing listed, the message goes into the empty view; otherwise a toast leaves the
		// loaded rows in place.
		if (items.isEmpty()) {
			emptyView.setText(R.string.message_no_network);
		} else {
			ToastManager.showNoNetWorkMessage(this);
		}
	}

	/** Plays a video series in the video player. */
	void playVideo(String serid, String title, String cover) {
		VideoSeriesInfo info = new VideoSeriesInfo();
		info.setSerid(serid);
		info.setTitle(title);
		info.setCover(cover);
		Intent intent = new Intent(this, SsvideoPlayerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("SeriesInfo", info);
		bundle.putInt("videoType", 1);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// totalItemCount > 0 keeps an empty list from triggering loads. For example, with 15 as
		// the first visible row, 5 visible and 20 in total, 15 + 5 >= 20 requests the next page.
		if (!loading && page < totalPage && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadPage(page + 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	class ItemAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// A row layout is inflated only when no recycled view is offered; bindRow refills
				// it either way.
				convertView = getLayoutInflater().inflate(itemLayoutId, parent, false);
			}
			bindRow(convertView, items.get(position), position);
			return convertView;
		}
	}
}
