/*
 * Shows one RSS article in a WebView, with a bottom bar for cycling the font size, toggling the
 * favorite and sharing. After the activity is created, it reads its arguments, loads the user's
 * font level, configures the WebView and starts RSSDetailInfoLoadTask with this fragment as
 * listener. In that task, onPreExecute shows a placeholder page and a spinner, and onPostExecute
 * builds the final page. The article HTML is rewritten before display: images get a resize
 * handler, tags other than br, p, img and a are dropped, each self-closing image is wrapped in a
 * link that calls back into Java with its index, and event handlers from the feed are stripped.
 * Page scripts reach Java through the Js2Java object to open the image viewer or the source link.
 */
package com.gartetor.ui.rss;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.elnoren.core.util.StringUtil;
import com.gartetor.dao.RssSharedData;
import com.gartetor.dao.SqliteFavoriteDao;
import com.gartetor.dao.SqliteSiteDao;
import com.gartetor.dao.SqliteUserSettingDao;
import com.gartetor.document.RssChannelItemInfo;
import com.gartetor.document.RssNewsDetailInfo;
import com.gartetor.document.UserSettingInfo;
import com.gartetor.imagecache.WebImgDownlaodTask;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.logic.AddFavoriteTask;
import com.gartetor.logic.RSSDetailInfoLoadTask;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.task.AsyncTaskListener;
import com.gartetor.task.AsyncTaskListenerImpl;
import com.gartetor.util.DisplayUtil;
import com.gartetor.util.L;
import com.gartetor.util.ToastManager;
import com.gartetor.weibo.WeiboShareActivity;
import com.belvoro.R;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Full article display page.
 * 
 */
public class RssArticleFragment extends Fragment implements View.OnLongClickListener, View.OnClickListener, AsyncTaskListener{
    /**
     * Argument keys written by newInstance and read back in onActivityCreated.
     */
    private static String UUID_KEY = "curUUID";
    private static String POSITION_KEY = "position";
    private static String ITEM_INFO_KEY = "rssChannelItemInfo";

    private static final String TAG = RssArticleFragment.class.getSimpleName();
    /** An attribute of a tag, read as the browser reads it: a quoted value may hold '>'. */
    private static final String ATTRIBUTE = "[^\\s/>][^\\s/>=]*+(?:\\s*+=\\s*+(?:\"[^\"]*+\"|'[^']*+'|[^\\s>]*+))?+";
    /**
     * A start tag (an unclosed one runs to the end): group 1 up to its first event handler (on...)
     * that this page did not add, group 2 that handler, group 3 the rest.
     */
    private static final Pattern FEED_HANDLER = Pattern.compile("(<[a-zA-Z][^\\s/>]*+(?:[\\s/]"
            + "|onload=\"ResizeImage\\(this\\);\"|onclick=\"window\\.js2java\\.openImage\\('\\d+', '\\d+'\\); \""
            + "|(?![oO][nN])" + ATTRIBUTE + ")*+)(" + ATTRIBUTE + ")?+((?:[\\s/]|" + ATTRIBUTE + ")*+(?:>|\\z))");
    
    /**
     * The font size in sp is MIN_FONT_SIZE + level * fontLevelChange, so levels 1, 2 and 3 give
     * 10, 12 and 14. MAX_FONT_SIZE is the size at which the next click wraps back to level 1.
     */
    private static final int MAX_FONT_SIZE = 14;
    private static final int MIN_FONT_SIZE = 8;
    private int fontLevelChange = 2;
    private int curFontLevel = 1;
    /**
     * Kept in sp and converted to px by DisplayUtil.sp2px before it reaches the page.
     */
    private int curFontSize;
    
