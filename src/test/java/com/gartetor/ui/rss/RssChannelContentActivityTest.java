/*
 * Opens RssChannelContentActivity for a channel, pages its items from the portal stub, opens the
 * article pager from a tap, and checks that a newspaper channel loads from another stub endpoint.
 * The same activity serves two roles. It works as the list when started with a channelInfo extra,
 * and as the pager when started with the items and position extras the list sends.
 */
package com.gartetor.ui.rss;

import static com.jalvitec.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetor.R;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssChannelItemInfo;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class RssChannelContentActivityTest {

	/**
	 * Builds the channelInfo extra from the uuid and resource type; the channel name is fixed to
	 * 馆讯, which the header must show.
	 */
	private RssChannelContentActivity open(String uuid, int resourceType) {
		RssChannelInfo channel = new RssChannelInfo();
		channel.setUuid(uuid);
		channel.setChannel("馆讯");
		channel.setResourceType(resourceType);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RssChannelContentActivity.class).putExtra("channelInfo", channel);
		return Robolectric.buildActivity(RssChannelContentActivity.class, intent).setup().get();
	}

	@Test
	public void channelItemsPageByPageOpenTheArticlePager() throws Exception {
		PortalStub stub = PortalStub.start();
		RssChannelContentActivity activity = open("ch-news", 5);
		ListView lvContent = (ListView) activity.findViewById(R.id.lvContent);
		View btnMore = activity.findViewById(R.id.btnMore);
		// The wait is for more than 1 because the footer row counts before any item arrives.
		until(() -> lvContent.getCount() > 1);
		assertEquals("馆讯", ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
		// The first page holds 20 items; with the footer, the list counts 21.
		assertEquals(20 + 1, lvContent.getCount()); // a page and the footer
		assertEquals("图书馆开放时间调整", ((RssChannelItemInfo) lvContent.getItemAtPosition(0)).getTitle());

		btnMore.performClick();
		// The second page adds 2 items, 22 in all, and after it the more button is hidden.
		until(() -> lvContent.getCount() > 21);
		assertEquals(22 + 1, lvContent.getCount());
		assertEquals(View.GONE, btnMore.getVisibility()); // no third page
		List<URI> hits = stub.hits("channel.jspx");
		// The last channel.jspx request asked for cpage 2.
		assertEquals("2", PortalStub.query(hits.get(hits.size() - 1).getRawQuery()).get("cpage"));

		// The view is null; only position 1 matters, and the pager intent carries all 22 loaded
		// items.
		lvContent.performItemClick(null, 1, 1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(1, next.getIntExtra("position", -1));
		assertEquals(22, next.getParcelableArrayListExtra("items").size());

		RssChannelContentActivity pager = Robolectric.buildActivity(RssChannelContentActivity.class, next).setup().get();
		ViewPager vpReadContent = (ViewPager) pager.findViewById(R.id.vpReadContent);
		assertEquals(1, vpReadContent.getCurrentItem());
		// Moving to index 0 or to 21, the first and last of the 22 items, toasts that the end has
		// been reached.
		vpReadContent.setCurrentItem(0);
		assertEquals("已经是第一篇了", ShadowToast.getTextOfLatestToast());
		vpReadContent.setCurrentItem(21);
		assertEquals("已经是最后一篇了", ShadowToast.getTextOfLatestToast());
		pager.findViewById(R.id.rss_read_back).performClick();
		assertTrue(pager.isFinishing());

		// Resource type 2 makes the channel load from searchlastnps.jsp, with the uuid sent as
		// newid.
		RssChannelContentActivity newspaper = open("np-1", 2);
		ListView lvNewspaper = (ListView) newspaper.findViewById(R.id.lvContent);
		until(() -> lvNewspaper.getCount() > 1);
		assertEquals("头版要闻", ((RssChannelItemInfo) lvNewspaper.getItemAtPosition(0)).getTitle());
		hits = stub.hits("searchlastnps.jsp");
		assertEquals("np-1", PortalStub.query(hits.get(hits.size() - 1).getRawQuery()).get("newid"));
	}
}
