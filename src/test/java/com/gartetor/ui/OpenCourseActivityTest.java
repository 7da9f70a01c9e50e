/*
 * Drives the open course list against the portal stub. Once two entries have loaded, the second
 * one, titled 线性代数, is clicked. The test then expects the video player to start with series 302
 * and video type 1, followed by a statistics request that records that play.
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
public class OpenCourseActivityTest {

	@Test
	public void recommendedCoursePlaysInThePlayer() throws Exception {
		PortalStub stub = PortalStub.start();
		OpenCourseActivity activity = Robolectric.buildActivity(OpenCourseActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lvContent);
		// The list fills from the stub asynchronously, so the test waits for both entries before
		// it reads row 1.
		UiWait.until(() -> list.getAdapter().getCount() == 2);
		TextView title = list.getAdapter().getView(1, null, list).findViewById(R.id.txtTitle);
		assertEquals("线性代数", title.getText().toString());

		// The position and id of 1 match the row whose title was just checked.
		list.performItemClick(title, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SsvideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("302", ((VideoSeriesInfo) intent.getSerializableExtra("SeriesInfo")).getSerid());
		assertEquals(1, intent.getIntExtra("videoType", 0));
		// the play is counted in the statistics
		UiWait.until(() -> stub.hits("tong.jsp").stream().anyMatch(u -> u.getRawQuery().contains("funName=showVideo&info=")
				&& u.getRawQuery().endsWith("&videoId=302")));
	}
}
