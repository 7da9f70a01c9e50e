package com.gartetor.ui;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.util.AnimationHelper;
import com.gartetor.util.DisplayUtil;
import com.gartetor.util.L;
import com.jalvitec.R;

/**
 * The grid of the current user's subscribed collections of one resource type, with name and
 * cover; the no-data text when there are none. My newspapers, videos and audios are its kinds.
 */
abstract class MyCollectionsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private static final String TAG = MyCollectionsActivity.class.getSimpleName();
	private static final int MSG_COVER_LOADED = 1;

	private List<RssCollectionsInfo> collections;
	private final Map<String, Bitmap> covers = new HashMap<String, Bitmap>();
	private CollectionsAdapter adapter;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_COVER_LOADED) {
				adapter.notifyDataSetChanged();
			}
		}
	};

	/** The grid layout and its GridView. */
	protected abstract int getLayoutId();

	protected abstract int getGridViewId();

	protected abstract int getTitleId();

	/** The RssCollectionsInfo resource type this screen shows. */
	protected abstract int getResourceType();

	/** Shown while a cover is missing. */
	protected abstract int getDefaultCoverId();

	/** Opens the collection the user tapped. */
	protected abstract void open(RssCollectionsInfo collection);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		((TextView) findViewById(com.gartetor.R.id.tvTitle)).setText(getTitleId());
		findViewById(R.id.btnLeft).setOnClickListener(this);

		collections = SqliteCollectionsDao.getInstance(this).getCollections(
				SaveLoginInfo.getSchoolId(this), SaveLoginInfo.getUsername(this),
				getResourceType());
		GridView gridView = (GridView) findViewById(getGridViewId());
		gridView.setEmptyView(findViewById(R.id.empty));
		adapter = new CollectionsAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		loadCovers();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnLeft) {
			AnimationHelper.finishWithAnimation(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		open(collections.get(position));
		overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
	}

	/** Downloads the covers the collections name, one after another, off the main thread. */
	private void loadCovers() {
		final List<RssCollectionsInfo> list = collections;
		new Thread() {
			@Override
			public void run() {
				for (RssCollectionsInfo collection : list) {
					String cover = collection.getCover();
					if (cover == null || !cover.startsWith("http")) {
						continue;
					}
					Bitmap bitmap = downloadBitmap(cover);
					if (bitmap != null) {
						synchronized (covers) {
							covers.put(collection.getSiteId(), bitmap);
						}
						handler.sendEmptyMessage(MSG_COVER_LOADED);
					}
				}
			}
		}.start();
	}

	private static Bitmap downloadBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url)
					.openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				L.e(TAG, "cover " + url + " -> " + conn.getResponseCode());
				return null;
			}
			InputStream in = conn.getInputStream();
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			conn.disconnect();
			return bitmap;
		} catch (Exception e) {
			L.e(TAG, "cover " + url + " failed: " + e);
			return null;
		}
	}

	private class CollectionsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return collections.size();
		}

		@Override
		public Object getItem(int position) {
			return collections.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout item = (LinearLayout) convertView;
			if (item == null) {
				item = new LinearLayout(MyCollectionsActivity.this);
				item.setOrientation(LinearLayout.VERTICAL);
				ImageView ivCover = new ImageView(MyCollectionsActivity.this);
				ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
				item.addView(ivCover, DisplayUtil.dp2px(MyCollectionsActivity.this, 80),
						DisplayUtil.dp2px(MyCollectionsActivity.this, 100));
				item.addView(new TextView(MyCollectionsActivity.this));
			}
			RssCollectionsInfo collection = collections.get(position);
			ImageView ivCover = (ImageView) item.getChildAt(0);
			Bitmap cover;
			synchronized (covers) {
				cover = covers.get(collection.getSiteId());
			}
			if (cover != null) {
				ivCover.setImageBitmap(cover);
			} else {
				ivCover.setImageResource(getDefaultCoverId());
			}
			((TextView) item.getChildAt(1)).setText(collection.getName());
			return item;
		}
	}
}
