/*
 * Checks the ranking screen: it fills a list of three entries from the stub, and praising the
 * first entry shows a toast, raises its count by one and sends that entry's posterId to
 * addGoodPoster.jspx.
 */
package com.gartetor.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;
import com.jalvitec.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class BestBeatifulLibActivityTest {

	@Test
	public void rankingShowsAndAnEntryIsPraised() throws Exception {
		PortalStub stub = PortalStub.start();
		BestBeatifulLibActivity activity = Robolectric.buildActivity(BestBeatifulLibActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lvContent);
		UiWait.until(() -> list.getAdapter().getCount() == 3);
		// the most praised entry comes first
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("1. 杭州师范大学  周南", ((TextView) first.findViewById(R.id.txtTitle)).getText().toString());
		Button praise = first.findViewById(R.id.btnAction);
		// The button text is a two-character prefix followed by the count, so substring(2) leaves
		// just the number; that value is the baseline for the +1 check.
		int before = Integer.parseInt(praise.getText().toString().substring(2));

		praise.performClick();
		UiWait.until(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		// A fresh getView rebuilds the row from the adapter's data, so the new count shows the
		// data changed and not only the old button.
		View again = list.getAdapter().getView(0, null, list);
		assertEquals("赞 " + (before + 1), ((Button) again.findViewById(R.id.btnAction)).getText().toString());
		List<URI> hits = stub.hits("addGoodPoster.jspx");
		// The last hit is read because earlier tests may also have praised; entry 102 is the
		// first-ranked poster.
		assertEquals("posterId=102", hits.get(hits.size() - 1).getRawQuery());
	}
}
