/*
 * Runs a resource-channel screen with a search box and a scrolling select bar of six channels:
 * book, chapter, journal, newspaper, video and thesis. Each channel's hot list is fetched on a
 * GetDataThread and handed to the ChannelHotResource handler, which fills contentList or videoList
 * and swaps the list adapter. Lists that loaded are cached per channel in dataIntances, so
 * returning to a channel replays the cache; chapter and thesis only clear the list. Searches,
 * category browsing and item taps start other activities with per-channel extras. A book download
 * passes through a detail-URL task, reader-URL parsing and PathRequestActivity, then
 * onActivityResult queues it on BookDownloadProvider and copies the cached cover.
 */
package com.belvoro.zheda;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import com.elnoren.reader.note.FileManager;
import com.elnoren.video.document.VideoSeriesInfo;
import com.elnoren.video.parser.XmlParserFactory;
import com.elnoren.video.player.SsvideoPlayerActivity;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.imagecache.ImageCache;
import com.gartetor.imagecache.WebImgDownlaodTask;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.scholarship.ScholarshipConfig;
import com.gartetor.scholarship.ScholarshipManager;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.scholarship.document.BookInfo;
import com.gartetor.scholarship.document.JourCategoryInfo;
import com.gartetor.scholarship.document.NPCategoryInfo;
import com.gartetor.scholarship.ui.BookDetailActivity;
import com.gartetor.scholarship.ui.CategoryActivity;
import com.gartetor.scholarship.ui.JourOneCategoryInfoActivity;
import com.gartetor.scholarship.ui.NewspaperOneCategoryInfoActivity;
import com.gartetor.scholarship.ui.SearchBookActivity;
import com.gartetor.scholarship.ui.SearchChannelActivity;
import com.gartetor.scholarship.ui.SearchChapterActivity;
import com.gartetor.scholarship.ui.SearchJournalActivity;
import com.gartetor.scholarship.ui.SearchNewspaperActivity;
import com.gartetor.scholarship.ui.SearchThesisActivity;
import com.gartetor.scholarship.ui.SearchVideoActivity;
import com.gartetor.scholarship.ui.VideoSearchResultAdapter;
import com.gartetor.scholarship.util.JsonParser;
import com.gartetor.task.AsyncTaskListenerImpl;
import com.gartetor.ui.SpeechActivity;
import com.gartetor.util.AnimationHelper;
import com.gartetor.util.DisplayUtil;
import com.gartetor.util.L;
import com.gartetor.util.MyGestureListener;
import com.gartetor.util.NetUtil;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.gartetor.widget.GestureRelativeLayout;
import com.google.inject.Inject;
import com.google.inject.name.Named;
import com.belvoro.R;
import com.belvoro.document.DownloadBookInfo;
import com.belvoro.widget.SelectBar;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;

