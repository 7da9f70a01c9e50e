/*
 * Drives the resource channel screen against the portal stub with a logged-in user. The screen has
 * a select bar of tabs such as book, journal, newspaper, video and thesis, a hot list for each
 * tab, keyword and speech search, category pages, row taps, and adding books to the shelf through
 * the path request screen. open() starts the screen and waits until the book tab lists three rows.
 * slideTo taps a tab and draws the bar so its sliding indicator reaches the tab, since the tests
 * expect a tab's list to load once that slide ends. loadedUrl and resolve run the started intents
 * as activities to read what they load or return.
 */
package com.belvoro.zheda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jalvitec.UiWait.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvoro.widget.SelectBar;
import com.elnoren.other.dao.SqliteShelfDao;
import com.elnoren.other.document.Book;
import com.elnoren.other.util.ConstantModule;
import com.elnoren.other.util.UtilBookFileCover;
import com.elnoren.pathserver.PathRequestActivity;
import com.elnoren.video.document.VideoSeriesInfo;
import com.elnoren.video.player.SsvideoPlayerActivity;
import com.gartetor.dao.SqliteBookDownloadAssistDao;
import com.gartetor.document.BookDownloadAssistInfo;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.scholarship.ScholarshipManager;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.scholarship.document.JourCategoryInfo;
import com.gartetor.scholarship.ui.BookDetailActivity;
import com.gartetor.scholarship.ui.CategoryActivity;
import com.gartetor.scholarship.ui.JourOneCategoryInfoActivity;
import com.gartetor.scholarship.ui.NewspaperOneCategoryInfoActivity;
import com.gartetor.school.StubLogin;
import com.gartetor.scholarship.ui.SearchBookActivity;
import com.gartetor.scholarship.ui.SearchChannelActivity;
import com.gartetor.scholarship.ui.SearchThesisActivity;
import com.gartetor.scholarship.ui.VideoSearchResultAdapter;
import com.gartetor.ui.ScholarshipActionCallbackImpl;
import com.gartetor.ui.SpeechActivity;
import com.jalvitec.AppTestRunner;
import com.gartetor.ui.WebViews;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class ResourceChannelActivityTest {
	/**
	 * Started in setUp for each test; hits() gives the request URIs recorded for a path segment.
	 */
	private PortalStub stub;
	/**
	 * Set by open(); the helpers read the list and the bar from it, so each test calls open()
	 * before using them.
	 */
	private ResourceChannelActivity activity;

	@Before
	public void setUp() throws Exception {
		stub = PortalStub.start();
		// a user of the app's school logs in
		StubLogin.throughTheApp("3100100001", "9999");
	}

	private ResourceChannelActivity open() throws Exception {
		// backupTitle becomes the left button's text, which the first test checks against 首页.
		ActivityController<ResourceChannelActivity> controller = Robolectric.buildActivity(ResourceChannelActivity.class,
				new Intent().putExtra("backupTitle", "首页")).setup();
		activity = controller.get();
		// the home grid hands the module the app's login
		ScholarshipManager.getInstance().setScholarshipActionCallback(new ScholarshipActionCallbackImpl(activity));
		// Every test starts with the book tab's three hot rows loaded.
		until(() -> list().getCount() == 3);
		return activity;
	}

	@Test
	public void opensOnTheHotBooksWithTheirCoversAndShelfState() throws Exception {
		// A download-assist row maps dx number 000018003 to ssid 11810003. A completed shelf book
		// with that ssid makes the third row show the done icon, while the first row, not on the
		// shelf, shows the add icon.
		BookDownloadAssistInfo onShelf = new BookDownloadAssistInfo();
		onShelf.setDxNumber("000018003");
		onShelf.setSsid("11810003");
		SqliteBookDownloadAssistDao.getInstance(RuntimeEnvironment.getApplication()).insertOrUpdate(onShelf);
		Book done = new Book();
		done.ssid = 11810003;
		SqliteShelfDao shelf = new SqliteShelfDao(RuntimeEnvironment.getApplication());
		shelf.insertOrUpdate(done);
		shelf.updateCompletedFlag(11810003, 1);
		open();
		assertEquals("书苑中文搜索", text(com.jalvitec.R.id.tvTitle));
		assertEquals("首页", text(com.gartetor.R.id.btnLeft));
		assertEquals("图书分类", text(com.gartetor.R.id.btnRight2));
		assertEquals("数据结构", text(row(0), com.jalvitec.R.id.tvTitle));
		// The first row shows its ISBN in the year field; the second row hides that field.
		assertEquals("ISBN：9787302147510", text(row(0), com.belvoro.R.id.tvYear));
		assertEquals(View.GONE, row(1).findViewById(com.belvoro.R.id.tvYear).getVisibility());
		assertEquals(com.gartetor.R.drawable.channel_btn_add, icon(row(0)));
		assertEquals(com.jalvitec.R.drawable.rss_offline_downloading_done, icon(row(2)));
		// covers are fetched to the resource cover folder, the book without dxid's under its dxNumber
		until(() -> new File(PathUtil.getLocalResourceCoverPath("000018001")).exists()
				&& new File(PathUtil.getLocalResourceCoverPath("000018002")).exists());
	}

	@Test
	public void eachTabLoadsItsHotListOnceItsSlideEnds() throws Exception {
		open();
		// Journal requests are counted before the first journal slide, so the second visit can be
		// shown to make none.
		int journalHits = stub.hits("hotInfo.jspx").size();
		slideTo(com.belvoro.R.id.llJournal);
		until(() -> list().getCount() == 2);
		// The latest hot-info query carries the school id and the journal kind.
		assertEquals("schoolid=656&hot=jour", last("hotInfo.jspx"));
		assertEquals("ISSN：0254-4164", text(row(0), com.gartetor.R.id.tvAuthor));
		slideTo(com.belvoro.R.id.llVideo);
		until(() -> list().getCount() == videos().length());
		// The video tab swaps in the video adapter and asks for 20 items.
		assertTrue(list().getAdapter() instanceof VideoSearchResultAdapter);
		assertEquals("count=20", last("hotVideo.jspx"));
		slideTo(com.belvoro.R.id.llThesis);
		// The thesis tab lists nothing and hides the category button.
		assertEquals(0, list().getCount());
		assertEquals(View.GONE, activity.findViewById(com.gartetor.R.id.btnRight2).getVisibility());
		// a channel seen before comes from memory
		slideTo(com.belvoro.R.id.llJournal);
		until(() -> list().getCount() == 2);
		// Two journal visits add exactly one request: the second comes from memory.
		assertEquals(journalHits + 1, stub.hits("hotInfo.jspx").size());
	}

	@Test
	public void aFailedLoadIsFetchedAgainAndATouchDuringTheSlideKeepsTheLoad() throws Exception {
		open();
		// the portal is down for a while: every request answers 503
		AtomicInteger refused = new AtomicInteger();
		// A local server on a free loopback port answers every path with 503 and no body.
		HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		down.createContext("/", exchange -> {
			refused.incrementAndGet();
			exchange.sendResponseHeaders(503, -1);
			exchange.close();
		});
		down.start();
		// The test relies on the app's HTTP traffic going through the http.proxyPort property, so
		// the video load goes to the down server. The old value is restored after the load fails.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(down.getAddress().getPort()));
		slideTo(com.belvoro.R.id.llVideo);
		// A refused request and a hidden progress bar together mean the failed load has ended.
		until(() -> refused.get() > 0 && activity.findViewById(com.gartetor.core.R.id.pbWait).getVisibility() == View.GONE);
		System.setProperty("http.proxyPort", port);
		down.stop(0);
		// The failure leaves the list empty. Leaving the tab and coming back fetches the list
		// again rather than keeping the failure.
		assertEquals(0, list().getCount());
		slideTo(com.belvoro.R.id.llBook);
		slideTo(com.belvoro.R.id.llVideo);
		until(() -> list().getCount() == videos().length());
		// the bar is touched while the indicator slides to the newspaper tab
		SelectBar bar = activity.findViewById(com.gartetor.R.id.selectBar);
		View tab = bar.findViewById(com.belvoro.R.id.llNewspaper);
		// The click starts the slide. A down and then a cancel touch arrive while it is under way,
		// and drawing the bar lets it finish. The newspaper list must still load with the channel
		// adapter, so the touch did not drop the load.
		tab.performClick();
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, 5, 5, 0));
		drawBar(bar);
		until(() -> list().getCount() == 2 && list().getAdapter() instanceof ResourceChannelAdapter);
		assertEquals("浙江日报", text(row(1), com.jalvitec.R.id.tvTitle));
	}

	@Test
	public void flingsStepThroughTheTabsAndOutAtTheFirst() throws Exception {
		open();
		// The bar is drawn first so its indicator has settled before the flings.
		drawBar(activity.findViewById(com.gartetor.R.id.selectBar));
		View container = activity.findViewById(com.gartetor.R.id.grlContainer);
		// A fling from x 400 to 50 moves to the next tab, whose hint asks for a chapter keyword. A
		// fling back from 50 to 400 returns to the book hint. One more such fling on the first tab
		// finishes the screen.
		fling(container, 400, 50);
		assertEquals(activity.getString(com.belvoro.R.string.please_input_chapter_keyword), hint());
		fling(container, 50, 400);
		assertEquals(activity.getString(com.belvoro.R.string.please_input_book_keyword), hint());
		assertFalse(activity.isFinishing());
		fling(container, 50, 400);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theSelectionIndicatorStandsOutFromTheBar() throws Exception {
		open();
		SelectBar bar = activity.findViewById(com.gartetor.R.id.selectBar);
		View book = bar.findViewById(com.belvoro.R.id.llBook);
		int[] colours = new int[2];
		// The canvas records the colour filled over the whole bar, and the paint colour of any
		// rectangle whose bottom matches the book tab's bottom, taken as the indicator. The two
		// must differ.
		bar.draw(new Canvas(Bitmap.createBitmap(bar.getChildAt(0).getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawColor(int colour) {
				colours[0] = colour;
			}

			@Override
			public void drawRect(Rect rect, Paint paint) {
				if (rect.bottom == book.getBottom()) {
					colours[1] = paint.getColor();
				}
			}
		});
		assertTrue(colours[0] != colours[1]);
	}

	@Test
	public void searchesEachChannelWithTheGbkKeyword() throws Exception {
		open();
		// With the field empty, search shows a toast and starts nothing.
		activity.findViewById(com.jalvitec.R.id.ivSearch).performClick();
		assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
		TextView etSearch = activity.findViewById(com.gartetor.R.id.etSearch);
		etSearch.setText("数据");
		activity.findViewById(com.jalvitec.R.id.ivSearch).performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchBookActivity.class.getName(), search.getComponent().getClassName());
		// The typed keyword is passed percent-encoded in the searchPath extra. The search page
		// loads the book search URL built from that same encoding.
		assertEquals("%CA%FD%BE%DD", search.getStringExtra("searchPath"));
		assertEquals(String.format(ScholarshipWebInterfaces.URL_SEARCH_BOOK, "%CA%FD%BE%DD"), loadedUrl(search));
		// On the thesis tab, the same keyword goes to the thesis search page.
		slideTo(com.belvoro.R.id.llThesis);
		activity.findViewById(com.jalvitec.R.id.ivSearch).performClick();
		search = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchThesisActivity.class.getName(), search.getComponent().getClassName());
		assertEquals(String.format(ScholarshipWebInterfaces.URL_SEARCH_THESIS, "%CA%FD%BE%DD"), loadedUrl(search));
		// the microphone: the recogniser's first match is searched in the channel's search entry
		activity.findViewById(com.belvoro.R.id.ivSpeak).performClick();
		// The microphone starts SpeechActivity for a result. The test builds that screen on its
		// intent, answers its recogniser request with one match, and hands the speech screen's
		// result back to the channel screen.
		Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(SpeechActivity.class.getName(), speech.getComponent().getClassName());
		SpeechActivity speechActivity = Robolectric.buildActivity(SpeechActivity.class, speech).setup().get();
		Intent recognise = shadowOf(speechActivity).getNextStartedActivityForResult().intent;
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, recognise.getAction());
		ArrayList<String> heard = new ArrayList<String>();
		heard.add("线性代数");
		shadowOf(speechActivity).receiveResult(recognise, Activity.RESULT_OK,
				new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
		shadowOf(activity).receiveResult(speech, shadowOf(speechActivity).getResultCode(),
				shadowOf(speechActivity).getResultIntent());
		Intent entry = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchChannelActivity.class.getName(), entry.getComponent().getClassName());
		// The channel screen opens its search entry for the thesis channel with the heard text
		// filled in; searching there builds the thesis URL from the new keyword's encoding.
		assertEquals(ResourceChannelActivity.CHANNEL_THESIS, entry.getIntExtra("channel", -1));
		SearchChannelActivity channelSearch = Robolectric.buildActivity(SearchChannelActivity.class, entry).setup().get();
		assertEquals("线性代数", ((TextView) channelSearch.findViewById(com.gartetor.R.id.etSearch)).getText().toString());
		channelSearch.findViewById(com.jalvitec.R.id.ivSearch).performClick();
		assertEquals(String.format(ScholarshipWebInterfaces.URL_SEARCH_THESIS, "%CF%DF%D0%D4%B4%FA%CA%FD"),
				shadowOf(channelSearch).getNextStartedActivity().getStringExtra("searchPath"));
	}

	@Test
	public void theCategoryButtonOpensTheChannelsCategoryPage() throws Exception {
		open();
		slideTo(com.belvoro.R.id.llJournal);
		assertEquals("期刊分类", text(com.gartetor.R.id.btnRight2));
		activity.findViewById(com.gartetor.R.id.btnRight2).performClick();
		Intent category = shadowOf(activity).getNextStartedActivity();
		assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
		// The journal category page gets channel "journal" and the button's title, and loads the
		// journal category URL.
		assertEquals("journal", category.getStringExtra("channel"));
		assertEquals("期刊分类", category.getStringExtra("title"));
		assertEquals(ScholarshipWebInterfaces.URL_JOURNAL_CATE, loadedUrl(category));
	}

	@Test
	public void rowsOpenTheBookDetailTheJournalAndTheVideo() throws Exception {
		open();
		// On the book tab the first row opens the book detail with type 0, the row's dx number,
		// its d value and the search result. The detail screen then fetches the summary text.
		list().performItemClick(row(0), 0, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(0, detail.getIntExtra("type", -1));
		assertEquals("000018001", detail.getStringExtra("dxNumberUrl"));
		assertEquals("5f1a", detail.getStringExtra("d"));
		assertEquals("数据结构", ((SearchResultInfo) detail.getSerializableExtra("searchResultInfo")).getTitle());
		BookDetailActivity book = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
		until(() -> ((TextView) book.findViewById(com.gartetor.R.id.tvSummary)).getText().length() > 0);
		assertEquals("本书系统介绍各种类型的数据结构和查找、排序方法。", ((TextView) book.findViewById(com.gartetor.R.id.tvSummary)).getText().toString());
		slideTo(com.belvoro.R.id.llJournal);
		until(() -> list().getCount() == 2);
		list().performItemClick(row(0), 0, 0);
		Intent journal = shadowOf(activity).getNextStartedActivity();
		assertEquals(JourOneCategoryInfoActivity.class.getName(), journal.getComponent().getClassName());
		// A journal row opens the journal page for its magid and loads the detail URL built from
		// it.
		assertEquals("m2001", ((JourCategoryInfo) journal.getSerializableExtra("jourCateInfo")).getMagid());
		assertEquals(String.format(ScholarshipWebInterfaces.URL_JOURNAL_DETAIL, "m2001"), loadedUrl(journal));
		slideTo(com.belvoro.R.id.llNewspaper);
		until(() -> list().getCount() == 2);
		// The second newspaper row opens the newspaper page for its id.
		list().performItemClick(row(1), 1, 0);
		Intent newspaper = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewspaperOneCategoryInfoActivity.class.getName(), newspaper.getComponent().getClassName());
		assertEquals(String.format(ScholarshipWebInterfaces.URL_NEWSPAPER_DETAIL, "n3002"), loadedUrl(newspaper));
		slideTo(com.belvoro.R.id.llVideo);
		until(() -> list().getCount() == videos().length());
		list().performItemClick(row(1), 1, 0);
		Intent video = shadowOf(activity).getNextStartedActivity();
		assertEquals(SsvideoPlayerActivity.class.getName(), video.getComponent().getClassName());
		// A video row opens the player with video type 1 and the series whose serid matches the
		// stub's second video.
		assertEquals(1, video.getIntExtra("videoType", -1));
		assertEquals(videos().getJSONObject(1).getString("serid"),
				((VideoSeriesInfo) video.getSerializableExtra("SeriesInfo")).getSerid());
	}

	@Test
	public void addsABookToTheShelfThroughThePathServer() throws Exception {
		open();
		// The test waits for the second row's cover file to exist before adding that book.
		until(() -> new File(PathUtil.getLocalResourceCoverPath("000018002")).exists());
		Intent path = addToShelf(1);
		// The path request carries a book protocol for ssid 10002 with an encoded cover URL, and a
		// user name made of the school id and the username joined by an underscore.
		String protocol = path.getStringExtra("bookProtocal");
		assertTrue(protocol, protocol.startsWith("book://ss.books.example/pdg?ssid=10002&usestyle=2&type=epub&coverurl=http%3A%2F%2F"));
		assertEquals("656_3100100001", path.getStringExtra("extra_user_name"));
		// The path screen is run against the stub and its OK result handed back. The book must
		// then be on the shelf, its dx number mapped to ssid 10002 and its cover file written,
		// with the added-to-bookshelf dialog shown.
		shadowOf(activity).receiveResult(path, Activity.RESULT_OK, resolve(path, Activity.RESULT_OK));
		assertTrue(new SqliteShelfDao(activity).isExist(10002));
		assertEquals("10002", SqliteBookDownloadAssistDao.getInstance(activity).getByDxNumber("000018002").getSsid());
		assertTrue(UtilBookFileCover.getCoverFile(10002).exists());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(activity.getString(com.gartetor.R.string.already_add_to_bookshelf), shadowOf(dialog).getMessage());
		// Confirming the dialog opens the bookshelf action.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ConstantModule.BookShelfAction, shadowOf(activity).getNextStartedActivity().getAction());
		// the row shows the book on the shelf now, and a second add is refused
		assertTrue(icon(row(1)) != com.gartetor.R.drawable.channel_btn_add);
		row(1).findViewById(com.belvoro.R.id.btnAddToShelf).performClick();
		until(() -> ShadowAlertDialog.getLatestDialog() != dialog);
		assertEquals("这本书已经存在!", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage());
		// a book the path server does not have: its error code is told
		Intent unknown = addToShelf(2);
		shadowOf(activity).receiveResult(unknown, 404, resolve(unknown, 404));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("获取下载地址失败(404)", ShadowToast.getTextOfLatestToast());
	}

	/** Taps a row's add button: the book detail is fetched, then the path request is started. */
	private Intent addToShelf(int position) throws Exception {
		// Drains the requests for results queued by earlier steps, so the one taken after the tap
		// is this tap's own.
		while (shadowOf(activity).getNextStartedActivityForResult() != null) {
		}
		row(position).findViewById(com.belvoro.R.id.btnAddToShelf).performClick();
		// The detail fetch comes before the path request, so the test waits for the request to
		// appear. The started-activity queue is then cleared so it holds nothing stale for later
		// checks.
		until(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent path = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).clearNextStartedActivities();
		assertEquals(PathRequestActivity.class.getName(), path.getComponent().getClassName());
		return path;
	}

	/** Runs the path request screen on the intent against the path server; its result. */
	private static Intent resolve(Intent path, int expectedResult) throws Exception {
		// Runs the path screen on the intent until it finishes, checks its result code, and
		// returns its result intent to pass back.
		PathRequestActivity screen = Robolectric.buildActivity(PathRequestActivity.class, path).setup().get();
		until(screen::isFinishing);
		assertEquals(expectedResult, shadowOf(screen).getResultCode());
		return shadowOf(screen).getResultIntent();
	}

	// helpers

	/** The video series of the portal (read and listen's data), all of them hot. */
	private static JSONArray videos() {
		try {
			// Reads the video list from the stub's readlisten.json and wraps the checked
			// exception, so the helper can be called inside the wait lambdas.
			return PortalStub.data("readlisten.json").getJSONArray("videos");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private String last(String segment) {
		List<URI> hits = stub.hits(segment);
		// The query of the newest recorded request for the segment; with no hits the get throws
		// IndexOutOfBoundsException.
		return hits.get(hits.size() - 1).getQuery();
	}

	private ListView list() {
		return activity.findViewById(com.gartetor.R.id.lvContent);
	}

	private View row(int position) {
		// Builds a fresh row view from the adapter instead of reading a laid-out child, so rows
		// work whatever the list has laid out.
		return list().getAdapter().getView(position, null, list());
	}

	private String text(int id) {
		// Searches from the decor view, so ids in the title bar are found as well.
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	private String hint() {
		return ((TextView) activity.findViewById(com.gartetor.R.id.etSearch)).getHint().toString();
	}

	private static int icon(View row) {
		android.widget.ImageView add = row.findViewById(com.belvoro.R.id.btnAddToShelf);
		// The resource id the drawable was created from, compared against the drawable constants.
		return shadowOf(add.getDrawable()).getCreatedFromResId();
	}

	/** Taps a tab and draws the bar until its indicator has slid there. */
	private void slideTo(int tabId) {
		SelectBar bar = activity.findViewById(com.gartetor.R.id.selectBar);
		// The bar is drawn before the tap so it has its layout, and again after it so the
		// indicator animation runs through to the new tab.
		drawBar(bar);
		bar.findViewById(tabId).performClick();
		drawBar(bar);
	}

	private static void drawBar(SelectBar bar) {
		// The bitmap is the width of the bar's first child by the bar's height. Twenty draws are
		// relied on as enough frames for the indicator to arrive.
		Bitmap bitmap = Bitmap.createBitmap(bar.getChildAt(0).getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
		for (int i = 0; i < 20; i++) {
			bar.draw(new Canvas(bitmap));
		}
	}

	private void fling(View view, float fromX, float toX) {
		// A down, one move to the midpoint and an up over 40 ms, all at y 100, then an idle so
		// whatever the gesture posted runs.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The URL the web page screen of this intent asks its WebView to load. */
	private static String loadedUrl(Intent intent) throws Exception {
		// Starts whichever activity the intent names, idles the looper, then finds the WebView in
		// its view tree and returns the last URL it loaded.
		Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(WebViews.find(page.getWindow().getDecorView())).getLastLoadedUrl();
	}
}
