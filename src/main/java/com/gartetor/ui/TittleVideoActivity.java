package com.gartetor.ui;

import android.content.Intent;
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
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.video.document.PageInfo;
import com.elnoren.video.document.VideoSeriesInfo;
import com.elnoren.video.player.SsvideoPlayerActivity;
import com.gartetor.WebInterfaces;
import com.gartetor.document.MicroVideoInfo;
import com.gartetor.util.JsonParser;
import com.gartetor.util.NetUtil;
import com.gartetor.util.ToastManager;
import com.jalvitec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The micro videos, a page at a time as the list reaches its end; a video plays in the video player.
 */
public class TittleVideoActivity extends BaseActivity implements OnScrollListener, OnItemClickListener {
	private static final int PAGE_SIZE = 20;
	private static final int MSG_VIDEOS_LOADED = 1;

	private ListView lvContent;
	private TextView emptyView;
	private List<MicroVideoInfo> videos = new ArrayList<MicroVideoInfo>();
	private VideoAdapter adapter;
	private int page = 0;
	private int totalPage = 1;
	private boolean loading;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_VIDEOS_LOADED:
				loading = false;
				// arg2 is the page count, -1 when the server did not answer
				if (msg.arg2 < 0) {
					showNoNetwork();
					return;
				}
				page = msg.arg1;
				totalPage = msg.arg2;
				videos.addAll((List<MicroVideoInfo>) msg.obj);
				adapter.notifyDataSetChanged();
				emptyView.setText(R.string.no_data);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tittlevideo_activity);
		lvContent = (ListView) findViewById(R.id.lvContent);
		emptyView = (TextView) findViewById(R.id.emptyView);
		lvContent.setEmptyView(emptyView);
		adapter = new VideoAdapter();
		lvContent.setAdapter(adapter);
		lvContent.setOnScrollListener(this);
		lvContent.setOnItemClickListener(this);
		loadPage(1);
	}

	private void loadPage(final int pageToLoad) {
		if (!NetUtil.checkNetwork(this)) {
			showNoNetwork();
			return;
		}
		loading = true;
		new Thread() {
			@Override
			public void run() {
				List<MicroVideoInfo> items = new ArrayList<MicroVideoInfo>();
				PageInfo pageInfo = JsonParser.getMicroVideoList(
						String.format(WebInterfaces.MICROVIDEO_BYCATA, pageToLoad, PAGE_SIZE), items);
				handler.obtainMessage(MSG_VIDEOS_LOADED, pageToLoad,
						pageInfo == null ? -1 : pageInfo.getTotalPage(), items).sendToTarget();
			}
		}.start();
	}

	private void showNoNetwork() {
		if (videos.isEmpty()) {
			emptyView.setText(R.string.message_no_network);
		} else {
			ToastManager.showNoNetWorkMessage(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MicroVideoInfo video = videos.get(position);
		VideoSeriesInfo info = new VideoSeriesInfo();
		info.setSerid(video.getVideodxid());
		info.setTitle(video.getVideoName());
		info.setCover(video.getCover());
		Intent intent = new Intent(this, SsvideoPlayerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("SeriesInfo", info);
		bundle.putInt("videoType", 1);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!loading && page < totalPage && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadPage(page + 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	class VideoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return videos.size();
		}

		@Override
		public Object getItem(int position) {
			return videos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.tittlevideo_gv_item, parent, false);
			}
			MicroVideoInfo video = videos.get(position);
			((TextView) convertView.findViewById(R.id.txtTitle)).setText(video.getVideoName());
			((TextView) convertView.findViewById(R.id.txtRemark)).setText(video.getAuthor() + "  " + video.getLonger());
			return convertView;
		}
	}
}
