/*
 * Owns at most one MediaPlayer: play releases the old one before preparing a new one
 * asynchronously, and prepared becomes true only in onPrepared, so resume and pause are ignored
 * until the track is ready. A failure in setDataSource or prepareAsync is logged and leaves no
 * player. START_NOT_STICKY keeps the system from restarting the service after it is killed.
 */
package com.elnoren.video.player;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.elnoren.video.document.AudioActionModule;
import com.gartetor.util.L;

/**
 * Plays one audio track with MediaPlayer. AudioActionModule.PLAY_ACTION with a "url" plays that
 * track, without one resumes; PAUSE_ACTION pauses. Stopping the service stops the sound.
 */
public class MediaPlayerService extends Service implements
		MediaPlayer.OnPreparedListener {
	private static final String TAG = MediaPlayerService.class.getSimpleName();

	private MediaPlayer player;
	/**
	 * Guards start and pause, which MediaPlayer rejects before preparation has finished.
	 */
	private boolean prepared;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		String action = intent == null ? null : intent.getAction();
		if (AudioActionModule.PLAY_ACTION.equals(action)) {
			String url = intent.getStringExtra("url");
			if (url != null) {
				play(url);
			} else if (prepared) {
				player.start();
			}
		} else if (AudioActionModule.PAUSE_ACTION.equals(action)) {
			if (prepared && player.isPlaying()) {
				player.pause();
			}
		}
		return START_NOT_STICKY;
	}

	private void play(String url) {
		release();
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		try {
			player.setDataSource(url);
			player.prepareAsync();
		} catch (Exception e) {
			L.e(TAG, "cannot play " + url + ": " + e);
			release();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		prepared = true;
		mp.start();
	}

	private void release() {
		if (player != null) {
			player.release();
			player = null;
		}
		// Reset even when there was no player, so after a failed play resume and pause do nothing.
		prepared = false;
	}

	@Override
	public void onDestroy() {
		release();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
