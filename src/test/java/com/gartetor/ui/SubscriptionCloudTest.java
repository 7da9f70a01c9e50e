/*
 * Checks how the subscription home keeps its channel list in step with the portal stub. For an
 * online user, a channel that exists only on the device is uploaded with addScribe, the cloud's
 * channels are added to the device, and a delete on the grid or a cancel in the content center
 * sends cancelScribe. A later start on a device that lacks the user's rows rebuilds them from the
 * cloud. For an offline user, opening the home logs in again and then fetches the cloud list.
 */
package com.gartetor.ui;

import static com.gartetor.ui.SubscriptionHome.app;
import static com.gartetor.ui.SubscriptionHome.cell;
import static com.gartetor.ui.SubscriptionHome.grid;
import static com.gartetor.ui.SubscriptionHome.names;
import static com.gartetor.ui.SubscriptionHome.open;
import static com.gartetor.ui.SubscriptionHome.subscribe;
import static com.gartetor.ui.SubscriptionHome.user;
import static com.jalvitec.UiWait.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.StubLogin;
import com.gartetor.ui.contentcenter.ContentCenterResourceActivity;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.net.URI;
import java.util.List;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class SubscriptionCloudTest {

	/**
	 * Reads one query parameter from the most recent request whose path matches segment; at least
	 * one such request is required, because a get on index -1 throws.
	 */
	private static String last(PortalStub stub, String segment, String param) {
		List<URI> hits = stub.hits(segment);
		return PortalStub.query(hits.get(hits.size() - 1).getRawQuery()).get(param);
	}

	/**
	 * Counts the type 5 rows stored on the device for the first test's user.
	 */
	private static int rows() {
		return SqliteCollectionsDao.getInstance(app()).getCollections(656, "3100100001", 5).size();
	}

	@Test
	public void anOnlineUsersSubscriptionsAreMergedWithTheCloudAndDeletedThere() throws Exception {
		PortalStub stub = PortalStub.start();
		user("3100100001", "9999", SaveLoginInfo.LOGIN_ONLINE);
		StubLogin.login("3100100001", "9999");
		subscribe("rss-1201", "计算机学报", 5);
		// Counted before the home opens, so the check below proves that the start sent exactly one
		// addScribe.
		int adds = stub.hits("addScribe.jspx").size();
		MainActivity activity = open().get();

		// the cloud has 馆讯 and 讲座预告, the device 计算机学报: the fragment keeps both sides
		until(() -> grid(activity).getChildCount() == 13);
		assertEquals(adds + 1, stub.hits("addScribe.jspx").size());
		assertEquals("rss-1201", last(stub, "addScribe.jspx", "uuid"));
		assertEquals(3, rows());

		int cancels = stub.hits("cancelScribe.jspx").size();
		cell(activity, "馆讯").performLongClick();
		cell(activity, "馆讯").findViewById(com.jalvitec.R.id.ibtnSubscriptionDelete).performClick();
		until(() -> stub.hits("cancelScribe.jspx").size() > cancels);
		assertEquals("ch-news", last(stub, "cancelScribe.jspx", "uuid"));
		assertEquals(2, rows());

		// 讲座预告 is cancelled in the content center; on a device without the user's channels the next
		// start's sync brings the cloud's list: 计算机学报 alone
		cell(activity, "+").performClick();
		ContentCenterResourceActivity center = Robolectric.buildActivity(ContentCenterResourceActivity.class,
				shadowOf(activity).getNextStartedActivity()).setup().get();
		ListView list = center.findViewById(com.jalvitec.R.id.lvContent);
		until(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 0, 0);
		until(() -> list.getAdapter().getCount() == 2 && "讲座预告".equals(((RssChannelInfo) list.getAdapter().getItem(1)).getChannel()));
		list.getAdapter().getView(1, null, list).findViewById(com.jalvitec.R.id.btnAdd).performClick();
		until(() -> "rss-1102".equals(last(stub, "cancelScribe.jspx", "uuid")));
		// Removing 计算机学报 locally leaves the device without it, so after the next start only the
		// cloud copy, which the earlier addScribe uploaded, can bring it back.
		SqliteCollectionsDao.getInstance(app()).delete("rss-1201", 656, "3100100001");
		MainActivity next = open().get();
		until(() -> grid(next).getChildCount() > 10);
		assertTrue(names(next).endsWith(",微视频,计算机学报,+"));
	}

	@Test
	public void anOfflineUserIsLoggedInAgainAndSynced() throws Exception {
		PortalStub stub = PortalStub.start();
		user("3100100002", "250316", SaveLoginInfo.LOGIN_OFFLINE);
		// Both counters are read before open, so the checks see only the requests that this start
		// causes.
		int logins = stub.hits("opacLogin.jspx").size();
		int syncs = stub.hits("showUserScribes.jspx").size();
		open();
		until(() -> SaveLoginInfo.getMode(app()) == SaveLoginInfo.LOGIN_ONLINE);
		assertEquals(logins + 1, stub.hits("opacLogin.jspx").size());
		until(() -> stub.hits("showUserScribes.jspx").size() > syncs);
	}
}
