/*
 * Reads the current user's collections of the subclass's resource type from SqliteCollectionsDao
 * once in onCreate, keyed by the saved school id and username. It shows them through an inner grid
 * adapter. Covers with an http URL are fetched asynchronously. Each finished bitmap is stored by
 * site id and the adapter is refreshed, so a cell switches from the default cover to the fetched
 * one. Subclasses supply the layout, grid id, title, resource type, default cover and the action
 * for a tapped item.
 */
package com.gartetor.ui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.graphics.Bitmap;
import android.os.Bundle;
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
import com.gartetor.image.loader.FetchOptionsBuilder;
import com.gartetor.image.loader.ImageFetcher;
import com.gartetor.image.loader.ImageLoadListener;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.util.AnimationHelper;
import com.gartetor.util.DisplayUtil;
import com.jalvitec.R;

/**
 * The grid of the current user's subscribed collections of one resource type, with name and
 * cover; the no-data text when there are none. My newspapers, videos and audios are its kinds.
 */
abstract class MyCollectionsActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Filled once in onCreate and never reloaded; grid positions index straight into this list.
	 */
	private List<RssCollectionsInfo> collections;
	/**
	 * Covers are keyed by site id, so two collections with the same site id show the same bitmap.
	 * An entry appears only once its download completes.
	 */
	private final Map<String, Bitmap> covers = new HashMap<String, Bitmap>();
	private CollectionsAdapter adapter;

	/** The grid layout and its GridView. */
	protected abstract int getLayoutId();

	protected abstract int getGridViewId();

	/**
	 * This string resource is put into the title bar's tvTitle.
	 */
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

		// The query runs on the main thread during onCreate, before the adapter exists, so the
		// adapter never sees a null list.
		collections = SqliteCollectionsDao.getInstance(this).getCollections(
				SaveLoginInfo.getSchoolId(this), SaveLoginInfo.getUsername(this),
				getResourceType());
		GridView gridView = (GridView) findViewById(getGridViewId());
		// When the list is empty, the grid hides itself and shows the empty view instead.
		gridView.setEmptyView(findViewById(R.id.empty));
		adapter = new CollectionsAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		// Covers are requested after the adapter is assigned, because each completion callback
		// calls notifyDataSetChanged on it.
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
		// The transition is set after open has started the next activity, so it applies to that
		// switch.
		overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
	}

	/** Loads the covers the collections name; each one shows when it is there. */
	private void loadCovers() {
		for (final RssCollectionsInfo collection : collections) {
			String cover = collection.getCover();
			// Null covers and those not starting with "http" are skipped and keep the default
			// image. For example, "/sdcard/a.jpg" is skipped, while an "https" URL passes.
			if (cover == null || !cover.startsWith("http")) {
				continue;
			}
			// With both caches off, every creation of this screen downloads each cover again.
			ImageFetcher.getInstance().load(cover,
					new FetchOptionsBuilder().setCacheInMemory(false).setCacheOnDisk(false).build(),
					new ImageLoadListener() {
						@Override
						public void onLoadingComplete(String url, Bitmap bitmap) {
							// The site id comes from the captured collection, since the callback's
							// url alone does not say which cell it belongs to.
							covers.put(collection.getSiteId(), bitmap);
							adapter.notifyDataSetChanged();
						}

						@Override
						public void onLoadingFailed(String url) {
						}
					});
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
			// A recycled cell is reused as is. A new one is built in code with the cover as child
			// 0 and the name as child 1, which is the order getChildAt relies on below.
			LinearLayout item = (LinearLayout) convertView;
			if (item == null) {
				item = new LinearLayout(MyCollectionsActivity.this);
				item.setOrientation(LinearLayout.VERTICAL);
				ImageView ivCover = new ImageView(MyCollectionsActivity.this);
				ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
				// Each cover is 80 by 100 dp, converted to pixels for this screen.
				item.addView(ivCover, DisplayUtil.dp2px(MyCollectionsActivity.this, 80),
						DisplayUtil.dp2px(MyCollectionsActivity.this, 100));
				item.addView(new TextView(MyCollectionsActivity.this));
			}
			RssCollectionsInfo collection = collections.get(position);
			ImageView ivCover = (ImageView) item.getChildAt(0);
			// When no bitmap has arrived, the default is set explicitly, so a recycled cell does
			// not keep an earlier item's cover.
			Bitmap cover = covers.get(collection.getSiteId());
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
