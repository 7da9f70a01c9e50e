/*
 * Shows one book and lets the user read it online, put it on the shelf or open its holdings page.
 * onCreate fills searchResultInfo from the extras and displays it at once. When no link set was
 * passed in, loadDetail fetches one on a worker thread and posts DETAIL_READY to handler, which
 * stores it and redraws on the main thread. Until bookDetailUrlInfo is set, every button except
 * back only shows a wait message. Read and download start PathRequestActivity for a result, and
 * onActivityResult queues the book on bookDownloadProvider, which onCreate bridges and onDestroy
 * destroys.
 */
package com.gartetor.scholarship.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoren.core.DefaultActivity;
import com.elnoren.core.util.AlertDialogUtil;
import com.elnoren.core.util.StringUtil;
import com.elnoren.download.DownloadListenerImpl;
import com.elnoren.download.book.BookDownloadProvider;
import com.elnoren.other.dao.IShelfDao;
import com.elnoren.other.document.Book;
import com.elnoren.other.util.ConstantModule;
import com.elnoren.other.util.UtilBookFileCover;
import com.elnoren.pathserver.AsynPathRequestHelper;
import com.elnoren.pathserver.PathRequestActivity;
import com.elnoren.pathserver.PathResponse;
import com.gartetor.document.BookDetailUrlInfo;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.image.loader.FetchOptionsBuilder;
import com.gartetor.image.loader.ImageFetcher;
import com.gartetor.image.loader.ImageLoadListener;
import com.gartetor.scholarship.R;
import com.gartetor.scholarship.ScholarshipManager;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.ui.WebAppWebViewer;
import com.gartetor.util.JsonParser;
import com.gartetor.util.L;
import com.gartetor.util.NetUtil;
import com.gartetor.util.ToastManager;
import com.google.inject.Inject;
import com.google.inject.name.Named;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * One book of the portal: title, author, ISBN, cover and introduction ("searchResultInfo", or the
 * detail answer "jsonString"), and its links ("bookDetailUrlInfo", else fetched from "detailUrl" or
 * the book detail URL of the dxNumber and d extras): read online and put on the shelf through the
 * path server, the holdings page (gcurl).
 */
public class BookDetailActivity extends DefaultActivity implements View.OnClickListener {
	private static final String TAG = BookDetailActivity.class.getSimpleName();

	public static final String DX_NUMBER = "DX_NUMBER";
	public static final String EXTRA_DX_NUMBER = "EXTRA_DX_NUMBER";
	public static final String EXTRA_D = "EXTRA_D";
	public static final String EXTRA_IS_DX_NUMBER_URL = "EXTRA_IS_DX_NUMBER_URL";

	private static final int PATH_REQUEST = 0;
	private static final int DETAIL_READY = 1;

	@Inject
	@Named("uniqueId")
	public String uniqueId;

	/**
	 * Used to refuse a download whose ssid is already on the shelf, and handed to the download
	 * task.
	 */
	@Inject
	public IShelfDao shelfDao;

	private SearchResultInfo searchResultInfo;
	private BookDetailUrlInfo bookDetailUrlInfo;
	private String dxNumber;
	private String d;
	/**
	 * Set when the cover image arrives; addToShelf saves it as the shelf cover and writes no file
	 * while it is still null.
	 */
	private Bitmap cover;
	private BookDownloadProvider bookDownloadProvider;
	private View pbWait;

