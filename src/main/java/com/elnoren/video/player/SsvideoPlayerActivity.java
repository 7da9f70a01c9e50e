/*
 * Plays one video series whose play address must first be fetched from the portal. onCreate reads
 * the serialized series info from the intent, binds the views and starts loadPlayUrl. A background
 * thread downloads the JSON for the series id and reports one of three results to the handler. The
 * handler runs on the main thread, hides the wait indicator, then either starts playback or shows
 * a toast. onDestroy drops any pending results before stopping playback.
 */
package com.elnoren.video.player;

import org.json.JSONObject;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.elnoren.video.R;
import com.elnoren.video.document.VideoSeriesInfo;
import com.gartetor.WebInterfaces;
import com.gartetor.util.L;
import com.gartetor.util.NetUtil;
import com.gartetor.util.ToastManager;

/**
 * Plays a video series (extra "SeriesInfo"; "videoType" 1: online) in a VideoView from the play
 * URL the portal gives for it.
 */
public class SsvideoPlayerActivity extends Activity {
	/**
	 * Used only as the log tag when the play-URL answer cannot be parsed.
	 */
	private static final String TAG = SsvideoPlayerActivity.class.getSimpleName();
	private static final int MSG_PLAY_URL = 1;
	private static final int MSG_NO_NETWORK = 2;
	private static final int MSG_NO_VIDEO = 3;

	private VideoView videoView;
	private View pbWait;

	/**
	 * Built with the activity on the main thread, so messages sent from the loader thread are
	 * handled here. Each message hides the wait indicator first, whatever the outcome.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			pbWait.setVisibility(View.GONE);
			switch (msg.what) {
			case MSG_PLAY_URL:
				// msg.obj is always the non-empty play URL that loadPlayUrl attached with
				// MSG_PLAY_URL.
				videoView.setVideoURI(Uri.parse((String) msg.obj));
				videoView.start();
				break;
			case MSG_NO_NETWORK:
				ToastManager.showNoNetWorkMessage(SsvideoPlayerActivity.this);
				break;
			case MSG_NO_VIDEO:
				ToastManager.showTextToast(SsvideoPlayerActivity.this, R.string.error);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ssvideo_player);
		VideoSeriesInfo seriesInfo = (VideoSeriesInfo) getIntent()
				.getSerializableExtra("SeriesInfo");
		videoView = (VideoView) findViewById(R.id.video_sv_show_video);
		// The MediaController gives the user play, pause and seek controls over the VideoView.
		videoView.setMediaController(new MediaController(this));
		pbWait = findViewById(R.id.video_pb_wait);
		((TextView) findViewById(R.id.video_tv_video_name)).setText(seriesInfo
				.getTitle());
		loadPlayUrl(seriesInfo.getSerid());
	}

	private void loadPlayUrl(final String serid) {
		new Thread() {
			@Override
			public void run() {
				// The series id is put into the portal's play-URL template. A null body means no
				// answer came back, and it is reported as no network.
				String json = NetUtil.getString(String.format(
						WebInterfaces.RESOURCE_VIDEO_PLAY_URL, serid));
				if (json == null) {
					handler.sendEmptyMessage(MSG_NO_NETWORK);
					return;
				}
				String playUrl = null;
				try {
					// Both a missing "playUrl" key and a parse failure leave playUrl null. For
					// example, an answer {"playUrl":""} or a body that is not JSON leads to the
					// error toast rather than playback.
					playUrl = new JSONObject(json).optString("playUrl", null);
				} catch (Exception e) {
					L.e(TAG, "play url of " + serid + ": " + e);
				}
				if (playUrl == null || playUrl.length() == 0) {
					handler.sendEmptyMessage(MSG_NO_VIDEO);
				} else {
					handler.obtainMessage(MSG_PLAY_URL, playUrl).sendToTarget();
				}
			}
		}.start();
	}

	@Override
	protected void onDestroy() {
		// Pending results are removed first, so an answer that arrives late cannot start playback
		// on a view that is being destroyed.
		handler.removeCallbacksAndMessages(null);
		videoView.stopPlayback();
		super.onDestroy();
	}
}
