/*
 * Shows the favourites the DAO holds for the logged-in user, using the list adapter of the channel
 * content screen. The list favorites is the same instance the adapter shows. It is refilled in
 * place on each resume rather than replaced, so changes made elsewhere show up on return. A tap
 * hands the whole list and the tapped position to RssChannelContentActivity; a long press deletes
 * one entry.
 */
package com.gartetor.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetor.R;
import com.gartetor.dao.RssSharedData;
import com.gartetor.dao.SqliteFavoriteDao;
import com.gartetor.document.RssChannelItemInfo;
import com.gartetor.document.RssFavoriteInfo;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.BaseActivity;
import com.gartetor.ui.rss.RssChannelContentActivity;
import com.gartetor.util.ToastManager;

import java.util.ArrayList;
import java.util.List;

/** The user's favourite articles, newest first: a tap reads them in the article pager, a long press removes one. */
public class RssFavoriteActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	private SqliteFavoriteDao favoriteDao;
	private List<RssFavoriteInfo> favorites = new ArrayList<RssFavoriteInfo>();
	private RssChannelContentActivity.ItemAdapter<RssFavoriteInfo> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rss_channel_content);
		((TextView) findViewById(R.id.tvTitle)).setText(R.string.my_favorites);
		findViewById(R.id.btnBack).setOnClickListener(this);
		ListView lvContent = (ListView) findViewById(R.id.lvContent);
		adapter = new RssChannelContentActivity.ItemAdapter<RssFavoriteInfo>(this, favorites);
		lvContent.setAdapter(adapter);
		lvContent.setEmptyView(findViewById(R.id.empty));
		lvContent.setOnItemClickListener(this);
		lvContent.setOnItemLongClickListener(this);
		favoriteDao = SqliteFavoriteDao.getInstance(this, SaveLoginInfo.getUsername(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		favorites.clear();
		favorites.addAll(favoriteDao.getAllFavorites());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, RssChannelContentActivity.class);
		// Every favourite is sent along with the tapped position; the copy as a list of
		// RssChannelItemInfo compiles because RssFavoriteInfo is a subtype of it.
		intent.putParcelableArrayListExtra("items", new ArrayList<RssChannelItemInfo>(favorites));
		intent.putExtra("position", position);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// The row leaves the list and the favourite version is set to the current time only when
		// the database delete succeeds; otherwise nothing changes on screen.
		if (favoriteDao.delete(favorites.get(position).getId())) {
			RssSharedData.saveFavoriteVersion(this, System.currentTimeMillis());
			favorites.remove(position);
			adapter.notifyDataSetChanged();
			ToastManager.showTextToast(this, R.string.message_remove_from_favorite);
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}
}