	/**
	 * Built without a Looper, so it runs on the thread that creates the activity, the main thread.
	 * loadDetail's worker posts here, so the views are changed only on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DETAIL_READY:
				pbWait.setVisibility(View.GONE);
				bookDetailUrlInfo = (BookDetailUrlInfo) msg.obj;
				// A null entry means the fetch gave no link set. showBook still runs, so whatever
				// searchResultInfo gained is shown, and the buttons keep refusing because
				// bookDetailUrlInfo stays null.
				if (bookDetailUrlInfo == null) {
					ToastManager.showNoNetWorkMessage(BookDetailActivity.this);
				}
				showBook();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.book_detail);
		Intent intent = getIntent();
		searchResultInfo = (SearchResultInfo) intent.getSerializableExtra("searchResultInfo");
		// An empty object keeps the getters below from running on null when the extra is missing.
		if (searchResultInfo == null) {
			searchResultInfo = new SearchResultInfo();
		}
		readJsonString(intent.getStringExtra("jsonString"));
		bookDetailUrlInfo = (BookDetailUrlInfo) intent.getSerializableExtra("bookDetailUrlInfo");
		// Takes the first non-empty value of "dxNumberUrl", DX_NUMBER and the result's dxid; for
		// example, "" and "123" give "123". If all three are empty, the dxid is kept as it is,
		// even if null.
		dxNumber = firstOf(intent.getStringExtra("dxNumberUrl"), intent.getStringExtra(DX_NUMBER),
				searchResultInfo.getDxid());
		// Set to "" when missing, so the built URL and the download callback never carry null.
		d = orEmpty(intent.getStringExtra("d"));
		pbWait = findViewById(R.id.pbWait);
		findViewById(R.id.btnLeft).setOnClickListener(this);
		findViewById(R.id.llRead).setOnClickListener(this);
		findViewById(R.id.llDownload).setOnClickListener(this);
		findViewById(R.id.llCollected).setOnClickListener(this);
		showBook();
		// For example, dxNumber "123" and d "" give BOOK_DETAIL_URL + "dxNumber=123&d="; a
		// "detailUrl" extra is used instead of this when present.
		if (bookDetailUrlInfo == null) {
			String detailUrl = intent.getStringExtra("detailUrl");
			loadDetail(detailUrl != null ? detailUrl
					: ScholarshipWebInterfaces.BOOK_DETAIL_URL + "dxNumber=" + dxNumber + "&d=" + d);
		} else {
			// With the links passed in, nothing is fetched, so the spinner is hidden and only the
			// cover is loaded.
			pbWait.setVisibility(View.GONE);
			loadCover(searchResultInfo.getCoverUrl());
		}
		bookDownloadProvider = new BookDownloadProvider();
		bookDownloadProvider.bridge(this);
	}

	/**
	 * Returns the first non-empty argument, else the last one unchanged. Called with no arguments,
	 * it would index -1 and throw.
	 */
	private static String firstOf(String... values) {
		for (String value : values) {
			if (!StringUtil.isEmpty(value)) {
				return value;
			}
		}
		return values[values.length - 1];
	}

	/** Fills what searchResultInfo lacks from the first "bookinfo" entry of a detail answer. */
	private void readJsonString(String jsonString) {
		if (StringUtil.isEmpty(jsonString)) {
			return;
		}
		try {
			// Only the first "bookinfo" entry is read. A malformed string, a missing key or an
			// empty array throws into the catch, which logs the error and leaves searchResultInfo
			// unchanged.
			JSONObject info = new JSONObject(jsonString).getJSONArray("bookinfo").getJSONObject(0);
			// Title, author, ISBN and cover are taken together, and only when no title is known
			// yet; the introduction is filled on its own. optString gives "" for an absent key.
			if (StringUtil.isEmpty(searchResultInfo.getTitle())) {
				searchResultInfo.setTitle(info.optString("title"));
				searchResultInfo.setAuthor(info.optString("author"));
				searchResultInfo.setIsbn(info.optString("isbn"));
				searchResultInfo.setCoverUrl(info.optString("coverurl"));
			}
			if (StringUtil.isEmpty(searchResultInfo.getIntroduce())) {
				searchResultInfo.setIntroduce(info.optString("introduce"));
			}
		} catch (Exception e) {
			L.e(TAG, "jsonString: " + e);
		}
	}

