/*
 * Runs WeiXinLoadingActivity in its type-1 mode against the portal stub with a book's dx number
 * and check value. Accepted values lead it to fetch the detail, start BookDetailActivity with the
 * parsed result and finish with RESULT_OK. A rejected check value makes it toast that there is no
 * data and start nothing. The helper load builds the intent, starts the activity and waits until
 * it finishes, so each test only reads the outcome.
 */
package com.gartetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gartetor.document.SearchResultInfo;
import com.gartetor.scholarship.ScholarshipUrls;
import com.gartetor.scholarship.ui.BookDetailActivity;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class WeiXinLoadingActivityTest {

	private WeiXinLoadingActivity load(Intent extras) throws Exception {
		PortalStub.start();
		// The test's own extras are merged in after the fixed type 1, so both tests share the same
		// mode.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeiXinLoadingActivity.class)
				.putExtra("_key_WeiXinLoading_type", 1).putExtras(extras);
		WeiXinLoadingActivity activity = Robolectric.buildActivity(WeiXinLoadingActivity.class, intent).setup().get();
		// the page is fetched on threads that post their end to the main looper
		UiWait.until(activity::isFinishing);
		return activity;
	}

	@Test
	public void bookDetailIsFetchedAndOpened() throws Exception {
		WeiXinLoadingActivity activity = load(new Intent().putExtra(BookDetailActivity.EXTRA_DX_NUMBER, "000012345678")
				.putExtra(BookDetailActivity.EXTRA_D, "a1b2c3"));
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(5, detail.getIntExtra("type", 0));
		// The dx number and check value are appended to the detail prefix as
		// dxNumber=000012345678&d=a1b2c3.
		assertEquals(ScholarshipUrls.DETAIL_URL_PREFIX + "dxNumber=000012345678&d=a1b2c3", detail.getStringExtra("detailUrl"));
		assertEquals("数据结构", ((SearchResultInfo) detail.getSerializableExtra("searchResultInfo")).getTitle());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	@Test
	public void wrongCheckValueShowsNoData() throws Exception {
		WeiXinLoadingActivity activity = load(new Intent().putExtra(BookDetailActivity.EXTRA_DX_NUMBER, "000012345678")
				.putExtra(BookDetailActivity.EXTRA_D, "bad").putExtra(BookDetailActivity.EXTRA_IS_DX_NUMBER_URL, false));
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
		// The stub's hit log proves the bad check value was sent, even though the answer led to no
		// page.
		assertTrue(PortalStub.start().hits("bookDetail.jspx").toString().contains("dxid=000012345678&d=bad"));
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}
}
