/*
 * Tests the My Videos and My Audios grids, which list the saved user's collection rows from
 * SqliteCollectionsDao by resource type. The setup saves user zhang at school 4518 and inserts
 * three rows: a video and an audio for zhang and a video for li, so each grid for zhang holds one
 * entry. Clicking an entry starts the matching player with the row's id in the extra that player
 * reads. Switching the saved user to one without audio rows shows the empty view.
 */
package com.gartetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoren.video.document.AudioChannelInfo;
import com.elnoren.video.document.VideoSeriesInfo;
import com.elnoren.video.player.AudioPlayerActivity3;
import com.elnoren.video.player.SsvideoPlayerActivity;
import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.school.SaveLoginInfo;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;
import com.jalvitec.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class MyCollectionsTest {

	@Before
	public void subscriptions() {
		Context app = RuntimeEnvironment.getApplication();
		// zhang and 4518 here match the owner and school id of the first two rows, which is what
		// makes them this user's entries.
		SaveLoginInfo.saveUser(app, "zhang", "", 4518);
		SqliteCollectionsDao dao = SqliteCollectionsDao.getInstance(app);
		dao.insert(row("vs1001", "中国古代建筑", 3, "zhang", "http://m.libportal.example/media/cover.png"));
		dao.insert(row("au2001", "唐诗选读", 4, "zhang", null));
		// The row owned by li checks that other users' entries are left out: the video grid must
		// count 1, not 2.
		dao.insert(row("vs1002", "宋元山水画赏析", 3, "li", null));
	}

	@Test
	public void myVideosShowTheUsersSeriesWithCoverAndOpenThePlayer() throws Exception {
		PortalStub stub = PortalStub.start();
		// other tests of the run fetch this cover too: count this screen's fetch only
		int covers = stub.hits("cover.png").size();
		MyVideos activity = Robolectric.setupActivity(MyVideos.class);
		assertEquals("我的视频", ((TextView) activity.findViewById(com.gartetor.R.id.tvTitle)).getText());
		GridView gv = (GridView) activity.findViewById(R.id.gvVideo);
		assertEquals(1, gv.getAdapter().getCount());
		// The cover loads asynchronously. A BitmapDrawable in the first child means the image has
		// arrived, and the hit count then shows exactly one fetch for it.
		UiWait.until(() -> ((ImageView) ((ViewGroup) gv.getAdapter().getView(0, null, gv)).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		View item = gv.getAdapter().getView(0, null, gv);
		assertEquals(covers + 1, stub.hits("cover.png").size());
		assertTrue(((ImageView) ((ViewGroup) item).getChildAt(0)).getDrawable() instanceof BitmapDrawable);
		// Child 0 of a grid item is the cover image and child 1 is the name.
		assertEquals("中国古代建筑", ((TextView) ((ViewGroup) item).getChildAt(1)).getText());

		gv.performItemClick(item, 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SsvideoPlayerActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("vs1001", ((VideoSeriesInfo) next.getSerializableExtra("SeriesInfo")).getSerid());
		// The player gets the row's id as the serid of SeriesInfo, with videoType 1. The default 0
		// in getIntExtra makes a missing extra fail the check.
		assertEquals(1, next.getIntExtra("videoType", 0));
	}

	@Test
	public void myAudiosOpenThePlayerAndShowNoDataForAnotherUser() {
		MyAudios activity = Robolectric.setupActivity(MyAudios.class);
		GridView gv = (GridView) activity.findViewById(R.id.gvAudio);
		// The audio row au2001 must reach AudioPlayerActivity3 as the dxid of the audioInfo extra.
		gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AudioPlayerActivity3.class.getName(), next.getComponent().getClassName());
		assertEquals("au2001", ((AudioChannelInfo) next.getSerializableExtra("audioInfo")).getDxid());

		// Switching the saved user to li, who owns no audio row, must leave the grid empty and
		// show the empty view with the no-data text.
		SaveLoginInfo.saveUser(RuntimeEnvironment.getApplication(), "li", "", 4518);
		activity = Robolectric.setupActivity(MyAudios.class);
		TextView empty = (TextView) activity.findViewById(R.id.empty);
		assertEquals(View.VISIBLE, empty.getVisibility());
		assertEquals("暂无数据", empty.getText());
	}

	/**
	 * Builds one collection row whose school id is always 4518. The cover may be null, as it is
	 * for the audio row and li's video.
	 */
	static RssCollectionsInfo row(String siteId, String name, int type, String owner, String cover) {
		RssCollectionsInfo info = new RssCollectionsInfo();
		info.setSiteId(siteId);
		info.setName(name);
		info.setResourceType(type);
		info.setOwner(owner);
		info.setSchoolId(4518);
		info.setCover(cover);
		return info;
	}
}