public class ResourceChannelActivity extends DefaultActivity implements View.OnClickListener, 
															TextView.OnEditorActionListener,
															AdapterView.OnItemClickListener,
															ResourceChannelAdapter.OnScholarshipBookDownloadListener{

	/**
	 * Log tag used by this activity's log calls and by the gesture listener's error message.
	 */
	private String TAG = ResourceChannelActivity.class.getSimpleName();

    /**
     * The channel codes are read from the config array in order. The gesture code also uses each
     * value directly as a child index in the select bar's button row, so the array order must
     * match the bar's layout order.
     */
    public static final int CHANNEL_BOOK = ScholarshipConfig.resourceChannelItem[0];
	public static final int CHANNEL_CHAPTER = ScholarshipConfig.resourceChannelItem[1];
	public static final int CHANNEL_JOURNAL = ScholarshipConfig.resourceChannelItem[2];
	public static final int CHANNEL_NEWSPAPER = ScholarshipConfig.resourceChannelItem[3];
	public static final int CHANNEL_VIDEO = ScholarshipConfig.resourceChannelItem[4];
	public static final int CHANNEL_THESIS = ScholarshipConfig.resourceChannelItem[5];

	/**
	 * Intent extra that supplies the text shown on the back button; the caller sets it.
	 */
	public static final String BACKUP_TITLE_KEY = "backupTitle";
    	
    /**
     * Request code for PathRequestActivity, started by downloadBook; its result is handled in
     * onActivityResult.
     */
    protected static final int PATH_REQUEST = 0;
    /**
     * Request code for the speech screen. It must differ from PATH_REQUEST, because
     * onActivityResult tells the two results apart only by this code.
     */
    private static final int SPEECH_ACTIVITY_REQUEST = 100;
    
    private SelectBar selectBar;
    private ListView lvContent;
    private Button btnNavigation;
    /**
     * Current channel. It drives the search hint, the category button, which list and adapter are
     * shown, and where search and item taps lead. The gesture code shifts it by one and then
     * validates it.
     */
    private int selectedChannel = CHANNEL_BOOK;
    
    protected EditText etSearch;
    private ImageView ivDelete;
    private ImageView ivSearch;
    private ImageView ivSpeak;
	
    /**
     * Last submitted or spoken keyword; onResume writes it back into the search box.
     */
    private String lastSearchKeyWord;
	private String searchPath;
	
	private Intent intent;
	
    /**
     * Backs the ResourceChannelAdapter for every channel except video, which uses videoList and
     * the VideoSeriesInfo adapter. Both lists are changed only on the UI thread, through the
     * handler or cleanAndShow.
     */
    protected ArrayList<Map<String, Object>> contentList;
    private ArrayList<Map<String, Object>> videoList;
    /**
     * Per-channel cache of fetched hot lists, keyed by the channel number as a string (for example
     * "2"). A key is added only for a non-empty result, and no key is ever removed.
     */
    private Map<String, ArrayList<Map<String, Object>>> dataIntances;
    
    protected ChannelHotResource handler;
	
	private ImageCache imageCache;
	
	public BookDownloadProvider bookDownloadProvider;
	/**
	 * Maps a book ssid to the dxNumber and d recorded when its download started, so
	 * proccesPathResponse0 can report the download and find the cached cover once the path
	 * response returns.
	 */
	private HashMap<Integer, DownloadBookInfo> downloadDxMap;

	/**
	 * Set true when a book detail request starts and false when it completes.
	 */
	private boolean isLoading;

	protected ResourceChannelAdapter adapter;
	private VideoSearchResultAdapter videoAdapter;
	
    private ProgressBar pbWait;
    
    /**
     * The fetch running now, if any. Every new fetch or cache replay marks the old thread finished
     * first, so a late result from an earlier channel does not reach the handler.
     */
    protected GetDataThread getDataThread;
    
    @Inject @Named("uniqueId")
    public String uniqueId;
    
    @Inject
    public IShelfDao shelfDao;
    
    @Inject
    public SharedPreferences preferences;
    
    private GestureDetector gestureDetector;
    protected GestureRelativeLayout grlContainer;
    
    protected boolean isFinish = false;
    
    protected int hitCount = 0;

	protected boolean isLoadingMore = false;
    
    /**
     * Scrolls the select bar fully in the given direction. The call is posted so it runs after the
     * current message, once the bar has been laid out.
     */
    private void selectBarFocuseDirection(final int direction) {
        selectBar.post(new Runnable() {
            @Override
            public void run() {
                selectBar.fullScroll(direction);
            }
        });
    }
    
    @Override
	public void finish() {
    	super.finish();
    	overridePendingTransition(com.jalvitec.R.anim.scale_in_left, com.jalvitec.R.anim.slide_out_right);
	}

	/**
	 * Select-bar callbacks. OnClick only updates state and chrome (channel, hint, category
	 * button); moveAnimationOver then loads content for whatever channel OnClick left selected.
	 */
	SelectBar.SelectedViewOnClickListener viewOnClickListener = new SelectBar.SelectedViewOnClickListener() {

        @Override
        public void OnClick(View view) {
            // Selecting the first or last channel also scrolls the bar to that end, so the edge
            // item is fully visible.
            if (view.getId() == R.id.llChapter) {
                selectedChannel = CHANNEL_CHAPTER;
                etSearch.setHint(R.string.please_input_chapter_keyword);
                selectBarFocuseDirection(View.FOCUS_LEFT);
            } else if (view.getId() == R.id.llBook) {
                selectedChannel = CHANNEL_BOOK;
                etSearch.setHint(R.string.please_input_book_keyword);
            } else if (view.getId() == R.id.llJournal) {
                selectedChannel = CHANNEL_JOURNAL;
                etSearch.setHint(R.string.please_input_journal_keyword);
            } else if (view.getId() == R.id.llNewspaper) {
                selectedChannel = CHANNEL_NEWSPAPER;
                etSearch.setHint(R.string.please_input_newspaper_keyword);
            } else if (view.getId() == R.id.llVideo) {
                selectedChannel = CHANNEL_VIDEO;
                etSearch.setHint(R.string.please_input_video_keyword);
                selectBarFocuseDirection(View.FOCUS_RIGHT);
            } else if (view.getId() == R.id.llThesis) {
                selectedChannel = CHANNEL_THESIS;
                etSearch.setHint(R.string.please_input_thesis_keyword);
            }
            // Only book, journal, video and newspaper have a category screen, so the navigation
            // button is hidden for chapter and thesis. The label set here is the title
            // CategoryActivity also receives in onClick.
            if (selectedChannel == CHANNEL_BOOK ||
                    selectedChannel == CHANNEL_JOURNAL ||
                    selectedChannel == CHANNEL_VIDEO ||
                    selectedChannel == CHANNEL_NEWSPAPER) {
                btnNavigation.setVisibility(View.VISIBLE);
                if (selectedChannel == CHANNEL_BOOK) {
                    btnNavigation.setText("图书分类");
                } else if (selectedChannel == CHANNEL_JOURNAL) {
                    btnNavigation.setText("期刊分类");
                } else if (selectedChannel == CHANNEL_VIDEO) {
                    btnNavigation.setText("视频分类");
                } else if (selectedChannel == CHANNEL_NEWSPAPER) {
                    btnNavigation.setText("报纸分类");
                }
            } else  {
                btnNavigation.setVisibility(View.GONE);
            }
		}

		@Override
		public void moveAnimationOver() {
			// The school id fills the journal and newspaper URL templates. The book channel uses a
			// fixed endpoint, and video passes an empty URL because GetDataThread builds its own
			// video URL.
			int id = ScholarshipManager.getInstance().getSchoolId();
        	// Chapter and thesis have no hot list; their content comes only from searching.
        	if(selectedChannel == CHANNEL_CHAPTER || selectedChannel == CHANNEL_THESIS){
        		cleanAndShow();
        	}else if (selectedChannel == CHANNEL_BOOK) {
        		setHotData(CHANNEL_BOOK, "http://m.reading-portal.example/apis/ird/reco.jspx?channel=book&start=&end=");
        	}else if(selectedChannel == CHANNEL_JOURNAL) {
        		setHotData(CHANNEL_JOURNAL, String.format(ScholarshipWebInterfaces.URL_HOT_JOURNAL, id));
        	}else if(selectedChannel == CHANNEL_NEWSPAPER) {
        		setHotData(CHANNEL_NEWSPAPER, String.format(ScholarshipWebInterfaces.URL_HOT_NEWSPAPER, id));
        	}else if(selectedChannel == CHANNEL_VIDEO) {
        		setHotData(CHANNEL_VIDEO, "");
        	}
		}

		// Cancels any running fetch so its result is dropped, hides the spinner, empties both
		// lists and refreshes whichever adapter the list view holds now.
		private void cleanAndShow() {
			if (getDataThread != null) {
				getDataThread.setFinished(true);
			}
			pbWait.setVisibility(View.GONE);
    		contentList.clear();
    		videoList.clear();
    		if(lvContent.getAdapter() == adapter){
    			adapter.notifyDataSetChanged();
    		}else {
				videoAdapter.notifyDataSetChanged();
			}
		}
	};
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before the listeners below are attached, since it assigns the view
        // fields they use.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_channel_new);
        initView();
        btnNavigation.setOnClickListener(this);
        ivSpeak.setOnClickListener(this);
        // The bar is scrolled right at once and smoothly back left after one second, so it visibly
        // sweeps across its items on first display.
        selectBarFocuseDirection(View.FOCUS_RIGHT);

        selectBar.setSmoothScrollingEnabled(true);
        selectBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectBar.fullScroll(View.FOCUS_LEFT);
            }
        }, 1000);
		imageCache = ImageCache.getInstance();
        
        // The lists, cache, handler and adapters must exist before the first setHotData, because
        // that call starts a thread that posts to the handler, and the handler touches all of
        // them.
        contentList = new ArrayList<Map<String, Object>>();
        videoList = new ArrayList<Map<String, Object>>();
        dataIntances = new HashMap<String, ArrayList<Map<String,Object>>>();
        
        handler = new ChannelHotResource();
        downloadDxMap = new HashMap<Integer, DownloadBookInfo>();
        
        adapter = new ResourceChannelAdapter(this, contentList);
        adapter.setShelfDao(shelfDao);
        adapter.setListener(this);
        videoAdapter = new VideoSearchResultAdapter(this,videoList);
        lvContent.setAdapter(adapter);
        lvContent.setOnItemClickListener(this);
        
        ivSearch.setOnClickListener(this);
        etSearch.setOnEditorActionListener(this);
        ivDelete.setOnClickListener(this);
        selectBar.setSelectedViewOnClickListener(viewOnClickListener);

        setGestrueListener();
        // Book is the starting channel, so its hot list is requested at once. The download
        // provider is created afterward; it is first used only when a download is started.
        setHotData(CHANNEL_BOOK, "http://m.reading-portal.example/apis/ird/reco.jspx?channel=book&start=&end=");
        bookDownloadProvider = new BookDownloadProvider();
        bookDownloadProvider.bridge(this);
        
    }
	
	private void setGestrueListener() {
		// Horizontal flings step through channels by clicking the neighbouring select-bar item,
		// which runs the same listener a tap would.
		gestureDetector = new GestureDetector(this, new MyGestureListener(this) {
        	
            public void onFling2RightDetected() {
            	
            	// A fling to the right moves one channel left. If no item exists there, for
            	// example already on the first channel, the index is restored and the screen
            	// closes with an animation.
            	selectedChannel--;
            	if(!btnGroupPerformClick(selectedChannel)){
            		selectedChannel++;
            		AnimationHelper.finishWithAnimation(ResourceChannelActivity.this);
            	}
            	
            }
            
            public boolean onFling2Left() {
            	
            	// A fling to the left moves one channel right. Past the last item the index is
            	// restored and nothing else happens.
            	selectedChannel++;
            	if(!btnGroupPerformClick(selectedChannel)){
            		selectedChannel--;
            	}
            	
                return super.onFling2Left();
            }
            
            // Returns true only if the index lies between CHANNEL_BOOK and resourceChannelCount -
            // 1 and the bar's first child holds a view at that index. With six channels numbered
            // from 0, index 6 fails and index 5 clicks the last item.
            private boolean btnGroupPerformClick(int selectedPostion){
            	boolean isAdjustSucess = false;
            	if((selectBar == null) || selectBar.getChildCount() == 0){
            		L.e(TAG, "select bar is null or size == 0 ! error!");
            	}else {
					ViewGroup btnGroup = (ViewGroup) selectBar.getChildAt(0);
					if(selectedPostion <= (ScholarshipConfig.resourceChannelCount - 1)
							&& selectedPostion >= CHANNEL_BOOK){
						if (btnGroup.getChildAt(selectedPostion) != null){
							btnGroup.getChildAt(selectedPostion).performClick();
	            		   isAdjustSucess = true;
	            		}
					}
				}
            	return isAdjustSucess;
            }
        });

		// The container passes its touch events to this detector, so flings are seen even over the
		// list.
		grlContainer.setGestureDetector(gestureDetector);
	}
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity also feed the detector, and the event still goes to the
		// default handling.
		gestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event);
	}
	
	/**
	 * 设置热门资源
	 * @param channel
	 * @param urlStr
	 */
	private void setHotData(final int channel,final String urlStr){
		
		// The video channel uses its own adapter, so only the other channels set the book
		// adapter's type.
		if(CHANNEL_VIDEO != channel){
			adapter.setType(channel);
		}
		
		// A cache hit replays the stored list through the handler rather than calling it directly.
		// The reset message (0) is queued before the data message (1), so the lists are cleared
		// before the cached entries are added back. The running fetch is cancelled first, so it
		// cannot append stale rows afterward.
		if(!dataIntances.containsKey(channel + "")){
			asynGetData(channel, false, urlStr);
		}else {
			if(getDataThread != null){
				getDataThread.setFinished(true);
			}
			handler.obtainMessage(0).sendToTarget();
			handler.obtainMessage(1,channel,0,dataIntances.get(channel +""))
						.sendToTarget();
		}
	}

    private void initView() {
    	// Configures the shared title bar: its done button is hidden and its right button becomes
    	// the category button. The padding is converted from dp, so it scales with screen density.
    	findViewById(com.jalvitec.R.id.btnDone).setVisibility(View.GONE);
		((TextView)findViewById(com.jalvitec.R.id.tvTitle)).setText("书苑中文搜索");
		btnNavigation = (Button) findViewById(com.gartetor.R.id.btnRight2);
		btnNavigation.setBackgroundResource(R.drawable.btn_blue_bg);
		int paddingLeft = DisplayUtil.dp2px(this, 10);
		int paddingTop = DisplayUtil.dp2px(this, 5);
		int paddingButtom = DisplayUtil.dp2px(this, 5);
		int paddingRight = DisplayUtil.dp2px(this, 10);
		btnNavigation.setPadding(paddingLeft, paddingTop, paddingRight, paddingButtom);
		btnNavigation.setVisibility(View.VISIBLE);
		btnNavigation.setText("图书分类");
		Button btnBack = (Button) findViewById(com.gartetor.R.id.btnLeft);
        btnBack.setVisibility(View.VISIBLE);
        // The back button shows the caller's BACKUP_TITLE_KEY text and simply finishes the
        // activity.
        btnBack.setText(getIntent().getStringExtra(BACKUP_TITLE_KEY));
        btnBack.setOnClickListener(this);
        ivSpeak = (ImageView) findViewById(R.id.ivSpeak);
        grlContainer = (GestureRelativeLayout) findViewById(com.gartetor.R.id.grlContainer);
        etSearch = (EditText)findViewById(com.gartetor.R.id.etSearch);
        ivDelete = (ImageView)findViewById(com.jalvitec.R.id.ivDelete);
        ivSearch = (ImageView)findViewById(com.jalvitec.R.id.ivSearch);
        // Tapping the search field opens SearchChannelActivity instead of editing here; see
        // gotoSeachChannel.
        etSearch.setOnClickListener(this);
        selectBar = (SelectBar) findViewById(com.gartetor.R.id.selectBar);
        lvContent = (ListView) findViewById(com.gartetor.R.id.lvContent);
        lvContent.setVisibility(View.VISIBLE);
		pbWait = (ProgressBar) findViewById(com.gartetor.core.R.id.pbWait);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
		// One click handler serves all buttons and tells them apart by view id.
		if (id == com.jalvitec.R.id.ivSearch) {
			onSearchButtonPressed();
		} else if (id == com.jalvitec.R.id.ivDelete) {
			etSearch.setText("");
		} else if (id == com.gartetor.R.id.btnLeft) {
			finish();
		} else if (id == R.id.ivSpeak) {
			Intent intent = new Intent(this, SpeechActivity.class);
			startActivityForResult(intent, SPEECH_ACTIVITY_REQUEST);
		} else if (id == com.gartetor.R.id.etSearch) {
			gotoSeachChannel();
		} else if (id == R.id.llSearch) {
			onSearchButtonPressed();
		} else if (id == com.gartetor.R.id.btnRight2) {
			// The category screen receives a title, a channel name and a category URL for the
			// current channel, and a browse statistic is recorded. For chapter and thesis the
			// button is hidden, so this branch is not reached from them.
			Intent intent = new Intent(this, CategoryActivity.class);
			if (selectedChannel == CHANNEL_BOOK) {
				intent.putExtra("title", "图书分类");
				intent.putExtra("channel", "book");
				intent.putExtra("cateUrl", ScholarshipWebInterfaces.URL_BOOK_CATE);
				StatWrapper.onBookBrowse(this);
			} else if (selectedChannel == CHANNEL_JOURNAL) {
				intent.putExtra("title", "期刊分类");
				intent.putExtra("channel", "journal");
				intent.putExtra("cateUrl", ScholarshipWebInterfaces.URL_JOURNAL_CATE);
				StatWrapper.onJournalBrowse(this);
			} else if (selectedChannel == CHANNEL_VIDEO) {
				intent.putExtra("title", "视频分类");
				intent.putExtra("channel", "video");
				intent.putExtra("cateUrl", ScholarshipWebInterfaces.URL_VIDEO_CATE);
				StatWrapper.onVideoBrowse(this);
			} else if (selectedChannel == CHANNEL_NEWSPAPER) {
				intent.putExtra("title", "报纸分类");
				intent.putExtra("channel", "newspaper");
				intent.putExtra("cateUrl", ScholarshipWebInterfaces.URL_NEWSPAPER_CATE);
				StatWrapper.onNewspaperBrowse(this);
			}
			startActivity(intent);
			overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
		}
    }

    private void gotoSeachChannel() {
		// Passes the current channel and the raw, unencoded search text to the search channel
		// screen.
		Intent intent = new Intent(this, SearchChannelActivity.class);
		intent.putExtra("channel", selectedChannel);
		intent.putExtra("searchKeyWord", etSearch.getText().toString());
		startActivity(intent);
		overridePendingTransition(com.jalvitec.R.anim.alpha_in, com.jalvitec.R.anim.hold);
	}

	/**
     * 异步从网络动态获取数据
     * @param channel
     * @param more
     * @param url
     */
    protected void asynGetData(int channel, boolean more, String url) {
    	
    	// Only one fetch is live at a time. The previous thread is flagged rather than stopped, so
    	// it may still finish its network call, but it will not post a result.
    	if(getDataThread != null){
    		getDataThread.setFinished(true);
    	}
    	getDataThread = new GetDataThread(channel, more, url);
    	getDataThread.start();
        
    }
   
	/**
     * 下载封面
     * @param list
     */
    @SuppressWarnings("unchecked")
	private void downloadCover(final List<Map<String, Object>> list,final int channel) {
    	// For each entry, the cover is downloaded only when no local image exists at the path
    	// derived from its id, so covers already cached are not fetched again.
    	if(list == null || list.size() == 0 ){
    		return ;
    	}
    	// Video entries store their VideoSeriesInfo under "videoInfo" and use the series id as
    	// cover id; every other channel stores a BookInfo under "hotBook".
    	if(channel == CHANNEL_VIDEO){
    		for(Map<String, Object> map : list){
	        	VideoSeriesInfo videoInfo = (VideoSeriesInfo) map.get("videoInfo");
	        	// An entry without an info object ends the whole loop, so later entries in the
	        	// list get no cover check.
	        	if(videoInfo == null){
	        		return ;
	        	}
	        	String videLocalCoverPath = PathUtil.getLocalResourceCoverPath(videoInfo.getSerid());
	        	if(imageCache.getLocalImgByPath(videLocalCoverPath) == null){
	        		downloadCover(videoInfo.getCover(), videoInfo.getSerid(),channel);
	        	}
	       }
    	}else {
    		for(Map<String, Object> map:list){
    			BookInfo hotBook = (BookInfo) map.get("hotBook");
    			if(hotBook == null){
            		return ;
            	}
            	// dxNumber, magid or npid, depending on the channel. It names the cached cover file
            	// and is later the key copyCover2BookFolder looks up. It stays null for any other
            	// channel.
            	String coverId = null;
            	if (channel == CHANNEL_BOOK) {
					coverId = getDxNumber(hotBook);
				} else if (channel == CHANNEL_JOURNAL) {
					coverId = hotBook.getMagid();
				} else if (channel == CHANNEL_NEWSPAPER) {
					coverId = hotBook.getNpid();
				}
				if (imageCache.getLocalImgByPath(PathUtil.getLocalResourceCoverPath(coverId)) == null) {
					downloadCover(hotBook.getImgLink(), coverId,channel);
				}
        	}
    	}
    }

    private void downloadCover(final String coverUrl, final String coverId,
			final int channel) {
		// The downloaded image is written to the same cover path that downloadCover checks and
		// that copyCover2BookFolder later reads, keyed by coverId. On completion only the adapter
		// for the given channel is refreshed, so the new cover appears.
		WebImgDownlaodTask downloadTask = new WebImgDownlaodTask(getApplicationContext());
		downloadTask.setFromResource(true);
		downloadTask.setAsyncTaskListener(new AsyncTaskListenerImpl(){
			@Override
			public void onPostExecute(Object result) {
			    if(channel != CHANNEL_VIDEO){
			    	adapter.notifyDataSetChanged();
			    }else {
			    	videoAdapter.notifyDataSetChanged();
				}
			}
		});
		String filePath = PathUtil.getLocalResourceCoverPath(coverId);
		downloadTask.execute(coverUrl,filePath);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Search, done, next, or an Enter key release all start a search. Returning true consumes
		// every editor action, including ones that start no search.
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| (event != null && event.getAction() == KeyEvent.ACTION_UP
					&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			onSearchButtonPressed();
		}
		return true;
	}

	protected void onSearchButtonPressed() {
		String keyWord = etSearch.getText().toString();
		String encodedKeyWord = null;
		// An empty keyword shows a toast and starts no search.
		if(keyWord == null || keyWord.equals("")){
			ToastManager.showTextToast(this, "请输入搜索内容");
			return;
		}else{
			
			// The raw keyword is kept so onResume can restore it after the search screen returns.
			lastSearchKeyWord = keyWord;
			try {
				// The keyword is percent-encoded as GBK. If that charset is unsupported, the
				// value stays null and doSearch receives null.
				encodedKeyWord = URLEncoder.encode(keyWord, "GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			doSearch(encodedKeyWord);
		}
	}
	
	/**
	 * Each channel hands the encoded keyword to its own search screen in a different form. Chapter
	 * and thesis format it into a search URL sent as "searchPath". Book and newspaper send the
	 * bare keyword as "searchPath". Journal adds "type" 0, and video uses the "keywords" extra. A
	 * search statistic is recorded in each case.
	 */
	private void doSearch(String keyWord) {
		if (selectedChannel == CHANNEL_CHAPTER) {
			intent = new Intent(this, SearchChapterActivity.class);
			searchPath = String.format(ScholarshipWebInterfaces.URL_SEARCH_CHAPTER, keyWord);
			startActivityWithAnim(intent, searchPath);
			StatWrapper.onSearchChapter(this);
		} else if (selectedChannel == CHANNEL_BOOK) {
			intent = new Intent(this, SearchBookActivity.class);
			startActivityWithAnim(intent, keyWord);
			StatWrapper.onSearchBook(this);
		} else if (selectedChannel == CHANNEL_JOURNAL) {
			intent = new Intent(this, SearchJournalActivity.class);
			intent.putExtra("searchPath", keyWord);
			intent.putExtra("type", 0);
			startActivity(intent);
			overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
			StatWrapper.onSearchJournal(this);
		} else if (selectedChannel == CHANNEL_NEWSPAPER) {
			intent = new Intent(this, SearchNewspaperActivity.class);
			startActivityWithAnim(intent, keyWord);
			StatWrapper.onSearchNewspaper(this);
		} else if (selectedChannel == CHANNEL_THESIS) {
			intent = new Intent(this, SearchThesisActivity.class);
			searchPath = String.format(ScholarshipWebInterfaces.URL_SEARCH_THESIS, keyWord);
			startActivityWithAnim(intent, searchPath);
			StatWrapper.onSearchDissertation(this);
		} else if (selectedChannel == CHANNEL_VIDEO) {
			intent = new Intent(this, SearchVideoActivity.class);
			intent.putExtra("keywords", keyWord);
			startActivity(intent);
			overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
			StatWrapper.onSearchVideo(this);
		}
	}
	
	/**
	 * Switching between the video and book adapters is done by setting the adapter on the list,
	 * which rebinds it; when the right adapter is already set, a data-change notice is enough.
	 */
	private void setAdapterNotify() {
		if(selectedChannel == CHANNEL_VIDEO){
			if(lvContent.getAdapter() != videoAdapter){
		    	lvContent.setAdapter(videoAdapter);
		    }else {
				videoAdapter.notifyDataSetChanged();
			}
		}else {
	    	if(lvContent.getAdapter() != adapter){
	    		lvContent.setAdapter(adapter);
	    	}else {
	    		adapter.notifyDataSetChanged();
			}
	    }
	}
	
	private void startActivityWithAnim(Intent intent, String searchPath) {
		intent.putExtra("searchPath", searchPath);
		startActivity(intent);
		overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
			// Video taps index into videoList, all other channels into contentList. The bounds
			// check skips a tap on a row whose list was cleared meanwhile.
			if(selectedChannel == CHANNEL_VIDEO){
				if(videoList != null && videoList.size() > position){
					VideoSeriesInfo videoinfo = (VideoSeriesInfo)videoList.get(position).get("videoInfo");
					Intent intent = new Intent(ResourceChannelActivity.this, SsvideoPlayerActivity.class);
					Bundle bundle = new Bundle();
		            bundle.putSerializable("SeriesInfo", videoinfo);
		            bundle.putInt("videoType", 1);
		            intent.putExtras(bundle);
		            startActivity(intent);
					StatWrapper.onPlayVideoOnLine(this);
				}
			}else {
				if(contentList != null && contentList.size() > position){
					Map<String, Object> item = contentList.get(position);
					BookInfo bookInfo = (BookInfo)item.get("hotBook");
					// For books, dxNumber comes from the item's dxid, or from the "dxNumber"
					// parameter of its href when dxid is empty; "d" always comes from the href and
					// stays "" when there is no href. For example, an href ending
					// "?dxNumber=42&d=ab" with an empty dxid gives dxNumber "42" and d "ab".
					if(selectedChannel == CHANNEL_BOOK){
						SearchResultInfo searchResultInfo = new SearchResultInfo();
			        	searchResultInfo.setTitle(bookInfo.getTitle());
			        	searchResultInfo.setAuthor(bookInfo.getAuthor());
			        	searchResultInfo.setIsbn(bookInfo.getIsbn());
			        	searchResultInfo.setCoverUrl(bookInfo.getImgLink());
			        	searchResultInfo.setSsnum(bookInfo.getSsnum());
			        	searchResultInfo.setDxid(bookInfo.getDxid());
			        	
			        	String dxNumber = bookInfo.getDxid();
			        	String href = bookInfo.getHref();
			        	String d = "";
			        	if(!StringUtil.isEmpty(href)){
			        		
			        		List<NameValuePair> params = NetUtil.parseUrl(href);
			        		if(StringUtil.isEmpty(dxNumber)){
			        			dxNumber = NetUtil.getParam(params, "dxNumber");
			        		}
			        		d = NetUtil.getParam(params, "d");
			        	}
			        	Intent intent = new Intent(this, BookDetailActivity.class);
			        	intent.putExtra("type", 0);
			        	intent.putExtra("searchResultInfo", searchResultInfo);
			        	intent.putExtra("dxNumberUrl", dxNumber);
			        	intent.putExtra("d", d);
			        	startActivity(intent);
			        	overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
			        } else if (selectedChannel == CHANNEL_JOURNAL) {
				        // Journal and newspaper taps rebuild a category info object from the hot
				        // item's fields and open that title's issue screen.
				        JourCategoryInfo jourCategoryInfo = new JourCategoryInfo();
				        jourCategoryInfo.setMagid(bookInfo.getMagid());
				        jourCategoryInfo.setIssn(bookInfo.getIssn());
				        jourCategoryInfo.setPeriod(bookInfo.getPeriod());
				        jourCategoryInfo.setMagname(bookInfo.getTitle());
				        jourCategoryInfo.setImgLink(bookInfo.getImgLink());
				        Intent intent = new Intent(this, JourOneCategoryInfoActivity.class);
				        intent.putExtra("jourCateInfo", jourCategoryInfo);  
				        startActivity(intent);
			        	overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
			        } else if (selectedChannel == CHANNEL_NEWSPAPER) {
				        NPCategoryInfo npCategoryInfo = new NPCategoryInfo();
				        npCategoryInfo.setNpid(bookInfo.getNpid());
				        npCategoryInfo.setNpname(bookInfo.getTitle());
				        npCategoryInfo.setIssn(bookInfo.getIssn());
				        npCategoryInfo.setImgLink(bookInfo.getImgLink());
				        npCategoryInfo.setPeriod(bookInfo.getPeriod());
				        Intent intent = new Intent(this, NewspaperOneCategoryInfoActivity.class);
				        intent.putExtra("npCategoryInfo", npCategoryInfo);
				        startActivity(intent);
				        overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
			        } else if(selectedChannel == CHANNEL_VIDEO){	
						VideoSeriesInfo videoinfo = (VideoSeriesInfo)item.get("videoInfo");
						Intent intent = new Intent(ResourceChannelActivity.this, SsvideoPlayerActivity.class);
						Bundle bundle = new Bundle();
			            bundle.putSerializable("SeriesInfo", videoinfo);
			            bundle.putInt("videoType", 1);
			            intent.putExtras(bundle);
			            startActivity(intent);
						StatWrapper.onPlayVideoOnLine(this);
					}
				}
			}
	}
    
    /**
     * Downloads and parses the video XML at url. A non-zero response code is logged by kind: -1
     * init failure, 1 download failure, 2 empty data, anything else parse failure. Any non-zero
     * code, an exception, or a null parse result returns null, and GetDataThread treats that as an
     * empty list.
     */
    private ArrayList<VideoSeriesInfo> getVideoInfo(String url) {
        int ires = -1;
        try {
            Log.d(TAG, "get-CategoryName");
            XmlParserFactory xmlParserTop = new XmlParserFactory();
             xmlParserTop.getRequestFile(url);
            ires = xmlParserTop.getResponse();
             if (ires != 0){
                 if(ires == -1) Log.d(TAG, "初始化失败！-get-CategoryName" + url);
                 else if(ires == 1) Log.d(TAG, "下载失败！-get-CategoryName" + url);
                 else if(ires == 2) Log.d(TAG, "数据长度为0-get-CategoryName" + url);
                 else Log.d(TAG, "解析失败！-get-CategoryName" + url);
                 return null;
            }

            ArrayList<VideoSeriesInfo> listCateName = xmlParserTop.parseCategoryVideoXML();
             if(listCateName != null){
            	 int ilen = listCateName.size();
                 Log.d(TAG, "get-CategoryName serListCate length is:" + ilen);
                 return listCateName;
            }
             
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

	@Override
    protected void onPause() {
        super.onPause();
        StatWrapper.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatWrapper.onResume(this);
        // Restores the last keyword, because the search field may have been changed before the
        // user left this screen.
        if(lastSearchKeyWord != null && !lastSearchKeyWord.equals("") && etSearch != null) {
            etSearch.setText(lastSearchKeyWord);
        }
        // The book adapter has the shelf DAO and this activity as its download listener, so it is
        // redrawn when the screen returns and its rows can reflect downloads started elsewhere.
        if(selectedChannel == CHANNEL_BOOK){
        	adapter.notifyDataSetChanged();
        }
        
    }
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A spoken result becomes the keyword and goes straight to the search channel screen, as a
		// tap on the search field would.
		if(requestCode == SPEECH_ACTIVITY_REQUEST && resultCode == RESULT_OK && data != null){
			String result = data.getStringExtra("result");
			lastSearchKeyWord = result;
			etSearch.setText(lastSearchKeyWord);
			gotoSeachChannel();
		}
		if (requestCode == PATH_REQUEST) {
			// A failed or cancelled path request sends its result code to an
			// AsynPathRequestHelper; the empty override is needed only to create the helper.
			if (resultCode != RESULT_OK) {
				AsynPathRequestHelper pathRequestHelper = new AsynPathRequestHelper() {
					@Override
					protected void proccesPathResponse(String bookProtocal, PathResponse result) {
					}
				}.setContext(this);
				pathRequestHelper.sendEmptyMessage(resultCode);
			} else if (resultCode == RESULT_OK) {
				int usestyle = data.getIntExtra("usestyle", -1);
				PathResponse result = (PathResponse) data.getSerializableExtra("response");
				String bookProtocal = data.getStringExtra("bookProtocal");
				// Only usestyle 2 results are processed as downloads here. The shelf dialog
				// appears only when the download was actually queued.
				if (usestyle == 2) {
					boolean downloadSuccess = proccesPathResponse0(result, bookProtocal);
					if(downloadSuccess){
						showBookShelfDialog(com.gartetor.R.string.already_add_to_bookshelf);
					}
				}
			}
		}
	}
	
	/**
	 * 显示书架对话框
	 */
	private void showBookShelfDialog(int message) {
		new AlertDialog.Builder(ResourceChannelActivity.this)
				.setTitle(com.gartetor.R.string.prompt).setMessage(message)
				.setPositiveButton(com.gartetor.R.string.goto_bookshelf, new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								gotoBookShelf();
							}
						})
				.setNegativeButton(com.gartetor.R.string.i_know, null).create().show();
	}
    
	/**
	 * 跳转到我的书架界面
	 */
	private void gotoBookShelf() {
		final Intent intent = new Intent(ConstantModule.BookShelfAction);
		// CLEAR_TOP brings an existing shelf activity to the front and closes activities above it,
		// rather than stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		overridePendingTransition(
				com.gartetor.core.R.anim.slide_in_right,
				com.gartetor.core.R.anim.scale_out_left);
	}
	
    /**
     * Builds a shelf Book from the path response and queues its download. It returns false when
     * the response has no PDZ URL, when ssid parses to 0, or when an IOException occurs; otherwise
     * it returns true.
     */
    private boolean proccesPathResponse0(PathResponse resData, String bookProtocal) {
        Book book = new Book();

        book.title = resData.getBookName();
        book.author = resData.getAuthor();
        book.ssid = StringUtil.parseInt(resData.getSSId());
        book.publisher = resData.getPublisher();
        book.publishdate = resData.getPublishDate();
        book.pageNum = resData.getPages();
        book.bookProtocol = bookProtocal;
        // The media type "book/epubpdg" is stored as book type 5; every other type, including a
        // missing one, is stored as 0.
        if(resData.getMediaType() != null && 
        		resData.getMediaType().equals("book/epubpdg")){
        	book.bookType = 5;
        }else {
			book.bookType = 0;
		}

        String bookUrl = resData.getPdzUrl();
        if(bookUrl == null || book.ssid == 0){
        	return false;
        }
        
        try {
        	// URL 编码转换
    		int index = bookUrl.lastIndexOf('/');
    		if(index > -1){
    			String bookPath = bookUrl.substring(0, index+1);
    			String bookName = bookUrl.substring(index + 1);
    			bookUrl = bookPath + URLEncoder.encode(bookName, "utf-8");
    		}
			book.pdzUrl = bookUrl;
        
	        // book_ready_download
	        if(!bookDownloadProvider.isReady()){
	        	// The task is added only after the provider is ready, and the wait blocks this
	        	// thread, which is the UI thread, until it is.
	        	bookDownloadProvider.awaitForReady();
	        }
	        bookDownloadProvider.addTask(book, shelfDao,new BookDownloadListener());
	        ScholarshipManager scholarshipManager = ScholarshipManager.getInstance();
	        // The entry recorded by downloadBook(String, ...) for this ssid supplies the dxNumber
	        // and d for the server report, and names the cover that is copied to the book's
	        // folder.
	        if(downloadDxMap.containsKey(book.ssid)){
		        DownloadBookInfo downloadBookInfo = downloadDxMap.get(book.ssid);
		        if(downloadBookInfo != null){
			        String dxNumber = downloadBookInfo.getDxNumber();
					String d = downloadBookInfo.getD();
					int schoolId = scholarshipManager.getSchoolId();
					scholarshipManager.onBookDownload(schoolId, dxNumber, book.ssid, d);
					copyCover2BookFolder(book.ssid, dxNumber);
		        }
	        }
		} catch (IOException e) {
			Log.e(TAG, "", e);
			return false;
		}
        return true;
    }
    
    /**
     * Reuses the list cover, cached by downloadCover under the book's dxNumber, as the shelf cover
     * stored for the ssid.
     */
    private void copyCover2BookFolder(int bookId,String dxId) {
		String coverPathFrom = PathUtil.getLocalResourceCoverPath(dxId);
		File coverFileTo = UtilBookFileCover.getCoverFile(bookId);
		File coverFileFrom = new File(coverPathFrom);
		// mkdir creates only the immediate parent folder. The cover is copied only if the book has
		// none yet and a list cover was cached under the dxNumber.
		if (!coverFileTo.getParentFile().exists()) {
			coverFileTo.getParentFile().mkdir();
		}
		if (!coverFileTo.exists() && coverFileFrom.exists()) {
			FileManager.copyFile(coverFileFrom, coverFileTo.getParentFile(),
					coverFileTo.getName());
		}
	}

	/**
	 * onStart refreshes the adapter directly. onCompleted goes through the handler, so the refresh
	 * after a finished download runs on the thread that created the handler, which is the UI
	 * thread in onCreate.
	 */
	class BookDownloadListener extends DownloadListenerImpl{
		
		@Override
		public void onStart(String id) {
			adapter.notifyDataSetChanged();
		}
    	
		@Override
		public void onCompleted(String id) {
			super.onCompleted(id);
			handler.sendEmptyMessage(ChannelHotResource.BOOK_UPDATE);
		}
	}

	/**
	 * Loads one channel's hot list off the UI thread. It posts DATA_RESET at once unless more is
	 * set, then posts DATA_READY with the list and the channel in arg1, unless it was marked
	 * finished in the meantime.
	 */
	class GetDataThread extends Thread{
		
		private boolean more = false;
    	private int channel;
    	private String url;
    	/**
    	 * Volatile so that a setFinished(true) call from the UI thread is seen by this thread's
    	 * final check.
    	 */
    	private volatile boolean finished = false;
		
		public GetDataThread(int channel,boolean more,String url){
			this.more = more;
			this.channel = channel;
			this.url = url;
		} 
		
		@Override
		public void run() {
			if(!more){
				handler.obtainMessage(ChannelHotResource.DATA_RESET).sendToTarget();
			}
			List<Map<String, Object>> tempList = new ArrayList<Map<String,Object>>();
			if(channel == CHANNEL_VIDEO){
				ArrayList<VideoSeriesInfo> list = new ArrayList<VideoSeriesInfo>();
				// The video list ignores url and always requests 20 series. A null or empty result
				// yields an empty list.
				String videoUrl = String.format(ScholarshipWebInterfaces.URL_HOST_VIDEO, 20);//一次性获取20条数据
				list = getVideoInfo(videoUrl);
				if(list != null && list.size() > 0){
					for (int i =0 ;i < list.size(); i++){
						VideoSeriesInfo videoSeriesInfo = new VideoSeriesInfo();
						Map<String, Object> map = new HashMap<String, Object>();
						videoSeriesInfo = list.get(i);
						map.put("videoInfo", videoSeriesInfo);
						tempList.add(map);
					}
				}
			}else if (channel == CHANNEL_BOOK) {
				try {
					// The book channel also ignores url and fetches the fixed book recommendation
					// endpoint. If a parse throws, tempList stays the empty list created above.
					tempList = JsonParser.getListHotBook("http://m.reading-portal.example/apis/ird/reco.jspx?channel=book&start=&end=");
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					tempList = JsonParser.getChannelHotData(url);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The cancel check comes after the network work, so a superseded fetch still runs but
			// posts nothing.
			if(!isFinished()){
				handler.obtainMessage(ChannelHotResource.DATA_READY, channel, 0,tempList).sendToTarget();
			}else{
				return ;
			}
		}

		public boolean isFinished() {
			return finished;
		}

		public void setFinished(boolean finished) {
			this.finished = finished;
		}
    }
	
	@SuppressWarnings("unchecked")
	class ChannelHotResource extends Handler{

		protected static final int DATA_RESET = 0;
		private static final int DATA_READY = 1;
		private static final int COVER_READY = 2;
		private static final int BOOK_UPDATE = 3;
    	
    	@Override
    	public void handleMessage(Message msg) {
    		switch (msg.what) {
    		case DATA_RESET:
    			// Both lists are cleared and both adapters notified, whichever one the list view
    			// currently holds, so no stale rows remain after a channel switch.
    			pbWait.setVisibility(View.VISIBLE);
    			contentList.clear();
    			videoList.clear();
    			 adapter.notifyDataSetChanged();
    			 videoAdapter.notifyDataSetChanged();
    			break;
			case DATA_READY:
				pbWait.setVisibility(View.GONE);
				// arg1 is the channel. After the rows are appended, covers are checked for the
				// whole list now shown, not only the new entries.
				addContentList((ArrayList<Map<String, Object>>)msg.obj,msg.arg1);
				setAdapterNotify();
				if(msg.arg1 != CHANNEL_VIDEO){
				    downloadCover(contentList,msg.arg1);
				}else {
					downloadCover(videoList,msg.arg1);
				}
				break;
			case COVER_READY:
				setAdapterNotify();
				break;
			case BOOK_UPDATE:
				// A finished book download redraws the book rows.
				adapter.notifyDataSetChanged();
			default:
				break;
			}
    	}
    	
    	/**
    	 * Appends to the list of the matching adapter. Only the first non-empty list fetched for a
    	 * channel goes into the cache, so a failed load is fetched again; a replayed list finds its
    	 * key already present and leaves the cache unchanged.
    	 */
    	private void addContentList(ArrayList<Map<String, Object>> tempList,int channel) {
    		// A null list is ignored. An empty list is appended but not cached, so the next visit
    		// to that channel fetches again.
    		if(tempList != null){
    			if(channel == CHANNEL_VIDEO){
    				videoList.addAll(tempList);
    			}else {
    				contentList.addAll(tempList);
				}
    			if(!tempList.isEmpty() && !dataIntances.containsKey(channel + "")){
    				dataIntances.put(channel + "", tempList);
    			}
    		}
		}

		/**
		 * Declares the same message codes as the enclosing handler and adds no message handling.
		 */
		class DownloadHandler extends Handler{
    		public static final int DATA_READY = 1;
			public static final int COVER_READY = 2;
			public static final int BOOK_UPDATE = 3;
    	}
    }
	
	@Override
	public void onStart() {
		super.onStart();
		
	}

	@Override
	public void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the download provider created in onCreate once the activity is destroyed.
		bookDownloadProvider.destroy();
	}

	@Override
	public void downloadBook(BookInfo bookInfo) {
		String dxNumber = getDxNumber(bookInfo);
		String d = "";
		String href = bookInfo.getHref();
		if(!StringUtil.isEmpty(href)){
			List<NameValuePair> params = NetUtil.parseUrl(href);
			d = NetUtil.getParam(params, "d");
		}
		if(dxNumber == null || dxNumber.equals("")){
			return;
		}else {
			isLoading = true;
			String dxNumberUrl = "dxNumber="+ dxNumber;
			String dUrl = "&d="+d;
			String detailUrl = ScholarshipWebInterfaces.BOOK_DETAIL_URL + dxNumberUrl +dUrl;
			prepareDetailUrlFromNet(bookInfo, detailUrl, dxNumber,d);
		}
	}
	
	/**
	 * The href's "dxNumber" parameter takes precedence; the dxid is used when the href is empty or
	 * has no such parameter. The same id names the cached cover in downloadCover.
	 */
	private String getDxNumber(BookInfo bookInfo) {
		String dxNumber = null;
		String href = bookInfo.getHref();
		if(!StringUtil.isEmpty(href)){
			List<NameValuePair> params = NetUtil.parseUrl(href);
			if(StringUtil.isEmpty(dxNumber)){
				dxNumber = NetUtil.getParam(params, "dxNumber");
			}
		}
		if(StringUtil.isEmpty(dxNumber)){
			dxNumber = bookInfo.getDxid();
		}
		return dxNumber;
	}
	
	private void prepareDetailUrlFromNet(final BookInfo bookInfo,
			String detailUrl, final String dxNumber,final String d) {
		// The task's result is taken as a reader URL string. A null result ends the chain, and
		// only a non-null one continues to the download and the statistic. isLoading is cleared in
		// both cases.
		PrepareDetailUrlTask prepareDetailUrlTask = new PrepareDetailUrlTask();
		prepareDetailUrlTask.setAsyncTaskListener(new AsyncTaskListenerImpl(){

			@Override
			public void onPostExecute(Object result) {
				isLoading = false;
				String downloadUrl = (String)result;
				if(downloadUrl != null){
					downloadBook(downloadUrl,dxNumber,d);
					StatWrapper.onDownloadBook(ResourceChannelActivity.this);
				}
			}
		});
		prepareDetailUrlTask.setBookInfo(bookInfo);
		prepareDetailUrlTask.execute(detailUrl);
	}
	
   
    /**
     * Reads ssid and usestyle from the reader URL's query, decoded as GBK. An unparsable URL, or
     * one without a non-zero ssid, returns false before anything is recorded. Otherwise it opens
     * PathRequestActivity, whose result comes back to onActivityResult under PATH_REQUEST.
     */
    public boolean downloadBook(String readerUrl,String dxNumber,String d) {
		int ssid = 0;
		int usestyle = -1;
		List<NameValuePair> params = null;
		try {
			params = URLEncodedUtils.parse(new URI(readerUrl), "gbk");
		} catch (Exception e) {
			return false;
		}

		for (NameValuePair p : params) {
			if(p.getName().equals("ssid")){
				ssid = StringUtil.parseInt(p.getValue());
				L.i(TAG, "downloadBook ssid:"+ssid);
			}else if (p.getName().equals("usestyle")) {
				usestyle = StringUtil.parseInt(p.getValue());
			}
		}
		if(ssid == 0){
			return false;
		}
		DownloadBookInfo downloadBookInfo = new DownloadBookInfo();
		downloadBookInfo.setD(d);
		downloadBookInfo.setDxNumber(dxNumber);
		// The dxNumber and d are stored before the shelf check, so proccesPathResponse0 can find
		// them by ssid when the path response arrives.
		downloadDxMap.put(ssid, downloadBookInfo);
		// Only usestyle 2 requests are checked against the shelf; a book already there raises an
		// alert and starts nothing.
		if(usestyle == 2){
			if(shelfDao.isExist(ssid)){
				AlertDialogUtil.alert(this, "这本书已经存在!");
				return false;
			}
		}
		
		Log.v("dlb", "--------" + readerUrl);
		Intent intent = new Intent();
		// NO_HISTORY keeps the path request screen off the back stack once it has returned its
		// result.
		intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
		intent.setClass(this, PathRequestActivity.class);
		intent.putExtra("bookProtocal", readerUrl);
		intent.putExtra("readerAction", ConstantModule.ReaderExAction);
		intent.putExtra("uniqueId", uniqueId);
		intent.putExtra("page_type", 0);
		intent.putExtra("page_no", 0);
		ScholarshipManager scholarshipManager = ScholarshipManager.getInstance();
		String username = scholarshipManager.getUsername();
		int schoolId = scholarshipManager.getSchoolId();
		// A signed-in user is sent as school id plus name, for example school 7 and user "reader"
		// give "7_reader", together with the cloud server extra. Guests and empty names send
		// neither.
		if(!StringUtil.isEmpty(username) && !username.equals("guest")){
			username = schoolId+"_"+username;
			intent.putExtra(
					"extra_user_name",
					username);
			intent.putExtra(
			"extra_cloud_svr", "http://cloud.reading-portal.example/reader_cloud");
		}
		startActivityForResult(intent, PATH_REQUEST);
    	return true;
    }
   

    // rul中含有中文
    protected String getDownloadUrl(String downUrl) {
        // Percent-encodes, as GB2312, everything after the last "coverurl=", whose 9 characters
        // mark the split. For example "x?coverurl=a b" becomes "x?coverurl=a+b". A URL without
        // that marker is returned unchanged.
        int index = downUrl.lastIndexOf("coverurl=");
        if (index != -1) {
        	int length = downUrl.length();
            String beforIndex = downUrl.substring(0, index + 9);
            String afterIndex = downUrl.substring(index + 9, length);
            StringBuffer stringBuffer = new StringBuffer(beforIndex);
            String encode = null;
            try {
                encode = URLEncoder.encode(afterIndex, "gb2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            downUrl = stringBuffer.append(encode).toString();
        }
        return downUrl;
    }

}
