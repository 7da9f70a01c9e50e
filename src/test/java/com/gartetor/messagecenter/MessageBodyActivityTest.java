/*
 * Tests the message body screen, which opens with a MessageItem extra. It fetches the body from
 * messageDetail.jspx at the stub when none is stored, saves it in MessageStore and shows it in a
 * WebView inside the container. The open helper returns once that WebView exists or a toast has
 * appeared, so each test then asserts the outcome it expects.
 */
package com.gartetor.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.belvoro.R;
import com.gartetor.ui.WebViews;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.util.List;
import java.util.Map;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class MessageBodyActivityTest {

	/**
	 * Builds a message with only an id and a named sender, which is enough for the screen to look
	 * up or fetch its body.
	 */
	private MessageBodyActivity open(int id) throws InterruptedException {
		MessageSender sender = new MessageSender();
		sender.setName("图书馆");
		MessageItem item = new MessageItem();
		item.setId(id);
		item.setSender(sender);
		MessageBodyActivity activity = Robolectric.buildActivity(MessageBodyActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MessageBodyActivity.class).putExtra("msg", item)).setup().get();
		// the fetch runs on a thread and posts its end to the main looper
		UiWait.until(() -> page(activity) != null || ShadowToast.getLatestToast() != null);
		return activity;
	}

	private WebView page(MessageBodyActivity activity) {
		// WebViews.find searches the container; the wait in open treats a null result here as not
		// yet shown.
		return WebViews.find(activity.findViewById(R.id.container));
	}

	@Test
	public void htmlBodyIsFetchedStoredAndShown() throws Exception {
		PortalStub stub = PortalStub.start();
		MessageBodyActivity activity = open(1);
		List<URI> hits = stub.hits("messageDetail.jspx");
		Map<String, String> params = PortalStub.query(hits.get(hits.size() - 1).getRawQuery());
		// The request must carry the message id and clientType=android as query parameters.
		assertEquals("1", params.get("id"));
		assertEquals("android", params.get("clientType"));
		assertTrue(shadowOf(page(activity)).getLastLoadDataWithBaseURL().data.contains("开放时间"));
		// The stored copy must have type 8, which shows the fetched body was saved as well as
		// shown.
		assertEquals(8, new MessageStore(activity).getMessageBody(1).getType());
	}

	@Test
	public void aDeviceThatRefusesItsIdStillFetchesTheBody() throws Exception {
		PortalStub.start();
		// With READ_PHONE_STATE denied, reading the device's id is refused, yet the fetch must
		// still go out and show the same body.
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setReadPhoneStatePermission(false);
		assertTrue(shadowOf(page(open(1))).getLastLoadDataWithBaseURL().data.contains("开放时间"));
	}

	@Test
	public void storedUrlBodyIsShownWithoutFetching() throws Exception {
		MessageBody body = new MessageBody();
		body.setId(2);
		// A stored body of type 7 whose JSON content holds a URL: the screen must load that URL
		// itself rather than HTML data.
		body.setType(7);
		body.setContent("{\"content\":\"http://mc.m.libportal.example/notice/2.html\"}");
		new MessageStore(RuntimeEnvironment.getApplication()).saveMessageBody(body);
		MessageBodyActivity activity = open(2);
		assertEquals("http://mc.m.libportal.example/notice/2.html", shadowOf(page(activity)).getLastLoadedUrl());
	}

	@Test
	public void unknownMessageToastsNoData() throws Exception {
		PortalStub.start();
		// Id 99 has no body at the stub, so no WebView appears and open returns once the no-data
		// toast is shown.
		open(99);
		assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
	}
}
