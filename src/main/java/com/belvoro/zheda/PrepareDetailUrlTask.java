/*
 * Background task that turns a book detail URL into a download URL. It fetches detail entries
 * through JsonParser, takes the first one, and uses its epub link if it has one or else its read
 * link. The matching protocol prefix is stripped, and anything after coverurl= is URL-encoded in
 * gb2312. The String result, or null, goes to the listener set through setAsyncTaskListener.
 */
package com.belvoro.zheda;

import android.util.Log;

import com.gartetor.document.BookDetailUrlInfo;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.scholarship.document.BookInfo;
import com.gartetor.util.JsonParser;
import com.gartetor.task.AsyncTaskListener;
import com.gartetor.task.MyAsyncTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PrepareDetailUrlTask extends MyAsyncTask<String, Void, String>{
	
	private AsyncTaskListener asyncTaskListener;
	
	private BookInfo bookInfo;

	/**
	 * Returns null when no entries come back, when the chosen link lacks the expected protocol
	 * prefix, or when any step throws. For the epub branch, setBookInfo must have been called when
	 * the link has no coverurl; a null bookInfo throws and the result becomes null.
	 */
	@Override
	protected String doInBackground(String... params) {
		String detailUrl = params[0];
		String downloadUrl = null;
		String url = null;
		try{
			List<BookDetailUrlInfo> tempList = new ArrayList<BookDetailUrlInfo>();
			
			Log.w("wsg", "phone's detailUrl = " + detailUrl);
			JsonParser.getISBNDetailUrl(detailUrl, tempList, new SearchResultInfo());

			// 如果temp的长度大于0，则取出0下标的实体
			if(tempList.size() > 0){
				BookDetailUrlInfo bookDetailUrlInfo = tempList.get(0);
				if (bookDetailUrlInfo.getEpuburl() == null
						|| bookDetailUrlInfo.getEpuburl().equals("")) {
					// 没有epub链接时使用阅读链接
					String downUrl = bookDetailUrlInfo.getDownurl();
					if (downUrl.startsWith(ScholarshipWebInterfaces.PROTOCOL_BOOK_READ_URL)) {
						// replace strips every occurrence of the prefix, not only the leading one.
						downUrl = downUrl.replace(ScholarshipWebInterfaces.PROTOCOL_BOOK_READ_URL, "");
						downloadUrl = downUrl;
						url = getDownloadUrl(new String(downloadUrl));
					}
				} else {
					String epubDownUrl = bookDetailUrlInfo.getEpuburl();
					if (epubDownUrl.startsWith(ScholarshipWebInterfaces.PROTOCOL_BOOK_DOWNLOAD_URL)) {
						// 如果不包含coverurl，则接着拼
						String coverUrl = bookDetailUrlInfo.getEpuburl();
						// The image link is appended only when the link has no coverurl yet and
						// the image link is non-empty.
						if (!bookDetailUrlInfo.getEpuburl().contains("&coverurl=")
								&& bookInfo.getImgLink() != null && !bookInfo.getImgLink().equals("")) {
							coverUrl = bookDetailUrlInfo.getEpuburl() + "&coverurl=" + bookInfo.getImgLink();
						}
						// 去掉协议头后做url编码处理
						downloadUrl = coverUrl.replace(ScholarshipWebInterfaces.PROTOCOL_BOOK_DOWNLOAD_URL, "");
						url = getDownloadUrl(new String(downloadUrl));
					}
				}
			}
			return url;
		}catch (Exception e){
			e.printStackTrace();
			try {
				return null;
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return null;
	}
	
	/**
	 * Splits at the last "coverurl=" and keeps everything up to and including those 9 characters.
	 * Only the rest is encoded, so "a&coverurl=x y" becomes "a&coverurl=x+y". Strings without
	 * coverurl= come back unchanged.
	 */
	private String getDownloadUrl(String downUrl) {
		// 如果地址中带有coverurl进行特殊处理
		int indexOf = downUrl.lastIndexOf("coverurl=");
		if (indexOf != -1) {
			int length = downUrl.length();
			String beforIndex = downUrl.substring(0, indexOf + 9);
			String afterIndex = downUrl.substring(indexOf + 9, length);
			StringBuffer stringBuffer = new StringBuffer(beforIndex);
			String encode = null;
			try {
				encode = URLEncoder.encode(afterIndex, "gb2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return stringBuffer.append(encode).toString();
		}
		return downUrl;
	}
	
	@Override
	protected void onPostExecute(String result) {
		// The listener must be set before the task finishes, because it is called here.
		asyncTaskListener.onPostExecute(result);
	}

	public BookInfo getBookInfo() {
		return bookInfo;
	}

	public void setBookInfo(BookInfo bookInfo) {
		this.bookInfo = bookInfo;
	}

	public AsyncTaskListener getAsyncTaskListener() {
		return asyncTaskListener;
	}

	public void setAsyncTaskListener(AsyncTaskListener asyncTaskListener) {
		this.asyncTaskListener = asyncTaskListener;
	}

}
