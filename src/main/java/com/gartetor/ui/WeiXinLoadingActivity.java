/*
 * Acts as a loading screen that, for loadingType 1, builds a book detail URL from intent extras
 * and fetches it on a DetailPageThread. WeiXinLoadingHandler routes the results on the main
 * thread. OPEN_BOOK_DETAIL starts BookDetailActivity with the parsed info and closes this screen.
 * SHOW_MESSAGE shows a toast and closes it.
 */
package com.gartetor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.elnoren.pathserver.LoadingActivity;
import com.gartetor.document.BookDetailUrlInfo;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.scholarship.ScholarshipUrls;
import com.gartetor.scholarship.ui.BookDetailActivity;
import com.gartetor.util.ToastManager;

public class WeiXinLoadingActivity extends LoadingActivity {
	public static int loadingType = 0;
	WeiXinLoadingHandler loadHandler;

	SearchResultInfo searchResultInfo = null;
	String jsonString = null;
	private String detailUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadHandler = new WeiXinLoadingHandler(this);

		// loadingType is static, so the value from the latest launch is shared by every instance
		// and read again in process.
		loadingType = getIntent().getIntExtra(
				"_key_WeiXinLoading_type", 0);
		loading();
	}

	@Override
	protected int process(Intent intent) {
		if (loadingType == 1) {
			// The extras come from getIntent(), not from the intent parameter.
			String d = getIntent()
					.getStringExtra(BookDetailActivity.EXTRA_D);
			String dxNumber = getIntent().getStringExtra(
					BookDetailActivity.EXTRA_DX_NUMBER);
			boolean isDxNumberUrl = getIntent().getBooleanExtra(
					BookDetailActivity.EXTRA_IS_DX_NUMBER_URL, true);
			String dPart = "d=" + d;
			String dxNumberPart = "dxNumber=" + dxNumber;
			// The flag defaults to true. With dxNumber "123" and d "x", the true branch appends
			// "dxNumber=123&d=x" to the prefix. The false branch passes dxNumber first and then d
			// into DETAIL_URL_FORMAT.
			if (isDxNumberUrl) {
				detailUrl = ScholarshipUrls.DETAIL_URL_PREFIX + dxNumberPart
						+ "&" + dPart;
			} else {
				detailUrl = String.format(
						ScholarshipUrls.DETAIL_URL_FORMAT,
						dxNumber, d);
			}
			// 发起请求，解析获取BookDetailUrlInfo
			fetchDetailPage(detailUrl);
		}

		// The return value is 0 whatever loadingType is, including when a fetch was started.
		return 0;
	}

	private void openBookDetail(BookDetailUrlInfo bookDetailUrlInfo) {
		Intent intent = new Intent(this, BookDetailActivity.class);
		// Type 5, the parsed info, the fields searchResultInfo and jsonString (null unless set
		// elsewhere) and the URL used are all passed to BookDetailActivity.
		intent.putExtra("type", 5);
		intent.putExtra("bookDetailUrlInfo", bookDetailUrlInfo);
		intent.putExtra("searchResultInfo", searchResultInfo);
		intent.putExtra("jsonString", jsonString);
		intent.putExtra("detailUrl", detailUrl);
		// RESULT_OK is set before the detail screen starts, so the caller gets it when this
		// activity finishes.
		setResult(RESULT_OK);

		startActivity(intent);
		finish();
	}

	private void showMessage(int resId) {
		ToastManager.showTextToast(WeiXinLoadingActivity.this, resId);
	}

	private void fetchDetailPage(String detailUrl) {
		new DetailPageThread(this, detailUrl).start();
	}

	/** OPEN_BOOK_DETAIL: opens the detail of the BookDetailUrlInfo in obj; SHOW_MESSAGE: toasts the string id in arg1 and closes. */
	static class WeiXinLoadingHandler extends Handler {
		static final int OPEN_BOOK_DETAIL = 1;
		static final int SHOW_MESSAGE = 2;

		private final WeiXinLoadingActivity activity;

		WeiXinLoadingHandler(WeiXinLoadingActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case OPEN_BOOK_DETAIL:
				activity.openBookDetail((BookDetailUrlInfo) msg.obj);
				break;
			case SHOW_MESSAGE:
				// The toast text is a string resource id carried in arg1, not in obj.
				activity.showMessage(msg.arg1);
				activity.finish();
				break;
			}
		}
	}
}