	/**
	 * Author and ISBN go through orEmpty, so a missing value shows as an empty label and not as
	 * "null".
	 */
	private void showBook() {
		((TextView) findViewById(R.id.tvTitle)).setText(searchResultInfo.getTitle());
		((TextView) findViewById(R.id.tvAuthor)).setText("作者：" + orEmpty(searchResultInfo.getAuthor()));
		((TextView) findViewById(R.id.tvIsbn)).setText("ISBN：" + orEmpty(searchResultInfo.getIsbn()));
		((TextView) findViewById(R.id.tvSummary)).setText(searchResultInfo.getIntroduce());
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	/**
	 * The parser fills both the list and searchResultInfo on a new thread. Only the first list
	 * entry is kept, and the message is sent before the cover load starts.
	 */
	private void loadDetail(final String detailUrl) {
		new Thread() {
			@Override
			public void run() {
				List<BookDetailUrlInfo> list = new ArrayList<BookDetailUrlInfo>();
				JsonParser.getISBNDetailUrl(detailUrl, list, searchResultInfo);
				handler.obtainMessage(DETAIL_READY, list.isEmpty() ? null : list.get(0)).sendToTarget();
				loadCover(searchResultInfo.getCoverUrl());
			}
		}.start();
	}

	/**
	 * Caching is off both in memory and on disk, so each call fetches the image again. An empty
	 * URL or a failed load leaves cover as it was.
	 */
	private void loadCover(String coverUrl) {
		if (StringUtil.isEmpty(coverUrl)) {
			return;
		}
		ImageFetcher.getInstance().load(coverUrl,
				new FetchOptionsBuilder().setCacheInMemory(false).setCacheOnDisk(false).build(),
				new ImageLoadListener() {
					@Override
					public void onLoadingComplete(String url, Bitmap bitmap) {
						cover = bitmap;
						((ImageView) findViewById(R.id.ivCover)).setImageBitmap(cover);
					}

					@Override
					public void onLoadingFailed(String url) {
					}
				});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Back always works. The other buttons need the link set, so they only show a wait message
		// while it is null.
		if (id == R.id.btnLeft) {
			finish();
		} else if (bookDetailUrlInfo == null) {
			ToastManager.showTextToast(this, "正在获取图书信息，请稍候");
		} else if (id == R.id.llRead) {
			String readUrl = bookDetailUrlInfo.getReadurl();
			if (readUrl != null && readUrl.startsWith(ScholarshipWebInterfaces.PROTOCOL_BOOK_READ_URL)) {
				requestPath(readUrl.replace(ScholarshipWebInterfaces.PROTOCOL_BOOK_READ_URL, ""));
			} else {
				ToastManager.showTextToast(this, "本书暂不能在线阅读");
			}
		} else if (id == R.id.llDownload) {
			// The ssid query parameter of this link is parsed to an int and looked up, so a book
			// already on the shelf is not requested again.
			String downloadUrl = getDownloadUrl();
			if (downloadUrl == null) {
				ToastManager.showTextToast(this, "本书暂不能下载");
			} else if (shelfDao.isExist(StringUtil.parseInt(NetUtil.getParam(NetUtil.parseUrl(downloadUrl), "ssid")))) {
				AlertDialogUtil.alert(this, "这本书已经存在!");
			} else {
				requestPath(downloadUrl);
			}
		} else if (id == R.id.llCollected) {
			if (StringUtil.isEmpty(bookDetailUrlInfo.getGcurl())) {
				ToastManager.showTextToast(this, "暂无馆藏信息");
			} else {
				Intent intent = new Intent(this, WebAppWebViewer.class);
				intent.putExtra("url", bookDetailUrlInfo.getGcurl());
				intent.putExtra("title", "馆藏信息");
				startActivity(intent);
			}
		}
	}

	/** The book protocol that puts the book on the shelf: the epub link, else the download link. */
	private String getDownloadUrl() {
		String epubUrl = bookDetailUrlInfo.getEpuburl();
		String downUrl = bookDetailUrlInfo.getDownurl();
		if (!StringUtil.isEmpty(epubUrl)) {
			return epubUrl.startsWith(ScholarshipWebInterfaces.PROTOCOL_BOOK_DOWNLOAD_URL)
					? epubUrl.replace(ScholarshipWebInterfaces.PROTOCOL_BOOK_DOWNLOAD_URL, "") : null;
		}
		return downUrl != null && downUrl.startsWith(ScholarshipWebInterfaces.PROTOCOL_BOOK_READ_URL)
				? downUrl.replace(ScholarshipWebInterfaces.PROTOCOL_BOOK_READ_URL, "") : null;
	}

	/**
	 * School id and username are joined as "12_amy" for school 12 and user "amy". An empty name or
	 * "guest" leaves the extra out, and so does a missing app callback, because getUsername then
	 * returns null.
	 */
	private void requestPath(String bookProtocal) {
		Intent intent = new Intent(this, PathRequestActivity.class);
		intent.putExtra("bookProtocal", bookProtocal);
		intent.putExtra("readerAction", ConstantModule.ReaderExAction);
		intent.putExtra("uniqueId", uniqueId);
		intent.putExtra("page_type", 0);
		intent.putExtra("page_no", 0);
		ScholarshipManager scholarshipManager = ScholarshipManager.getInstance();
		String username = scholarshipManager.getUsername();
		if (!StringUtil.isEmpty(username) && !username.equals("guest")) {
			intent.putExtra("extra_user_name", scholarshipManager.getSchoolId() + "_" + username);
		}
		startActivityForResult(intent, PATH_REQUEST);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != PATH_REQUEST) {
			return;
		}
		// A failure is passed on as a message whose what is the result code; the response callback
		// here does nothing.
		if (resultCode != RESULT_OK) {
			new AsynPathRequestHelper() {
				@Override
				protected void proccesPathResponse(String bookProtocal, PathResponse result) {
				}
			}.setContext(this).sendEmptyMessage(resultCode);
		} else if (data.getIntExtra("usestyle", -1) == 2
				&& addToShelf((PathResponse) data.getSerializableExtra("response"), data.getStringExtra("bookProtocal"))) {
			// Only usestyle 2 adds the book to the shelf, and the dialog appears only when
			// addToShelf succeeded. Other OK results do nothing here.
			new AlertDialog.Builder(this).setTitle(R.string.prompt).setMessage(R.string.already_add_to_bookshelf)
					.setPositiveButton(R.string.goto_bookshelf, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(ConstantModule.BookShelfAction).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
						}
					}).setNegativeButton(R.string.i_know, null).create().show();
		}
	}

	/** Puts the found book on the shelf as a download, records it and gives it this cover. */
	private boolean addToShelf(PathResponse response, String bookProtocal) {
		Book book = new Book();
		book.title = response.getBookName();
		book.author = response.getAuthor();
		book.ssid = StringUtil.parseInt(response.getSSId());
		book.publisher = response.getPublisher();
		book.publishdate = response.getPublishDate();
		book.pageNum = response.getPages();
		book.bookProtocol = bookProtocal;
		// Media type "book/epubpdg" maps to type 5, and every other type maps to 0.
		book.bookType = "book/epubpdg".equals(response.getMediaType()) ? 5 : 0;
		String bookUrl = response.getPdzUrl();
		// A missing pdz link or an ssid of 0 returns false here, before anything is queued.
		if (bookUrl == null || book.ssid == 0) {
			return false;
		}
		try {
			// Only the file name after the last slash is URL-encoded, so ".../a/b c.pdz" becomes
			// ".../a/b+c.pdz". With no slash the index is -1, and the whole string is encoded.
			int index = bookUrl.lastIndexOf('/');
			book.pdzUrl = bookUrl.substring(0, index + 1) + URLEncoder.encode(bookUrl.substring(index + 1), "utf-8");
			// Waits until the provider bridged in onCreate is ready, so the task is added only to
			// a ready provider.
			if (!bookDownloadProvider.isReady()) {
				bookDownloadProvider.awaitForReady();
			}
			bookDownloadProvider.addTask(book, shelfDao, new DownloadListenerImpl());
			ScholarshipManager scholarshipManager = ScholarshipManager.getInstance();
			// Tells the app through ScholarshipManager, passing this screen's dx number and d;
			// without a callback set, this does nothing.
			scholarshipManager.onBookDownload(scholarshipManager.getSchoolId(), dxNumber, book.ssid, d);
			File coverFile = UtilBookFileCover.getCoverFile(book.ssid);
			// The cover is written as JPEG at quality 90, and only when no file exists yet for the
			// ssid. An error here returns false even though the task was already added and
			// reported.
			if (cover != null && !coverFile.exists()) {
				coverFile.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(coverFile);
				cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			}
		} catch (Exception e) {
			L.e(TAG, "add to shelf: " + e);
			return false;
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		bookDownloadProvider.destroy();
	}
}
