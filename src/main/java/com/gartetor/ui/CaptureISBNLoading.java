/*
 * Handles a scanned code string passed in the intent and sends the user to a matching screen.
 * process() picks one of three paths. A "BORROWMACHINE:" payload is decoded into a URL, resolved
 * to a book, and then either found on the shelf or queued for download. A string that looks like a
 * web address is opened with a VIEW intent. Anything else is treated as an ISBN and searched under
 * the saved school's domain. Outcomes reach the UI through the handler's message codes, the
 * download itself is queued from the ADD_TASK handler case, and isFinished, set on back or stop,
 * keeps the result paths in process() from acting.
 */
package com.gartetor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.elnoren.bookshelf.BookShelf;
import com.elnoren.core.util.StringUtil;
import com.elnoren.download.DownloadListenerImpl;
import com.elnoren.download.book.BookDownloadProvider;
import com.elnoren.other.dao.IShelfDao;
import com.elnoren.other.dao.SqliteShelfDao;
import com.elnoren.other.document.Book;
import com.elnoren.other.util.ConstantModule;
import com.elnoren.pathserver.LoadingActivity;
import com.elnoren.util.Md5Util;
import com.elnoren.util.Security;
import com.elnoren.util.Util;
import com.gartetor.WebInterfaces;
import com.gartetor.dao.SqliteLibraryLoginInfoDao;
import com.gartetor.dao.SqliteScannedRecordsDao;
import com.gartetor.document.BookDetailUrlInfo;
import com.gartetor.document.OpdsLoginInfo;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.scholarship.ui.BookDetailActivity;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.util.JsonParser;
import com.gartetor.util.L;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.google.inject.Inject;
import com.belvoro.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.util.PublicSuffixMatcherLoader;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.SystemDefaultHttpClient;

/**
 * 
 * description: 扫二维码时按照ISBN码自动搜索结果
 * 
 */
public class CaptureISBNLoading extends LoadingActivity {

	/**
	 * Message codes read by the handler: 0 to 3 show toasts (0 to 2 also finish), and 4 carries a
	 * Book to queue.
	 */
	private static final int ADD_TASK = 4;
	private BookDownloadListener bookDownloadListener;
	private BookDownloadProvider bookDownloadProvider;
	private String jsonUrl;
	private static final int SEARCH_NO_RESULT = 0;
	private static final int SEARCH_NO_NETWORK = 1;
	private static final int NETWORK_OUT_TIME = 2;
	private static final int DOWNLOAD_TOUCHMACHINE = 3;
	private List<BookDetailUrlInfo> urlList;
	private SearchResultInfo searchResultInfo;
	private String isbn;
	private SqliteScannedRecordsDao scannedRecordsDao;
	private String TAG = CaptureISBNLoading.class.getSimpleName();
	private boolean isFinished = false;
	private SqliteSchoolsDao schoolsDao;
	
	/**
	 * Holds the id from the last shelf check in process(). It becomes the new book's id when no
	 * check matches.
	 */
	private int SSID;
	@Inject 
	public IShelfDao shelfDao;
	public static final String touchMachine = "BORROWMACHINE:";
	
	String URL = "^((http[s]?:\\/\\/)|www\\.)([\\w-]+\\.)+[\\w-]+([\\w-.:/?%&=]*)?$";
	private SqliteLibraryLoginInfoDao loginInfoDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Holds the raw scanned text, not only an ISBN; process() later replaces it with a
		// substring or its URL-encoded form.
		isbn = getIntent().getStringExtra("CaptureIsbn");
		urlList = new ArrayList<BookDetailUrlInfo>();
		searchResultInfo = new SearchResultInfo();
		