    private WebView wvRssContent;
    private ImageView btnReadText;
    private ImageView btnCollect;
    private ImageView btnShare;
    /**
     * Stays null until the load task delivers a result, and the collect and share buttons do
     * nothing while it is null.
     */
    private RssNewsDetailInfo newsDetailInfo;
    private UserSettingInfo userSettingInfo;
    private SqliteFavoriteDao favoriteDao;
    private SqliteUserSettingDao userSettingDao;
    /**
     * The index passed to newInstance, written into every image's openImage call and handed back
     * to the image listener as itemPosition.
     */
    private int position;
    private RssChannelItemInfo itemInfo;
    private SqliteSiteDao siteDao;
	private View pbWait;
    
    /**
     * itemPosition is this fragment's position and pictureUri is the tapped image's zero-based
     * index as a string, both as written into the page by removeDataStyleAndAddImageOnClickEvent.
     */
    public interface RssImgOnClickListener{
		public void onClick(String itemPosition, String pictureUri);
	}
	
	/**
	 * 图片点击事件
	 */
	private RssImgOnClickListener mRssImgOnClickListener = new RssImgOnClickListener(){

		@Override
		public void onClick(String itemPosition, String pictureUri) {
			// 点击图片则打开新的图片浏览进行查看
			Intent imageIntent = new Intent(getActivity(), RssChannelContentImageActivity.class);
			// The array holds one local path per self-closing img tag of the article, and
			// pictureUri is parsed back into the index of the tapped image within it.
			imageIntent.putExtra("imageuris", getAllImageUriByPosition(itemPosition));
			imageIntent.putExtra("imageposition", Integer.valueOf(pictureUri));
			// Started from the activity, so request code 200 comes back to the activity's
			// onActivityResult, not to this fragment.
			getActivity().startActivityForResult(imageIntent, 200);
			getActivity().overridePendingTransition(R.anim.alpha_in, R.anim.hold);
		}
	};

