/*
 * Walks the content center from a catalogue to its channels, then subscribes and unsubscribes one
 * channel as logged-in user zhang of school 4518. Each tap changes the local collections table and
 * the subscription version at once. The matching addScribe or cancelScribe call reaches the portal
 * stub later, so the test checks the database right after a click but waits for the stub hit.
 */
package com.gartetor.ui.contentcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetor.dao.RssSharedData;
import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.RssCollectionsInfo;
import com.gartetor.school.SaveLoginInfo;
import com.jalvitec.UiWait;
import com.jalvitec.AppTestRunner;
import com.jalvitec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class ContentCenterResourceActivityTest {

	@Test
	public void channelOfACatalogueIsSubscribedAndUnsubscribed() throws Exception {
		PortalStub stub = PortalStub.start();
		Context app = RuntimeEnvironment.getApplication();
		SaveLoginInfo.saveUser(app, "zhang", "secret", 4518);
		SaveLoginInfo.saveMode(app, SaveLoginInfo.LOGIN_ONLINE);
		ContentCenterResourceActivity activity = Robolectric.buildActivity(ContentCenterResourceActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lvContent);
		// Two catalogues come from the stub; row 0 is the one opened below.
		UiWait.until(() -> list.getAdapter().getCount() == 2);
		View cata = list.getAdapter().getView(0, null, list);
		assertEquals("校园新闻", ((TextView) cata.findViewById(R.id.txtTitle)).getText().toString());

		list.performItemClick(cata, 0, 0);
		// After the tap, the same list shows the catalogue's channels, also two rows. The count
		// alone cannot tell the two lists apart, so the wait also needs the second row's title.
		UiWait.until(() -> list.getAdapter().getCount() == 2
				&& "讲座预告".equals(text(list.getAdapter().getView(1, null, list), R.id.txtTitle)));
		Button subscribe = list.getAdapter().getView(1, null, list).findViewById(R.id.btnAdd);
		assertEquals("订阅", subscribe.getText().toString());
		// Kept so that the check after subscribing can see the version rise.
		long version = RssSharedData.getSubscriptionVersionCode(app);

		subscribe.performClick();
		// Reads the collections for school 4518, user zhang and the key 5; exactly one row, the
		// tapped channel, must be there.
		List<RssCollectionsInfo> rows = SqliteCollectionsDao.getInstance(app).getCollections(4518, "zhang", 5);
		assertEquals(1, rows.size());
		assertEquals("rss-1102", rows.get(0).getSiteId());
		assertEquals("讲座预告", rows.get(0).getName());
		assertTrue(RssSharedData.getSubscriptionVersionCode(app) > version);
		assertEquals("已订阅", text(list.getAdapter().getView(1, null, list), R.id.btnAdd));
		// The remote subscribe names the catalogue id 11 and the channel uuid in its query.
		UiWait.until(() -> stub.hits("addScribe.jspx").stream().anyMatch(u -> u.getRawQuery().equals("type=rss&cataid=11&uuid=rss-1102")));

		// The row view is fetched again because its button now reads 已订阅; a second click on it
		// unsubscribes.
		list.getAdapter().getView(1, null, list).findViewById(R.id.btnAdd).performClick();
		assertTrue(SqliteCollectionsDao.getInstance(app).getCollections(4518, "zhang", 5).isEmpty());
		UiWait.until(() -> stub.hits("cancelScribe.jspx").stream().anyMatch(u -> u.getRawQuery().equals("type=rss&uuid=rss-1102")));
	}

	/**
	 * Returns the text of the TextView with the given id inside a row built by the adapter.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
