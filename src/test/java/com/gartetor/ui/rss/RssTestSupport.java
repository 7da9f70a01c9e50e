package com.gartetor.ui.rss;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.gartetor.document.RssChannelItemInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** Helpers of the RSS tests: waiting for background work, the pager intent, the article HTML shown. */
public class RssTestSupport {

	/** Runs the main looper until the condition holds (background tasks post to it); at most 10 s. */
	public static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public static RssChannelItemInfo item(String id, String title, String chnlUuid) {
		RssChannelItemInfo item = new RssChannelItemInfo();
		item.setId(id);
		item.setTitle(title);
		item.setChnlUuid(chnlUuid);
		item.setResourceType(5);
		return item;
	}

	/** The intent the channel list sends to open the article pager at position. */
	public static Intent pager(int position, RssChannelItemInfo... items) {
		ArrayList<RssChannelItemInfo> list = new ArrayList<RssChannelItemInfo>();
		for (RssChannelItemInfo item : items) {
			list.add(item);
		}
		return new Intent(RuntimeEnvironment.getApplication(), RssChannelContentActivity.class)
				.putParcelableArrayListExtra("items", list).putExtra("position", position);
	}

	public static String html(WebView webView) {
		return shadowOf(webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(webView).getLastLoadDataWithBaseURL().data;
	}
}
