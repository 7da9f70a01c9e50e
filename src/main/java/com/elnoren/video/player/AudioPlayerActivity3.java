/*
 * A background thread fetches the track list JSON and hands {name, url} pairs to the main-thread
 * handler, which fills two parallel lists that the adapter and clicks index by position. Choosing
 * a row sends PLAY_ACTION with that track's url to MediaPlayerService and registers the service
 * with DroidApplication. The button then sends PLAY_ACTION without a url or PAUSE_ACTION. The
 * service sends nothing back, so curTrack and playing change only on clicks here.
 */
package com.elnoren.video.player;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.core.DroidApplication;
import com.elnoren.video.R;
import com.elnoren.video.document.AudioActionModule;
import com.elnoren.video.document.AudioChannelInfo;
import com.gartetor.WebInterfaces;
import com.gartetor.util.L;
import com.gartetor.util.NetUtil;
import com.gartetor.util.ToastManager;

/**
 * Lists the tracks of an audio (extra "audioInfo") and plays the chosen one through
 * MediaPlayerService; the play button pauses and resumes it.
 */
public class AudioPlayerActivity3 extends Activity implements
		AdapterView.OnItemClickListener, View.OnClickListener {
	private static final String TAG = AudioPlayerActivity3.class.getSimpleName();
	private static final int MSG_TRACKS_LOADED = 1;
	private static final int MSG_NO_NETWORK = 2;

	/**
	 * Parallel lists: index i of both is the same track, so a row position picks its url in
	 * onItemClick; trackNames is also the adapter's backing list.
	 */
	private final List<String> trackNames = new ArrayList<String>();
	private final List<String> trackUrls = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private Button btnPlay;
	private View pbWait;
	/**
	 * -1 until a track is chosen; the button reads it as "play the first track".
	 */
	private int curTrack = -1;
	private boolean playing;

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pbWait.setVisibility(View.GONE);
			switch (msg.what) {
			case MSG_TRACKS_LOADED:
				@SuppressWarnings("unchecked")
				List<String[]> tracks = (List<String[]>) msg.obj;
				// Appends to the lists the adapter already holds, so notifyDataSetChanged is
				// enough to show the new rows.
				for (String[] track : tracks) {
					trackNames.add(track[0]);
					trackUrls.add(track[1]);
				}
				adapter.notifyDataSetChanged();
				break;
			case MSG_NO_NETWORK:
				ToastManager.showNoNetWorkMessage(AudioPlayerActivity3.this);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.audio_player3);
		AudioChannelInfo audioInfo = (AudioChannelInfo) getIntent()
				.getSerializableExtra("audioInfo");
		((TextView) findViewById(R.id.tvTitle)).setText(audioInfo.getName());
		pbWait = findViewById(R.id.audio_pb_wait);
		btnPlay = (Button) findViewById(R.id.ibtn_play);
		btnPlay.setOnClickListener(this);
		ListView lvTracks = (ListView) findViewById(R.id.video_list_view);
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, trackNames);
		lvTracks.setAdapter(adapter);
		lvTracks.setOnItemClickListener(this);
		loadTracks(audioInfo.getDxid());
	}

	/** The audio's tracks from the portal as {name, url} pairs. */
	private void loadTracks(final String dxid) {
		new Thread() {
			@Override
			public void run() {
				String json = NetUtil.getString(String.format(
						WebInterfaces.AUDIO_INFO_URL, dxid));
				// null means no answer from the portal; an empty answer list still goes out below
				// as MSG_TRACKS_LOADED.
				if (json == null) {
					handler.sendEmptyMessage(MSG_NO_NETWORK);
					return;
				}
				List<String[]> tracks = new ArrayList<String[]>();
				try {
					JSONArray jTracks = new JSONObject(json).optJSONArray("audioList");
					for (int i = 0; jTracks != null && i < jTracks.length(); i++) {
						JSONObject jTrack = jTracks.getJSONObject(i);
						tracks.add(new String[] { jTrack.optString("name"),
								jTrack.optString("url") });
					}
				} catch (Exception e) {
					L.e(TAG, "tracks of " + dxid + ": " + e);
				}
				// Sent after a parse error too, with the pairs read before it (none when
				// "audioList" is missing), so the spinner is hidden in that case as well.
				handler.obtainMessage(MSG_TRACKS_LOADED, tracks).sendToTarget();
			}
		}.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		curTrack = position;
		// Each row click restarts playback with that url; the service drops any track it was
		// playing.
		startService(new Intent(this, MediaPlayerService.class)
				.setAction(AudioActionModule.PLAY_ACTION)
				.putExtra("url", trackUrls.get(position)));
		((DroidApplication) getApplication()).addService(MediaPlayerService.class.getName());
		setPlaying(true);
	}

	@Override
	public void onClick(View v) {
		// No track chosen yet: the first press plays track 0, or does nothing while the list is
		// empty.
		if (curTrack == -1) {
			if (!trackUrls.isEmpty()) {
				onItemClick(null, null, 0, 0);
			}
			return;
		}
		// PAUSE while flagged as playing, otherwise PLAY without a url, which the service treats
		// as resume.
		startService(new Intent(this, MediaPlayerService.class)
				.setAction(playing ? AudioActionModule.PAUSE_ACTION
						: AudioActionModule.PLAY_ACTION));
		setPlaying(!playing);
	}

	private void setPlaying(boolean playing) {
		this.playing = playing;
		btnPlay.setText(playing ? "暂停" : "播放");
	}

	@Override
	protected void onDestroy() {
		// Clears messages already queued, so those are not handled after the screen is destroyed.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
