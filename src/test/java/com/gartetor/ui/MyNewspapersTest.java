/*
 * Checks the newspaper list. With one saved row of resource type 2 and one of type 3 for the
 * logged-in user, the grid shows a single cell. Clicking that cell starts the RSS channel reader,
 * and the serialized channelInfo extra carries the row's id, channel name and type.
 */
package com.gartetor.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.GridView;

import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.rss.RssChannelContentActivity;
import com.jalvitec.AppTestRunner;
import com.jalvitec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MyNewspapersTest {

	@Test
	public void myNewspapersOpenTheChannelReader() {
		Context app = RuntimeEnvironment.getApplication();
		SaveLoginInfo.saveUser(app, "zhang", "", 4518);
		// Both rows belong to the saved user, but only this type 2 row is expected on screen, so
		// the type 3 row below checks that other types are left out.
		SqliteCollectionsDao.getInstance(app).insert(MyCollectionsTest.row("np3001", "浙江日报", 2, "zhang", null));
		SqliteCollectionsDao.getInstance(app).insert(MyCollectionsTest.row("vs1001", "中国古代建筑", 3, "zhang", null));
		MyNewspapers activity = Robolectric.setupActivity(MyNewspapers.class);
		GridView gv = (GridView) activity.findViewById(R.id.gvNewspaper);
		assertEquals(1, gv.getAdapter().getCount());
		// performItemClick needs a view, so the adapter first builds the cell for position 0.
		gv.performItemClick(gv.getAdapter().getView(0, null, gv), 0, 0);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(RssChannelContentActivity.class.getName(), next.getComponent().getClassName());
		RssChannelInfo channelInfo = (RssChannelInfo) next.getSerializableExtra("channelInfo");
		assertEquals("np3001", channelInfo.getUuid());
		assertEquals("浙江日报", channelInfo.getChannel());
		assertEquals(2, channelInfo.getResourceType());
	}
}
