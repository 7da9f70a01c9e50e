/*
 * Drives the video and audio player screens against the portal stub under Robolectric and checks
 * what they request and play. The video test builds a series extra, starts the player and waits
 * until the shadow video view has a URI, then checks that URI, the started state, the query sent
 * to the stub and the title label. The audio test follows one track from the list click, through
 * the start-service intent the activity sends, into a MediaPlayerService built from that same
 * intent. It then pauses the track from the activity and ends it through the main screen's exit
 * dialog.
 */
package com.elnoren.video.player;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.belvoro.zheda.MainActivity;
import com.elnoren.video.R;
import com.elnoren.video.document.AudioActionModule;
import com.elnoren.video.document.AudioChannelInfo;
import com.elnoren.video.document.VideoSeriesInfo;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class PlayersTest {

	@Test
	public void videoPlayerPlaysThePortalsUrlForTheSeries() throws Exception {
		// The stub is kept so its showVideo.jspx hits can be read after the player has fetched.
		// The check reads get(0), the first recorded hit for that path, so it holds only while no
		// earlier request for that path has been recorded.
		PortalStub stub = PortalStub.start();
		VideoSeriesInfo info = new VideoSeriesInfo();
		info.setSerid("vs1002");
		info.setTitle("宋元山水画赏析");
		// The player reads the series from the SeriesInfo extra, and videoType 1 is passed with
		// it; the clip URL asserted below is what the stub returns for series vs1002.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SsvideoPlayerActivity.class)
				.putExtra("SeriesInfo", info).putExtra("videoType", 1);
		SsvideoPlayerActivity activity = Robolectric.buildActivity(SsvideoPlayerActivity.class, intent).setup().get();
		ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.video_sv_show_video));
		// The URI is set only once the fetch completes, so the test polls with UiWait instead of
		// asserting straight after setup.
		UiWait.until(() -> video.getVideoURIString() != null);
		assertEquals("http://m.libportal.example/media/clip.mp4", video.getVideoURIString());
		// START is the shadow's state after start() was called on the view, so this checks that
		// playback began, not only that a URI was loaded.
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals("videoDxid=vs1002&type=android", stub.hits("showVideo.jspx").get(0).getRawQuery());
		assertEquals("宋元山水画赏析", ((TextView) activity.findViewById(R.id.video_tv_video_name)).getText());
	}

	@Test
	public void audioPlayerListsTracksAndPlaysAndPausesTheChosenOne() throws Exception {
		PortalStub.start();
		Application app = RuntimeEnvironment.getApplication();
		AudioChannelInfo audioInfo = new AudioChannelInfo();
		audioInfo.setDxid("au2001");
		audioInfo.setName("唐诗选读");
		AudioPlayerActivity3 activity = Robolectric.buildActivity(AudioPlayerActivity3.class,
				new Intent(app, AudioPlayerActivity3.class).putExtra("audioInfo", audioInfo)).setup().get();
		ListView lvTracks = (ListView) activity.findViewById(R.id.video_list_view);
		// The track list fills asynchronously. Waiting for any item and then asserting exactly 2
		// catches both an empty list and an overfull one.
		UiWait.until(() -> lvTracks.getAdapter().getCount() > 0);
		assertEquals(2, lvTracks.getAdapter().getCount());
		assertEquals("第二讲 杜甫", lvTracks.getAdapter().getItem(1));

		// Clicking position 1, the second track, must start the service with PLAY_ACTION and that
		// track's URL. getNextStartedService pops the intent that the shadow application recorded.
		lvTracks.performItemClick(null, 1, 1);
		Intent play = shadowOf(app).getNextStartedService();
		assertEquals(AudioActionModule.PLAY_ACTION, play.getAction());
		String url = play.getStringExtra("url");
		assertEquals("http://m.libportal.example/media/tone2.mp3", url);

		// what the service is asked to play: Robolectric's MediaPlayer knows the track's source
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
		// The create listener collects each MediaPlayer made from here on, so players.get(0) is
		// the first one the service creates for this start command.
		final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// The service is built from the activity's own play intent and given startId 1; the later
		// pause uses startId 2.
		ServiceController<MediaPlayerService> service = Robolectric.buildService(MediaPlayerService.class, play).create().startCommand(0, 1);
		// Idling the main looper runs the posted work so the player can reach STARTED. The media
		// info registered above, 1000 ms long with no preparation delay, lets the shadow prepare
		// that data source.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowMediaPlayer player = shadowOf(players.get(0));
		assertEquals(DataSource.toDataSource(url), player.getDataSource());
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		// With a track playing, the same play button must send PAUSE_ACTION rather than
		// PLAY_ACTION.
		activity.findViewById(R.id.ibtn_play).performClick();
		Intent pause = shadowOf(app).getNextStartedService();
		assertEquals(AudioActionModule.PAUSE_ACTION, pause.getAction());
		// onStartCommand is called directly on the same service instance, so the pause acts on the
		// player already captured above.
		service.get().onStartCommand(pause, 0, 2);
		assertEquals(ShadowMediaPlayer.State.PAUSED, player.getState());
		// the main screen's exit stops it
		Robolectric.setupActivity(MainActivity.class).sureToExit();
		// Confirming the exit dialog must stop MediaPlayerService; the next stopped service is
		// checked by its class name.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MediaPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// The stop is only recorded by the shadow, so destroy() is what runs the service's
		// teardown. After it, the player must be in END, the state after release.
		service.destroy();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}
}