    /**
     * The arguments bundle survives fragment recreation, which is why every value is read back
     * from it in onActivityCreated.
     */
    static RssArticleFragment newInstance(String uuid, int position, RssChannelItemInfo itemInfo) {
    	RssArticleFragment rssArticleFragment = new RssArticleFragment();
        Bundle args = new Bundle();
        args.putString(UUID_KEY, uuid);
        args.putInt(POSITION_KEY, position);
        args.putParcelable(ITEM_INFO_KEY, itemInfo);
        rssArticleFragment.setArguments(args);
        return rssArticleFragment;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the views found here are wired up later in initViews.
        View readLayout = inflater.inflate(R.layout.rss_channel_content_scrollview, null);
        wvRssContent = (WebView) readLayout.findViewById(R.id.rss_read_txt);
        pbWait = readLayout.findViewById(R.id.pbRssReadWait);
        View bottomBar = readLayout.findViewById(R.id.bottom_bar);
        btnReadText = (ImageView) bottomBar.findViewById(R.id.rss_read_text);
        btnCollect = (ImageView) bottomBar.findViewById(R.id.rss_read_collect);
        btnShare = (ImageView) bottomBar.findViewById(R.id.rss_read_share);
        return readLayout;
    }
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the DAOs and itemInfo must be set before loadRSSArticle hands them to the
        // task, and initViews needs the views from onCreateView.
        position = getArguments().getInt(POSITION_KEY);
        favoriteDao = SqliteFavoriteDao.getInstance(getActivity().getApplicationContext(), SaveLoginInfo.getUsername(getActivity()));
        String uuid = getArguments().getString(UUID_KEY);
        siteDao = SqliteSiteDao.getInstance(getActivity().getApplicationContext(), uuid);
        itemInfo = getArguments().getParcelable(ITEM_INFO_KEY);
        initFontSize();
        initViews();
        loadRSSArticle();
    }
    
    private void initFontSize(){
    	// getLocalUserSettingInfo also creates userSettingDao, which the insert below and
    	// updateUserSettingDao rely on.
    	UserSettingInfo userSettingInfo = getLocalUserSettingInfo();
		if (userSettingInfo == null){
			userSettingInfo = new UserSettingInfo();
			userSettingInfo.setRssFontLevel(1);
			userSettingInfo.setUsername(SaveLoginInfo.getUsername(getActivity()));
			userSettingDao.insertOrUpdate(userSettingInfo);
			curFontLevel = 1;
		} else {
			curFontLevel = userSettingInfo.getRssFontLevel();
		}
		this.userSettingInfo = userSettingInfo;
		// For example, a stored level of 2 gives curFontSize 2 * 2 + 8 = 12 sp.
		calcFontSize();
    }
    
    /**
     * Creates the DAO on first use. When the user has no stored row, it returns an unsaved default
     * with font level 1, so the result is never null.
     */
    protected UserSettingInfo getLocalUserSettingInfo(){
    	 if (userSettingDao == null) {
 			userSettingDao = SqliteUserSettingDao.getInstance(getActivity().getApplicationContext());
 		}
 		UserSettingInfo userSettingInfo = userSettingDao.get(SaveLoginInfo.getUsername(getActivity()));
 		if (userSettingInfo == null){
 			userSettingInfo = new UserSettingInfo();
 			userSettingInfo.setRssFontLevel(1);
 			userSettingInfo.setUsername(SaveLoginInfo.getUsername(getActivity()));
 		}
 		return userSettingInfo;
    }
    
    private void calcFontSize(){
    	curFontSize = curFontLevel  * fontLevelChange + MIN_FONT_SIZE;
    }

    private void loadRSSArticle() {
    	// A new task per call; its listener is this fragment, so onPreExecute and onPostExecute
    	// below drive the page.
    	RSSDetailInfoLoadTask newsDetailTask = new RSSDetailInfoLoadTask(getActivity());
		newsDetailTask.setSiteDao(siteDao);
		newsDetailTask.setFavoriteDao(favoriteDao);
		newsDetailTask.setAsyncTaskListener(this);
		newsDetailTask.execute(itemInfo);
	}

    @SuppressLint("JavascriptInterface")
    private void initViews() {
    	WebSettings settings = wvRssContent.getSettings();
    	settings.setDefaultTextEncodingName("utf-8");
    	settings.setJavaScriptEnabled(true);
    	settings.setDomStorageEnabled(true);
		// 文章来自源，页面不能读本地文件；缓存的图片以data:地址嵌入
		settings.setAllowFileAccess(false);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Registered under "js2java", the name the generated page uses in window.js2java.openImage
		// and window.js2java.openLink.
		wvRssContent.addJavascriptInterface(new Js2Java(), "js2java");
		wvRssContent.setWebChromeClient(new WebChromeClient());
		wvRssContent.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {				
				super.onPageFinished(view, url);
			}
		});
		wvRssContent.setFocusable(true);
		wvRssContent.setOnLongClickListener(this);

		btnReadText.setOnClickListener(this);
		btnCollect.setOnClickListener(this);
		btnShare.setOnClickListener(this);
    }

    /**
     * Up to ECLAIR, WebView's boolean overload of emulateShiftHeld is invoked by reflection, and
     * below HONEYCOMB_MR2 the no-argument overload; returning true consumes the long click. From
     * HONEYCOMB_MR2 on it returns false so the WebView handles the press itself. A reflection
     * failure is only printed, and the click is still consumed.
     */
    public boolean onLongClick(View v) {
        try {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.ECLAIR) {
                Method m = WebView.class
                        .getMethod("emulateShiftHeld", boolean.class);
                m.invoke(v, false);
            } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2){
                return false;
            } else {
                Method m = WebView.class.getMethod("emulateShiftHeld");
                m.invoke(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
    
    /**
     * Reloads the stored level and pushes it to the page; the guard skips both when the fragment
     * is detached or its WebView not yet built.
     */
    public void resetFontSize(){
    	if (getActivity() != null && wvRssContent != null){
    		initFontSize();
    		updateFontSize();
    	}
    }
    
    /**
     * Detects click events of three buttons
     */
    public void onClick(View v) {
    	int id = v.getId();
    	if (R.id.rss_read_text == id) {
            // Cycles 10, 12, 14 sp. At 14 the level wraps to 1, otherwise it increments, so level
            // 3 (14 sp) goes to 1 (10 sp).
            if (curFontSize < MAX_FONT_SIZE) {
                curFontLevel++;
            } else {
                curFontLevel = 1;
            }
            calcFontSize();
            updateUserSettingDao();
            updateFontSize();
        } else if (R.id.rss_read_collect == id) {
            if (newsDetailInfo != null) {
                // The flag comes from the load result and is changed only by the success branch of
                // the add and delete callbacks.
                if (newsDetailInfo.isFavorite()) {
                    deleteFromFavorite();
                } else{
                    addToFavorite();
                }
            }
        } else if (R.id.rss_read_share == id) {
        	if (newsDetailInfo != null) {
        		String shareText = "";
        		Intent intent=new Intent(getActivity(), WeiboShareActivity.class);
        		String url = newsDetailInfo.getLink();
        		if(url == null){
        			url = "";
        		}
        		// Share text is limited to 140 characters including the link, so the budget starts
        		// at 140 minus the URL length.
        		int limit = 140 - url.length();
        		
        		String title = newsDetailInfo.getTitle();
        		if (title != null){
        			// The title and its newline are added only when the title is shorter than the
        			// budget, which then shrinks by that length. For example, a 40-character URL
        			// leaves 100, and a 20-character title uses 21 and leaves 79.
        			if (title.length() < limit){
        				shareText += (title + '\n');
        				limit -= shareText.length();
        			}
        		}
        		// Defaults to empty only after the share text is built, for the "name" extra.
        		if (title == null){
        			title = "";
        		}
        		String description = newsDetailInfo.getDescription();
        		if (description != null){
        			if (description.length() < limit){
        				shareText += description;
        			} else {
        				// A description that does not fit is cut to limit - 4 characters and
        				// followed by "...\n", so with 79 left a 200-character description keeps
        				// 75 characters. With fewer than 4 left, it is left out.
        				if (description.length() > limit - 4 && limit >= 4){
        					shareText += description.substring(0, limit - 4) + "...\n";
        				}
        			}
        		} 
        		
        		shareText += url;
				intent.putExtra("name", title);
				intent.putExtra("url", url);
				intent.putExtra("content", shareText);
        		getActivity().startActivity(intent);
        		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
        	}
        }
    }

    private void updateFontSize(){
    	// setFont is defined by setTextSizeScript and applies the px size to every div; it is run
    	// through a javascript: URL.
    	int pxCurFontSize = DisplayUtil.sp2px(getActivity(), curFontSize);
        String js = "javascript:" + "setFont('" + pxCurFontSize + "px')";
        wvRssContent.loadUrl(js);
    }
    
    private void updateUserSettingDao(){
    	// Skips the database write when the level has not changed.
    	if (userSettingInfo.getRssFontLevel() != curFontLevel){
    		userSettingInfo.setRssFontLevel(curFontLevel);
    		userSettingDao.insertOrUpdate(userSettingInfo);
    	}
    }
    
    /**
     * 取消收藏
     */
    private void deleteFromFavorite() {
    	// The icon flips before the task finishes, and the callback restores it if the delete
    	// reports failure.
    	btnCollect.setImageResource(R.drawable.rss_uncollected);
    	AddFavoriteTask task = new AddFavoriteTask(favoriteDao, false);
    	task.setAsyncTaskListener(new AsyncTaskListenerImpl(){

			@Override
			public void onPostExecute(Object obj) {
				// The task result is a Boolean. On success, the current time is stored as the
				// favorite version through RssSharedData, and the detail's flag is updated with a
				// toast.
				boolean succeed = (Boolean)obj;
				if (succeed){
					RssSharedData.saveFavoriteVersion(btnCollect.getContext(), System.currentTimeMillis());
					saveFavoriteViewState(false);
				} else {
					btnCollect.setImageResource(R.drawable.rss_collected);
				}
			}
    	});
    	task.execute(newsDetailInfo);
    }

    private void addToFavorite() {
    	// Same optimistic pattern as deleteFromFavorite, in the other direction.
    	btnCollect.setImageResource(R.drawable.rss_collected);
    	AddFavoriteTask task = new AddFavoriteTask(favoriteDao, true);
    	task.setAsyncTaskListener(new AsyncTaskListenerImpl(){

			@Override
			public void onPostExecute(Object obj) {
				boolean succeed = (Boolean)obj;
				if (succeed){
					RssSharedData.saveFavoriteVersion(btnCollect.getContext(), System.currentTimeMillis());
					saveFavoriteViewState(true);
				} else {
					btnCollect.setImageResource(R.drawable.rss_uncollected);
				}
			}
    		
    	});
    	task.execute(newsDetailInfo);
    }
    
    /**
     * Does nothing when newsDetailInfo is null; the toast context comes from the button, not from
     * getActivity.
     */
    private void saveFavoriteViewState(boolean isFavorite){
    	if (newsDetailInfo != null){
    		newsDetailInfo.setFavorite(isFavorite);
    		if (isFavorite){
    			ToastManager.showTextToast(btnCollect.getContext(), btnCollect.getContext().getString(R.string.message_add_to_favorite));
    		} else {
    			ToastManager.showTextToast(btnCollect.getContext(), btnCollect.getContext().getString(R.string.message_remove_from_favorite));
    		}
    	}
    }
    
	private void loadWVRssContent(WebView webView, String titleBar, String article) {
		String htmlArticle = getHtmlContent(webView.getContext(), titleBar, article);
		// With no base URL, image sources in the page must be absolute URLs or the data: URIs
		// built by setIfImgSrcUseUrlOrLocalPath.
		webView.loadDataWithBaseURL(null, htmlArticle, "text/html", "utf-8", null);
	}

    private String initArticle() {
    	String articleString = newsDetailInfo.getArticle();
    	// 给图片加上缩放脚本，再抛弃除<br><p><img><a>以外的标签
    	String article = addImgScript2Data(articleString);
    	 
    	// The resize attribute is inserted before tag stripping and handler removal, and
    	// FEED_HANDLER keeps exactly that attribute while dropping other on... attributes.
    	return removeDataStyleAndAddImageOnClickEvent(article, position);
    }
    
    /**
    * 给图片添加点击脚本以及抛弃所有除了<br> <p> <img> <a>以外的标签，再去掉文章自带的事件脚本
    * @param data
    * @return
    */
    private String removeDataStyleAndAddImageOnClickEvent(String data, int position){
    	// Removes every tag except opening or closing br, p, img and a, plus all &nbsp; entities.
    	// The \b stops tags such as pre or abbr from passing as p or a.
    	Pattern pt = Pattern.compile("<(?!/?(br|p|img|a)\\b)[^>]*>|&nbsp;");
    	Matcher mt = pt.matcher(data);
    	data = mt.replaceAll("");
    	// Only self-closing images ending in "/>" match. getAllImageUriByPosition uses the same
    	// pattern on the raw article, so the count passed here is the index into the array it
    	// builds.
    	Pattern img = Pattern.compile("<img[^>]*/>");
		Matcher imgTag = img.matcher(data);

		StringBuffer linked = new StringBuffer();
		int count = 0;
		while(imgTag.find()){
			String imageLabel = imgTag.group();
			// For position 3 and the second image, paraParam is '3', '1'. The resulting onclick
			// text matches the literal alternative in FEED_HANDLER, so it survives the loop below.
			String paraParam = "'" + position + "', '" + count + "'";
			String tmpImageLabel = setIfImgSrcUseUrlOrLocalPath(imageLabel);
			count++;
			
			String jsLink = "<a onclick=\"window.js2java.openImage(" + paraParam + "); \">" +  tmpImageLabel + "</a>";
			// quoteReplacement keeps any $ or \ in the tag from being read as a group reference.
			imgTag.appendReplacement(linked, Matcher.quoteReplacement(jsLink));
		}
		imgTag.appendTail(linked);
		// 每轮去掉每个标签里第一个文章自带的on...属性，直到没有
		String html = linked.toString();
		String stripped;
		// Group 1 takes the tag name and then, possessively, whitespace or slashes, the two
		// handlers this page writes (matched exactly), or any attribute whose name does not start
		// with on in any case. It stops at the first other on... attribute, which group 2 takes,
		// and group 3 takes the rest up to > or end of input. Replacing with $1$3 drops one such
		// attribute per tag; a tag with none keeps an empty group 2 and is unchanged. For <img
		// onerror="x" onmouseover="y" src="a"/>, pass one removes onerror, pass two onmouseover,
		// and pass three changes nothing and ends the loop.
		while (!(stripped = FEED_HANDLER.matcher(html).replaceAll("$1$3")).equals(html)) {
			html = stripped;
		}
		return html;
    }
    
    /**
     * 判断是使用本地缓存（以data:地址嵌入）还是使用网络下载
     * @param imageLabel 图片标签
     * @return 返回修改过后的标签
     */
    private String setIfImgSrcUseUrlOrLocalPath(String imageLabel){
    	String tmpImageLabel = imageLabel;
    	// The tag always starts with "<img", so a positive index just means a double-quoted src
    	// was found; any other tag is returned unchanged.
    	int imgUriStartPositon = imageLabel.indexOf("src=\"");
		if(imgUriStartPositon > 0){
			imgUriStartPositon += 5;
			int imgUriEndPositon = imageLabel.indexOf("\"", imgUriStartPositon);
			String imgsrc = imageLabel.substring(imgUriStartPositon, imgUriEndPositon);
			
			// When the file is missing, a WebImgDownlaodTask is started with the URL and local
			// path, and the tag keeps its remote src for this render.
			String localImagePath = PathUtil.getImageLocalPathFromUrlWithOutChinese(imgsrc);
			if(localImagePath != null){
				File file = new File(localImagePath);
				if(!file.exists()){
					WebImgDownlaodTask webImgDownlaodTask = new WebImgDownlaodTask();
					webImgDownlaodTask.execute(new String[]{ imgsrc, localImagePath});
				}else{
					try {
						// Reads the whole file and replaces every occurrence of the src text in
						// the tag with a base64 data URI labelled image/png; NO_WRAP keeps it on
						// one line. On IOException the tag is returned unchanged.
						byte[] image = new byte[(int) file.length()];
						DataInputStream in = new DataInputStream(new FileInputStream(file));
						in.readFully(image);
						in.close();
						tmpImageLabel = tmpImageLabel.replace(imgsrc, "data:image/png;base64," + Base64.encodeToString(image, Base64.NO_WRAP));
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return tmpImageLabel;
    }
    
    /**
     * 给图片加上大小限制脚本
     * @param data
     * @return
     */
    private String addImgScript2Data(String data){
    	// Applied to every "<img", so <img src="a"/> becomes <img onload="ResizeImage(this);"
    	// src="a"/>; the trailing space keeps it apart from the next attribute.
    	data = data.replace("<img", "<img onload=\"ResizeImage(this);\" ");
    	return data;
    }
    
    
    /**
     * The head holds the paragraph styles and both scripts. The body holds the title bar, then the
     * article inside the single div that setFont and the onload handler size.
     */
    private String getHtmlContent(Context context, String titleBar, String article) {
        StringBuilder content = new StringBuilder();

        content.append("<html><head>");
        content.append("<style type=\"text/css\">p{text-indent:2em;" + "line-height:1.6;word-break:break-all;}h4{margin-top:5px;"
                + "margin-bottom:5px;}img{display:block;}</style>");
        content.append(resizeImageScript(context));
        content.append(setTextSizeScript(context));
        content.append("</head>");
        content.append("<body>");
        content.append(titleBar);
        content.append("<div>");
        content.append(article);
        content.append("</div>");
        content.append("</body>");
        content.append("</html>");

        return content.toString();
    }
    
    /**
     * Called with itemInfo for the placeholder and failure pages, and with newsDetailInfo, passed
     * as an RssChannelItemInfo, when the article loaded.
     */
    private String addTitleBar(RssChannelItemInfo itemInfo) {
        StringBuilder htmlNews = new StringBuilder();
        htmlNews.append("<span style=\"padding:3 \"><font size=\"5\"><strong>");
        // 标题、日期和来源都是源里的文字，转义后放入页面
        if (itemInfo.getTitle() != null) {
            htmlNews.append(TextUtils.htmlEncode(itemInfo.getTitle()));
        }
        htmlNews.append("</strong></font>");
        htmlNews.append("<br />");
        htmlNews.append("<font size=\"2\" color=\"#666666\">");
        if (itemInfo.getPubDate() != null) {
            htmlNews.append(TextUtils.htmlEncode(itemInfo.getPubDate()));
        }
        if (itemInfo.getSource() != null) {
            htmlNews.append("  " + TextUtils.htmlEncode(itemInfo.getSource()));
        }
        htmlNews.append("</font></span>");	
        if(!StringUtil.isEmpty(itemInfo.getSourceUrl())){
        	htmlNews.append("<span style=\"float:right; background-color:#00A0DE; padding:3 \" >");
        	// 原文链接先按脚本字符串转义，再按属性值转义
        	String sourceUrl = itemInfo.getSourceUrl().replace("\\", "\\\\").replace("'", "\\'");
        	String openSourceLink = "<a onclick=\"window.js2java.openLink('" + TextUtils.htmlEncode(sourceUrl) + "')\"" +
        							"><font size=\"2\" color=\"white\"  >阅读原文</font></a>";
            htmlNews.append(openSourceLink);
            htmlNews.append("</span>");	
        }
        htmlNews.append("<hr>");
        return htmlNews.toString();
    }

    private String setTextSizeScript(Context context) {
        StringBuilder js = new StringBuilder();
        // window.onload sizes the first div from curFontSize at build time, and setFont later
        // resizes every div. Since article tags other than br, p, img and a are stripped, the
        // wrapper div is the only one.
        js.append("<script language=\"javascript\" type=\"text/javascript\">"
                + "function setFont(size) {"
                + "	var obj = document.getElementsByTagName('div');" + "	for( i = 0; i< obj.length; i++ ){" + "		obj[i].style.fontSize = size;"
                + "	}" + "}" + "window.onload=function setFonts() {" + "var obj = document.getElementsByTagName('div');"
                + "obj[0].style.fontSize = '" + DisplayUtil.sp2px(context, curFontSize) + "px';" + "}" + "</script>");

        return js.toString();
    }
    
    private String resizeImageScript(Context context) {
        StringBuilder js = new StringBuilder();
        // These later var declarations override the 500 and 100 defaults in the script. On a 360
        // dp screen, maxwidth is 330 and minwidth 120, so a 600x400 image becomes 330x220 and an
        // 80x50 one is tripled to 240x150. The natural size is read from a fresh Image with the
        // same src.
        String maxWidth = "var maxwidth=" + (DisplayUtil.getScreenWidthInDp(context)-30) + ";";
        String minWidth = "var minwidth=" + (DisplayUtil.getScreenWidthInDp(context)/3) + ";";
        js.append("<script language=\"javascript\" type=\"text/javascript\">"
        		+ "function ResizeImage(myimg) {"
        		+ "var image = new Image();"
        		+ "image.src = myimg.src;"
        		+ "var oldwidth;"
        		+ "var maxwidth=500;"
        		+ "var minwidth=100;"
        		+ "var width=image.width;"
        		+ "var height=image.height;"
        		+ maxWidth + minWidth
        		+ "	if(width > minwidth){"
        		+ "		oldwidth = width;"
				+ "		width = maxwidth;"
				+ "		height = height * maxwidth / oldwidth;"
        		+ "	}"
        		+ "	else {"
        		+ "		width = width * 3;"
        		+ "		height = height * 3;"
        		+ "	}"
				+ "myimg.width = width;"
				+ "myimg.height = height;"
				+ "}</script>");
        return js.toString();
    }

	@Override
	public void onPreExecute() {
		// Placeholder page built from the list item's title bar and a loading message, with the
		// spinner brought above the WebView.
		loadWVRssContent(wvRssContent, addTitleBar(itemInfo), "正在载入...");
		pbWait.setVisibility(View.VISIBLE);
		pbWait.bringToFront();
	}

	@Override
	public void onUpdateProgress(Object obj) {
	}

	@Override
	public void onPostExecute(Object obj) {
		// A null result or an empty article falls back to the list item's title bar and a failure
		// message. Otherwise the list item's author is copied onto the detail.
		newsDetailInfo = (RssNewsDetailInfo)obj;
		String titleString;
		String articleString;
		if (newsDetailInfo != null){
			newsDetailInfo.setAuthor(itemInfo.getAuthor());
			if (newsDetailInfo.isFavorite()){
				btnCollect.setImageResource(R.drawable.rss_collected);
			}else{
				btnCollect.setImageResource(R.drawable.rss_uncollected);
			}
			if (!StringUtil.isEmpty(newsDetailInfo.getArticle())){
				// initArticle reads newsDetailInfo's article, so it must run after the field is
				// set above.
				titleString = addTitleBar(newsDetailInfo);
				articleString = initArticle();
			} else {
				titleString = addTitleBar(itemInfo);
				articleString = "内容加载失败";
			}
		} else {
			titleString = addTitleBar(itemInfo);
			articleString = "内容加载失败";
		}
		loadWVRssContent(wvRssContent, titleString, articleString);
		pbWait.setVisibility(View.GONE);
	}
	
	 private class Js2Java {

        @JavascriptInterface
        public void openImage(String itemPosition, String pictureUri){
        	if (mRssImgOnClickListener != null){
        		mRssImgOnClickListener.onClick(itemPosition, pictureUri);
        	}
        }
        
        @JavascriptInterface
        public void openLink(String url){
        	if(StringUtil.isEmpty(url)){
        		ToastManager.showTextToast(getActivity(), "原文链接为空，打开失败。");
        		return;
        	}else{
        		if (!url.startsWith("https://") && !url.startsWith("http://"))
                    url = "http://" + url;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                L.i(TAG, "@JavascriptInterface openLink" + url);
                intent.setData(Uri.parse(url));
                startActivity(intent);
        	}
        	
        }
    }
	 
	 /**
	  * 取得文章中所有的图片链接，获取所有本地链接
	  * @param itemPosition
	  * @return
	  */
	protected String[] getAllImageUriByPosition(String itemPosition) {
		// Builds one entry per self-closing img tag of the unprocessed article, in page order, so
		// entry n is the image whose link passes index n.
		ArrayList<String> imageUriList = new ArrayList<String>();
		Pattern img = Pattern.compile("<img[^>]*/>");
		Matcher imgTag = img.matcher(newsDetailInfo.getArticle());
		while (imgTag.find()) {
			final String imageLabel = imgTag.group();

			//获取图片链接，并将图片网络链接转化为本地链接
			int imgUriStartPositon = imageLabel.indexOf("src=\"");
			// When src=" is missing, the start stays -1 and the check below fails, leaving an
			// empty entry that keeps the image's slot.
			if (imgUriStartPositon >= 0) imgUriStartPositon += 5;
			int imgUriEndPositon = imageLabel.indexOf("\"", imgUriStartPositon);
			if(imgUriEndPositon > imgUriStartPositon && imgUriStartPositon > 0){
				String imgUri = imageLabel.substring(imgUriStartPositon, imgUriEndPositon);
				// Uses the WithChinese path variant and adds the path without checking that the
				// file exists.
				imageUriList.add(PathUtil.getImageLocalPathFromUrlWithChinese(imgUri));
			}else{
				imageUriList.add("");
			}
				
			
		}
		
		String[] imageUriArray = new String[imageUriList.size()];
		for (int i = 0; i < imageUriArray.length; i++) {
			imageUriArray[i] = imageUriList.get(i);
		}

		return imageUriArray;
	}
	 
}
