/*
 * Fills the collection grid's hooks for resource type 4. A tapped audio becomes an
 * AudioChannelInfo built from its site id and name, which is passed to AudioPlayerActivity3 as
 * "audioInfo".
 */
package com.gartetor.ui;

import android.content.Intent;

import com.elnoren.video.document.AudioChannelInfo;
import com.elnoren.video.player.AudioPlayerActivity3;
import com.gartetor.document.RssCollectionsInfo;
import com.jalvitec.R;

/** The audios the user subscribed to; one opens in the audio player. */
public class MyAudios extends MyCollectionsActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.my_audio_grid;
	}

	@Override
	protected int getGridViewId() {
		return R.id.gvAudio;
	}

	@Override
	protected int getTitleId() {
		return com.gartetor.R.string.my_audio;
	}

	@Override
	protected int getResourceType() {
		// Type 4 selects the audio rows from the collections store for the saved school and user.
		return 4;
	}

	@Override
	protected int getDefaultCoverId() {
		return R.drawable.zheda_audio;
	}

	@Override
	protected void open(RssCollectionsInfo collection) {
		AudioChannelInfo audioInfo = new AudioChannelInfo();
		// The site id becomes the channel's dxid; the cover is not passed to the player.
		audioInfo.setDxid(collection.getSiteId());
		audioInfo.setName(collection.getName());
		Intent intent = new Intent(this, AudioPlayerActivity3.class);
		intent.putExtra("audioInfo", audioInfo);
		startActivity(intent);
	}
}
