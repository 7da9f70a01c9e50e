/*
 * Checks that the micro-video list loaded from the portal stub shows its third entry, and that
 * tapping it starts the player with that series and video type 1.
 */
package com.gartetor.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.video.document.VideoSeriesInfo;
import com.elnoren.video.player.SsvideoPlayerActivity;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;
import com.jalvitec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class TittleVideoActivityTest {

	@Test
	public void microVideoPlaysInThePlayer() throws Exception {
		PortalStub.start();
		TittleVideoActivity activity = Robolectric.buildActivity(TittleVideoActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lvContent);
		// The list fills from the stub off the main thread, so the test waits for all three rows
		// before reading one.
		UiWait.until(() -> list.getAdapter().getCount() == 3);
		TextView title = list.getAdapter().getView(2, null, list).findViewById(R.id.txtTitle);
		assertEquals("校园一日", title.getText().toString());

		// Position 2 and id 2 match the row read above; the player intent carries the serialized
		// series under SeriesInfo.
		list.performItemClick(title, 2, 2);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SsvideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
		VideoSeriesInfo series = (VideoSeriesInfo) intent.getSerializableExtra("SeriesInfo");
		assertEquals("mv2001", series.getSerid());
		assertEquals("校园一日", series.getTitle());
		assertEquals(1, intent.getIntExtra("videoType", 0));
	}
}
