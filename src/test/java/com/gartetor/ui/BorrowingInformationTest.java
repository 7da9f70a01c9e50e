/*
 * Tests BorrowingInformationLoading for three stub accounts whose replies carry different numbers
 * of borrowing links. The loader logs in, fetches and finishes with a result code that tells its
 * caller what to open: 1 with a single url, 2 with a pcInfo list for PersonalCenter, and canceled
 * with a toast when there is none. Each case then builds the next screen from the returned extras.
 */
package com.gartetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetor.R;
import com.gartetor.document.PersonalCenterInfo;
import com.gartetor.school.StubLogin;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class BorrowingInformationTest {

	@Before
	public void setUp() throws Exception {
		PortalStub.start();
	}

	private ShadowActivity load(String username, String password) throws Exception {
		// StubLogin.login stores the session cookie first, so the loader's request goes out with
		// that session.
		StubLogin.login(username, password);
		Activity loading = Robolectric.buildActivity(BorrowingInformationLoading.class).setup().get();
		UiWait.until(loading::isFinishing);
		return shadowOf(loading);
	}

	@Test
	public void oneLinkOpensInTheWebViewer() throws Exception {
		ShadowActivity loading = load("3100100001", "9999");
		assertEquals(1, loading.getResultCode());
		Intent data = loading.getResultIntent();
		String url = "http://m1.library.example:8080/sms/opac/user/lendStatus.action?sn=A1B2C3D4&xc=4";
		assertEquals(url, data.getStringExtra("url"));

		// The viewer is built from the returned extras alone; it must load that url and set its
		// own borrowing title.
		Intent intent = new Intent().putExtras(data);
		Activity viewer = Robolectric.buildActivity(BorrowingInformationWebViewer.class, intent).setup().get();
		assertEquals(url, shadowOf((WebView) viewer.findViewById(R.id.webviewer)).getLastLoadedUrl());
		assertEquals("借阅信息", ((TextView) viewer.findViewById(R.id.tvTitle)).getText().toString());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void severalLinksAreListedInThePersonalCenter() throws Exception {
		ShadowActivity loading = load("3100100002", "250316");
		assertEquals(2, loading.getResultCode());
		List<PersonalCenterInfo> pcInfo = (List<PersonalCenterInfo>) loading.getResultIntent().getSerializableExtra("pcInfo");
		assertEquals(2, pcInfo.size());

		// Only pcInfo is passed on, as a caller of PersonalCenter would do.
		Intent intent = new Intent().putExtra("pcInfo", loading.getResultIntent().getSerializableExtra("pcInfo"));
		Activity center = Robolectric.buildActivity(PersonalCenter.class, intent).setup().get();
		ListView list = (ListView) center.findViewById(R.id.lvContent);
		assertEquals("玉泉校区借阅", list.getAdapter().getItem(1));
		// Clicking entry 1 must open the web viewer with that entry's url and with its name as the
		// title.
		list.performItemClick(null, 1, 1);
		Intent next = shadowOf(center).getNextStartedActivity();
		assertEquals(BorrowingInformationWebViewer.class.getName(), next.getComponent().getClassName());
		assertEquals("http://m2.library.example:8080/sms/opac/user/lendStatus.action?sn=J9K0L1M2&xc=4", next.getStringExtra("url"));
		assertEquals("玉泉校区借阅", next.getStringExtra("title"));
	}

	@Test
	public void noLinkToastsAndFinishes() throws Exception {
		ShadowActivity loading = load("3100100003", "0612");
		// With no link, the loader finishes canceled and shows a toast instead of returning data.
		assertEquals(Activity.RESULT_CANCELED, loading.getResultCode());
		assertTrue(ShadowToast.showedToast("未获取到借阅信息"));
	}
}
