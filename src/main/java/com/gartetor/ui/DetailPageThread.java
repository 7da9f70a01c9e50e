package com.gartetor.ui;

import com.elnoren.core.util.StringUtil;
import com.gartetor.R;
import com.gartetor.document.BookDetailUrlInfo;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.util.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches a book's detail page for WeiXinLoadingActivity: a book found (with a title) is kept on
 * the screen and opened; no answer tells of no network, an answer without a book of no data.
 */
public class DetailPageThread extends Thread {
	private final WeiXinLoadingActivity activity;
	private final String detailUrl;

	public DetailPageThread(WeiXinLoadingActivity activity, String detailUrl) {
		this.activity = activity;
		this.detailUrl = detailUrl;
	}

	@Override
	public void run() {
		List<BookDetailUrlInfo> urlList = new ArrayList<BookDetailUrlInfo>();
		SearchResultInfo searchResultInfo = new SearchResultInfo();
		String jsonString = JsonParser.getISBNDetailUrl(detailUrl, urlList, searchResultInfo);
		if (urlList.isEmpty()) {
			activity.loadHandler.obtainMessage(WeiXinLoadingActivity.WeiXinLoadingHandler.SHOW_MESSAGE,
					R.string.message_no_network, 0).sendToTarget();
		} else if (StringUtil.isEmpty(searchResultInfo.getTitle())) {
			activity.loadHandler.obtainMessage(WeiXinLoadingActivity.WeiXinLoadingHandler.SHOW_MESSAGE,
					R.string.no_data, 0).sendToTarget();
		} else {
			activity.searchResultInfo = searchResultInfo;
			activity.jsonString = jsonString;
			activity.loadHandler.obtainMessage(WeiXinLoadingActivity.WeiXinLoadingHandler.OPEN_BOOK_DETAIL,
					urlList.get(0)).sendToTarget();
		}
	}
}
