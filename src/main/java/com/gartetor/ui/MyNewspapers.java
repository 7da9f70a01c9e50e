/*
 * Grid for resource type 2. A tapped newspaper becomes an RssChannelInfo, with the site id as
 * uuid, the name as channel, the cover as image URL and the row's own resource type. It opens in
 * RssChannelContentActivity as "channelInfo".
 */
package com.gartetor.ui;

import android.content.Intent;

import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.ui.rss.RssChannelContentActivity;
import com.jalvitec.R;

/** The newspapers the user subscribed to; one opens in the channel reader. */
public class MyNewspapers extends MyCollectionsActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.my_newspaper_grid;
	}

	@Override
	protected int getGridViewId() {
		return R.id.gvNewspaper;
	}

	@Override
	protected int getTitleId() {
		return com.gartetor.R.string.my_newspaper;
	}

	@Override
	protected int getResourceType() {
		// Type 2 selects the newspaper rows from the collections store.
		return 2;
	}

	@Override
	protected int getDefaultCoverId() {
		return R.drawable.zheda_newspaper;
	}

	@Override
	protected void open(RssCollectionsInfo collection) {
		RssChannelInfo channelInfo = new RssChannelInfo();
		channelInfo.setUuid(collection.getSiteId());
		channelInfo.setChannel(collection.getName());
		channelInfo.setImgUrl(collection.getCover());
		// The resource type is copied from the collection itself, not from the constant the screen
		// filters on.
		channelInfo.setResourceType(collection.getResourceType());
		Intent intent = new Intent(this, RssChannelContentActivity.class);
		intent.putExtra("channelInfo", channelInfo);
		startActivity(intent);
	}
}
