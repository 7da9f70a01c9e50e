/*
 * Grid for resource type 3. A tapped series becomes a VideoSeriesInfo with the site id as serid
 * plus the name and cover. It is passed to SsvideoPlayerActivity in a Bundle as the serializable
 * "SeriesInfo" with "videoType" 1.
 */
package com.gartetor.ui;

import android.content.Intent;
import android.os.Bundle;

import com.elnoren.video.document.VideoSeriesInfo;
import com.elnoren.video.player.SsvideoPlayerActivity;
import com.gartetor.document.RssCollectionsInfo;
import com.jalvitec.R;

/** The video series the user subscribed to; one plays in the video player. */
public class MyVideos extends MyCollectionsActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.my_video_grid;
	}

	@Override
	protected int getGridViewId() {
		return R.id.gvVideo;
	}

	@Override
	protected int getTitleId() {
		return com.gartetor.R.string.my_video;
	}

	@Override
	protected int getResourceType() {
		// Type 3 selects the video rows from the collections store.
		return 3;
	}

	@Override
	protected int getDefaultCoverId() {
		return R.drawable.zheda_video;
	}

	@Override
	protected void open(RssCollectionsInfo collection) {
		VideoSeriesInfo info = new VideoSeriesInfo();
		info.setSerid(collection.getSiteId());
		info.setTitle(collection.getName());
		info.setCover(collection.getCover());
		Intent intent = new Intent(this, SsvideoPlayerActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("SeriesInfo", info);
		// These are the same extras PagedListActivity.playVideo builds for the player.
		bundle.putInt("videoType", 1);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
