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
import com.gartetor.document.OpenCourseRecommendInfo;
import com.gartetor.util.JsonParser;
import com.gartetor.util.NetUtil;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.jalvitec.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The recommended open courses, a page at a time as the list reaches its end; a course plays in the
 * video player.
 */
public class OpenCourseActivity extends BaseActivity implements OnScrollListener, OnItemClickListener {
	private static final int PAGE_SIZE = 20;
	private static final int MSG_COURSES_LOADED = 1;

	private ListView lvContent;
	private TextView emptyView;
	private List<OpenCourseRecommendInfo> courses = new ArrayList<OpenCourseRecommendInfo>();
	private CourseAdapter adapter;
	private int page = 0;
	private int totalPage = 1;
	private boolean loading;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_COURSES_LOADED:
				loading = false;
				// arg2 is the page count, -1 when the server did not answer
				if (msg.arg2 < 0) {
					showNoNetwork();
					return;
				}
				page = msg.arg1;
				totalPage = msg.arg2;
				courses.addAll((List<OpenCourseRecommendInfo>) msg.obj);
				adapter.notifyDataSetChanged();
				emptyView.setText(R.string.no_data);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opencourse);
		lvContent = (ListView) findViewById(R.id.lvContent);
		emptyView = (TextView) findViewById(R.id.emptyView);
		lvContent.setEmptyView(emptyView);
		adapter = new CourseAdapter();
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
				List<OpenCourseRecommendInfo> items = new ArrayList<OpenCourseRecommendInfo>();
				PageInfo pageInfo = JsonParser.getOpenCourseRecommendList(
						String.format(WebInterfaces.OPENCOURSE_RECOMMEND_URL, pageToLoad, PAGE_SIZE), items);
				handler.obtainMessage(MSG_COURSES_LOADED, pageToLoad,
						pageInfo == null ? -1 : pageInfo.getTotalPage(), items).sendToTarget();
			}
		}.start();
	}

	private void showNoNetwork() {
		if (courses.isEmpty()) {
			emptyView.setText(R.string.message_no_network);
		} else {
			ToastManager.showNoNetWorkMessage(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		OpenCourseRecommendInfo course = courses.get(position);
		StatWrapper.onOpenCourseShowVideo(String.valueOf(course.getVideoid()));
		VideoSeriesInfo info = new VideoSeriesInfo();
		info.setSerid(String.valueOf(course.getVideoid()));
		info.setTitle(course.getVideoname());
		info.setCover(course.getVideocover());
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

	class CourseAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return courses.size();
		}

		@Override
		public Object getItem(int position) {
			return courses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.item_opencourse_video, parent, false);
			}
			OpenCourseRecommendInfo course = courses.get(position);
			((TextView) convertView.findViewById(R.id.txtTitle)).setText(course.getVideoname());
			((TextView) convertView.findViewById(R.id.txtRemark)).setText(course.getLecturer() + "  " + course.getCollege());
			return convertView;
		}
	}
}
