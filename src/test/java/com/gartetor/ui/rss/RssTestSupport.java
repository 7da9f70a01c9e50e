package com.gartetor.ui.rss;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.gartetor.document.RssChannelItemInfo;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Helpers of the RSS tests: the pager intent, the article HTML shown. */
public class RssTestSupport {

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