		scannedRecordsDao = SqliteScannedRecordsDao.getInstance(getApplicationContext(), 
								SaveLoginInfo.getUsername(getApplicationContext()));
		bookDownloadProvider = new BookDownloadProvider();
		// The download provider is bridged early so it can be ready by the time a download is
		// queued.
		bookDownloadProvider.bridge(this);
		loading();
	}
	
	@Override
	protected int process(Intent response) {
		L.i("Capture", "isbn == " + isbn);
		
		int index = isbn.indexOf(touchMachine);		// 先判断是不是领书
		if (index > -1) {
			// The substring keeps the prefix, which the replace call then strips, so any text
			// before the prefix is dropped.
			isbn = isbn.substring(index);
			Security security  =new Security();
			String url = security.Decode(isbn.replace(touchMachine, ""), "DECODE_KEY_PLACEHOLDER", 0);
			L.i("Capture", "url == " + url);
			if(!isFinished) {
				int result = JsonParser.parseQRCode(url, searchResultInfo);
	
				// parseQRCode result 0 is reported as a timeout, 1 means searchResultInfo was
				// filled, and any other value means no result.
				if (result == 0) {
					handler.obtainMessage(NETWORK_OUT_TIME).sendToTarget();
				} else if (result != 1) {
					handler.obtainMessage(SEARCH_NO_RESULT).sendToTarget();
				} else {
					// Redirects are resolved first so that the shelf ids below are hashed from the
					// final download URL.
					searchResultInfo.setPdfUrl(setFormatUrl(searchResultInfo.getPdfUrl()));
					// Up to three ids are tried in turn: a hash of cover plus PDF URL with a title
					// match, a hash of the PDF URL with a title match, and a hash of the ssnum
					// with no title check. With no match, SSID keeps the last id derived, which is
					// the ssnum hash when an ssnum exists and the PDF-URL hash otherwise.
					SSID = Md5Util.buildSsidByUrl(searchResultInfo.getCoverUrl(),
							searchResultInfo.getPdfUrl());
					boolean isExist = isBookOnShelfByIdAndTitle(SSID, searchResultInfo.getTitle());
					if (!isExist) {
						SSID = Md5Util.buildSsidByUrl(searchResultInfo.getPdfUrl());
						
						isExist = isBookOnShelfByIdAndTitle(SSID, searchResultInfo.getTitle());
					}
					
					if (!isExist && !StringUtil.isEmpty(searchResultInfo.getSsnum())) {
						SSID = Md5Util.buildSsidByUrl(searchResultInfo.getSsnum());
						isExist = shelfDao.isExist(SSID);
					}
									
					if (isExist) { 
						// 不让进入详情地址，只提示已添加到书架
						handler.obtainMessage(DOWNLOAD_TOUCHMACHINE, "该书已添加到书架").sendToTarget();
						gotoBookShelf();
					} else {
						Book book = new Book();
						book.setSsid(SSID);
						book.title = searchResultInfo.getTitle();
						book.bookProtocol = searchResultInfo.getPdfUrl();
						book.bookType = getBookType(searchResultInfo.getPdfUrl());
						book.cover = searchResultInfo.getCoverUrl();
	
						// beginOPDSDownload returns false only when the id is 0; true means the
						// download was queued, not finished.
						if(beginOPDSDownload(book, searchResultInfo.getPdfUrl())) {
							gotoBookShelf();
						} else {
							handler.obtainMessage(DOWNLOAD_TOUCHMACHINE, "下载失败").sendToTarget();
						}
					}
				}
			} 
		} else {
			Pattern pattern = Pattern.compile(URL);
			Matcher matcher = pattern.matcher(isbn);
			if(matcher.find()){
				Intent intent = new Intent();      
		        intent.setAction("android.intent.action.VIEW");    
		        // www.开头、没有协议的地址按http打开
		        Uri content_url = Uri.parse(isbn.startsWith("www.") ? "http://" + isbn : isbn);
		        intent.setData(content_url);  
		        startActivity(intent);
			} else {
				// A school id of -1 means no school is saved; the method returns without posting
				// any message.
				int schoolId = SaveLoginInfo.getSchoolId(this);
				if(schoolId == -1){
					return 0;
				}
				if(schoolsDao == null){
					schoolsDao = SqliteSchoolsDao.getInstance(getApplicationContext());
				}
				try {
					// If encoding fails, the unencoded text is used in the search URL.
					isbn = URLEncoder.encode(isbn, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				jsonUrl = String.format(
						WebInterfaces.ISBN_SEARCH_BASE_URL,
						isbn,
						schoolsDao.get(schoolId).getDomain());
				
				L.i("Capture", "jsonUrl == " + jsonUrl);
	
				// Fills urlList and searchResultInfo as side effects; the returned raw JSON is
				// passed on to the detail screen.
				String jsonString = JsonParser.getISBNDetailUrl(jsonUrl, urlList,
						searchResultInfo);

				if(!isFinished) {
					// Only the first entry is used. A non-empty title opens the detail screen and
					// saves a scan record; otherwise the holdings URL, then the error URL, is
					// shown in a web page, and with neither the user sees "no result".
					if (urlList.size() > 0) {
						BookDetailUrlInfo bookDetailUrlInfo = urlList.get(0);
						String gcUrl = bookDetailUrlInfo.getGcurl();
						String title = searchResultInfo.getTitle();
						L.i("Capture", "馆藏URL = " + gcUrl);
						if (searchResultInfo != null && !StringUtil.isEmpty(title)) {
							setDetailInfo(searchResultInfo, bookDetailUrlInfo,
									jsonString);
							insertToScannedRecords(searchResultInfo);
						} else {
							if (!StringUtil.isEmpty(gcUrl)) {
								setWebView(gcUrl);
							} else {
								if (!StringUtil.isEmpty(bookDetailUrlInfo.getErrorurl())) {
									setWebView(bookDetailUrlInfo.getErrorurl());
								} else {
									handler.obtainMessage(SEARCH_NO_RESULT).sendToTarget();
								}
							}
						}
					} else {
						// With an empty result list, a session not in online mode is told there is
						// no network, and an online one is told the request timed out.
						if (SaveLoginInfo.getMode(this) != SaveLoginInfo.LOGIN_ONLINE) {
							handler.obtainMessage(SEARCH_NO_NETWORK).sendToTarget();
						} else {
							handler.obtainMessage(NETWORK_OUT_TIME).sendToTarget();
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * An id hit alone is not enough: the stored title must also equal the scanned title.
	 */
	private boolean isBookOnShelfByIdAndTitle(int ssid, String title) {
		boolean isExist = false;
		if (shelfDao.isExist(ssid)) {
			Book shelfBook = shelfDao.get(ssid, SqliteShelfDao.BOOK_INFO_MAPPER);
			if (shelfBook.title.equals(title)) {
				isExist = true;
			}
		}

		return isExist;
	}
	
	/**
	 * 
	 * description:获取文件类型
	 * @return
	 */
	private int getBookType(String url) {
		// The extension keeps its dot, so ".../book.pdf" yields ".pdf". A URL with no dot, or an
		// extension Book does not know, falls back to type 2.
		int bookType = -1;
		String extension = null;
		if (!StringUtil.isEmpty(url)) {
			int index = url.lastIndexOf(".");
			if(index > -1) {
				extension = url.substring(index);
			}
		}
		if (extension != null) {
			bookType = Book.getBookType(extension);
		}
		if (bookType == -1) { //扫描图书 不知道格式 使用默认格式
			bookType = 2;
		}
		return bookType;
	}
	
	/**
	 * 
	 * description:包装详细信息
	 * 
	 * @param searchResultInfo
	 * @param bookDetailUrlInfo
	 * @param jsonString
	 */
	private void setDetailInfo(SearchResultInfo searchResultInfo,
			BookDetailUrlInfo bookDetailUrlInfo, String jsonString) {
		// The detail screen gets type 1, both info objects, the raw JSON and the dx id.
		Intent intent = new Intent(this, BookDetailActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("bookDetailUrlInfo", bookDetailUrlInfo);
		intent.putExtra("searchResultInfo", searchResultInfo);
		intent.putExtra("jsonString", jsonString);
		intent.putExtra(BookDetailActivity.DX_NUMBER, searchResultInfo.getDxid());
		startActivity(intent);
	}

	/**
	 * 
	 * description:在后台线程保存扫描记录
	 * @param searchResultInfo
	 */
	private void insertToScannedRecords(final SearchResultInfo searchResultInfo) {
		// Each save runs on a new thread so that database work stays off the caller.
		new Thread() {
			@Override
			public void run() {
				scannedRecordsDao.insertOrUpdate(searchResultInfo);
			}
		}.start();
	}

	private void setWebView(String gcUrl) {
		Intent intent = new Intent(this, CaptureISBNResult.class);
		intent.putExtra("gcUrl", gcUrl);
		startActivity(intent);
	}

	/*
	 * 遇到302跳转时取Location地址，得到实际的下载地址
	 */
	private String setFormatUrl(String pdzUrl) {
		// Follows 302 responses one hop per recursive call, each with its own client that is shut
		// down in finally. Other status codes, or an I/O error, return the URL reached at that
		// level.
		DefaultHttpClient httpClient = new SystemDefaultHttpClient();
		HttpGet httpGet = new HttpGet(pdzUrl);
		try {
			HttpResponse response = httpClient.execute(httpGet);
			if (response.getStatusLine().getStatusCode() == 302) {
				pdzUrl = response.getFirstHeader("Location").getValue();
				pdzUrl = setFormatUrl(pdzUrl);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return pdzUrl;
	}

	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The three error codes finish the activity after the toast. DOWNLOAD_TOUCHMACHINE
			// only shows its text, and ADD_TASK queues the download on the handler's thread.
			switch (msg.what) {
			case SEARCH_NO_RESULT://没有找到图书
				ToastManager.showTextToast(CaptureISBNLoading.this, "没有找到该书，我们一直在努力完善。");
				finish();
				break;
			case SEARCH_NO_NETWORK://网络不给力
				ToastManager.showNoNetWorkMessage(CaptureISBNLoading.this);
				finish();
				break;
			case NETWORK_OUT_TIME://连接超时
				ToastManager.showTextToast(CaptureISBNLoading.this, "网络不给力，连接超时。");
				finish();
				break;
			case DOWNLOAD_TOUCHMACHINE:
				ToastManager.showTextToast(CaptureISBNLoading.this, msg.obj.toString());
				break;
			case ADD_TASK:
				Book book = (Book)msg.obj;
				addDownloadTask(book);
				break;
			default:
				break;
			}
		}
	};
	private void gotoBookShelf() {
		Intent intent = new Intent(CaptureISBNLoading.this, BookShelf.class);
		// CLEAR_TOP brings back an existing bookshelf screen instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right,
				R.anim.scale_out_left);
	}
	
	private boolean beginOPDSDownload(Book book,String PdfUrl) {// 开始下载
		StatWrapper.onOpenBookShelf(getApplicationContext());
		if (book.ssid != 0) {
			if(loginInfoDao == null) {
				loginInfoDao = new SqliteLibraryLoginInfoDao(getApplicationContext());
			}
			// 只带本书主机的登录信息，没有就不带
			ConstantModule.LoginName = null;
			ConstantModule.LoginPw = null;
			List<OpdsLoginInfo> loginInfos = loginInfoDao.getAll();
			for (OpdsLoginInfo opdsLoginInfo : loginInfos) {
				if (isHostInSameDomain(book.bookProtocol, opdsLoginInfo.getMainUrl())) {
					ConstantModule.LoginName = opdsLoginInfo.getUsername();
					ConstantModule.LoginPw = opdsLoginInfo.getPassword();
				}
				
			}
			book.pdzUrl = PdfUrl;
			
			// Blocks until the provider reports ready, re-bridging on each pass before the task is
			// posted.
			while (!bookDownloadProvider.isReady()) {
				bookDownloadProvider.bridge(this);
				bookDownloadProvider.awaitForReady();
			}
			handler.obtainMessage(ADD_TASK, book).sendToTarget();
			return true;
		}
		
		return false;
	}
	
	private boolean isHostInSameDomain(String bookUrl, String mainUrl) {
		if (bookUrl == null || mainUrl == null) {
			return false;
		}
		String bookHost = Uri.parse(bookUrl).getHost();
		String mainHost = Uri.parse(mainUrl).getHost();
		if (StringUtil.isEmpty(bookHost) || StringUtil.isEmpty(mainHost)) {
			return false;
		}
		bookHost = bookHost.toLowerCase();
		mainHost = mainHost.toLowerCase();
		// The parent domain is the host minus its first label, used only when that remainder still
		// has a dot and is not a public suffix. For "opds.lib.x.org" the domain is "lib.x.org", so
		// "files.lib.x.org" matches. "lib.edu.cn" stays whole because "edu.cn" is a public suffix,
		// and a two-label host such as "x.org" is always used as is.
		int domainPosition = mainHost.indexOf(".");
		// 上一级域名为公共后缀（如edu.cn）时只认主机本身
		String domain = (domainPosition > -1 && mainHost.indexOf(".", domainPosition + 1) > -1
				&& !PublicSuffixMatcherLoader.getDefault().matches(mainHost.substring(domainPosition + 1)))
				? mainHost.substring(domainPosition + 1) : mainHost;
		return bookHost.equals(domain) || bookHost.endsWith("." + domain);
	}
	
	private void addDownloadTask(Book book) {
		if(!bookDownloadProvider.isReady()){
			bookDownloadProvider.bridge(this);
			bookDownloadProvider.awaitForReady();
		}
		// One listener is created per activity and keeps the first book it was given; later tasks
		// reuse it.
		if(bookDownloadListener == null){
			bookDownloadListener = new BookDownloadListener(book);
		}
		
		//下载压缩包
		bookDownloadProvider.addTask(book, shelfDao, bookDownloadListener);
		
		//下载封面
		if(!TextUtils.isEmpty(searchResultInfo.getCoverUrl())){
			L.i(searchResultInfo.getCoverUrl());
			// The cover is saved as Cover.jpg in the book's directory, with the book's ssid as a
			// string for its id.
			bookDownloadProvider.downloadCover(this,
					String.valueOf(book.ssid), 
					searchResultInfo.getCoverUrl(),
					Util.getBookDirectory(book.ssid).getAbsolutePath() + "/Cover.jpg");
		}
	}
	
	class BookDownloadListener extends DownloadListenerImpl {
		private Book book;
		
		public BookDownloadListener(Book book) {
			this.book = book;
		}

		@Override
		public void onStart(String id) {
			Log.d("wsg", "onStart()");
		}
		
		@Override
		public void onCompleted(String id) {
			super.onCompleted(id);
			Intent intent = new Intent();
			// Broadcasts a completion action so that other components can react to the finished
			// download.
			intent.setAction("com.belvoro.opds.downloaded");
			sendBroadcast(intent);
		}
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onBackPressed() {
		// Setting isFinished keeps any later step in process() from opening screens or posting
		// messages.
		isFinished = true;
		finish();
	}
	
	@Override
	protected void onStop() {
		isFinished = true;
		super.onStop();
	}
	
	/**
	 * The login DAO is closed and the listener removed before the provider is destroyed. The
	 * listener's task id is the book's ssid as a string, the same form passed to downloadCover.
	 */
	@Override
	protected void onDestroy() {
		if(loginInfoDao != null) {
			loginInfoDao.close();
		}
		if(bookDownloadListener != null){
			String taskId = String.valueOf(bookDownloadListener.book.ssid);
			
			//移除下载任务的监听
			bookDownloadProvider.removeListener(taskId, bookDownloadListener);
		}
		bookDownloadProvider.destroy();
		super.onDestroy();
	}
}
