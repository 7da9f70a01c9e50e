/*
 * Each public event method records one user action, mostly by calling StatService.onEvent with an
 * event id, a label and a count of 1, and then passing the same id and label to onEvent. onEvent
 * URL-encodes the label and fills the ELNOREN_STATISTICS template with the product id, unit id, a
 * group value, the event id and the encoded label. It appends any extra query text and hands the
 * URL to an EventRunnable that runs on a new thread. The group value sorts events: "tushu",
 * "xueshuziyuan", "rss", "reader" and "setting" are used, and an empty string is used for app-wide
 * actions. A few methods take only one of the two paths: onScanBarcodeManual, onSearchWeb and
 * onSearchNews report only to StatService, while onOpenApp and the two course methods use only
 * onEvent and need no Context. No state is kept between calls apart from the template field, which
 * is read again on each onEvent call.
 */
package com.gartetor.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 百度移动推计数统计
 * 
 *
 */
public class StatWrapper {

	/**
	 * 自己的统计
	 */
	public static String ELNOREN_STATISTICS = "http://stats.example/tong.jsp?productId=%d&unitid=%d&appid=%s&funName=%s&info=%s";

	/**
	 * Forwards the lifecycle call straight to StatService; unlike the event methods, nothing goes
	 * through onEvent here.
	 */
	public static void onResume(Context context) {
		StatService.onResume(context);
	}

	/**
	 * Counterpart of onResume, also forwarded unchanged to StatService, with no request to the own
	 * endpoint.
	 */
	public static void onPause(Context context) {
		StatService.onPause(context);
	}

	/**
	 * Shows the pattern most methods below repeat: the id and label are set once and used for both
	 * reports, StatService is called first, and onEvent follows with a group name and null extra
	 * parameters.
	 */
	public static void onOpenBookShelf(Context context) {
		/**
		 * 打开书架
		 */
		String event = "openbookshelf";
		String name = "打开书架";
		// The last argument is the count, and every StatService.onEvent call in this class passes
		// 1.
		StatService.onEvent(context, event, name, 1);
		onEvent("tushu", event, name, null);
	}

	public static void onOpenAcdemicResource(Context context) {
		/**
		 * 打开学术资源
		 */
		String event = "openacdemicresource";
		String name = "打开学术资源";
		StatService.onEvent(context, event, name, 1);
		onEvent("xueshuziyuan", event, name, null);
	}
	
	public static void onOpenRssFavorite(Context context) {
		/**
		 * 打开收藏夹
		 */
		String event = "openrssfavorite";
		String name = "打开收藏夹";
		StatService.onEvent(context, event, name, 1);
		// The group "rss" is shared with the subscription methods further down, so on the own
		// endpoint these events differ only by funName.
		onEvent("rss", event, name, null);
	}
	
	public static void onOpenLibraryCollectio(Context context) {
		/**
		 * 馆藏查询
		 */
		String event = "openlibrarycollectio";
		String name = "馆藏查询";
		StatService.onEvent(context, event, name, 1);
		onEvent("librarycollection", event, name, null);
	}
	
	public static void onUseSubscribe(Context context) {
		/**
		 * 打开订阅频道
		 */
		String event = "usesubscribe";
		String name = "打开订阅频道";
		StatService.onEvent(context, event, name, 1);
		onEvent("rss", event, name, null);
	}
	
	public static void onEditSubscribe(Context context) {
		/**
		 * 编辑订阅
		 */
		String event = "editsubscribe";
		String name = "编辑订阅";
		StatService.onEvent(context, event, name, 1);
		onEvent("rss", event, name, null);
	}
	
	public static void onDownloadSubscribe(Context context) {
		/**
		 * 离线下载
		 */
		String event = "downloadsubscribe";
		String name = "离线下载";
		StatService.onEvent(context, event, name, 1);
		onEvent("rss", event, name, null);
	}
	
	public static void onClearCache(Context context) {
		/**
		 * 清理缓存
		 */
		String event = "clearcache";
		String name = "清理缓存";
		StatService.onEvent(context, event, name, 1);
		// This is the only method that uses the "setting" group.
		onEvent("setting", event, name, null);
	}
	
	
	public static void onAddSubscribe(Context context) {
		/**
		 * 添加订阅
		 */
		String event = "addsubscribe";
		String name = "添加订阅";
		StatService.onEvent(context, event, name, 1);
		onEvent("rss", event, name, null);
	}

	public static void onAppUpdate(Context context) {
		/**
		 * 应用更新
		 */
		String event = "appupdate";
		String name = "应用更新";
		StatService.onEvent(context, event, name, 1);
		// An empty group still passes through String.format, so the URL carries "appid=" with
		// nothing after it.
		onEvent("", event, name, null);
	}
	
	public static void onBookRecent(Context context) {
		/**
		 * 从最近阅读打开图书
		 */
		String event = "bookrecent";
		String name = "从最近阅读打开图书";
		StatService.onEvent(context, event, name, 1);
		// Opening a book from the recent list is reported in the same "tushu" group as the
		// bookshelf actions below.
		onEvent("tushu", event, name, null);
	}
	
	public static void onBsMoveBook(Context context) {
		/**
		 * 书架将图书转移分类
		 */
		String event = "bsmovebook";
		String name = "书架将图书转移分类";
		StatService.onEvent(context, event, name, 1);
		onEvent("tushu", event, name, null);
	}
	
	public static void onBsAddBookCategory(Context context) {
		/**
		 * 书架添加图书分类
		 */
		String event = "bsaddbookcategory";
		String name = "书架添加图书分类";
		StatService.onEvent(context, event, name, 1);
		onEvent("tushu", event, name, null);
	}
	
	public static void onBsReadBook(Context context) {
		/**
		 *本地阅读图书
		 */
		String event = "bsreadbook";
		String name = "本地阅读图书";
		StatService.onEvent(context, event, name, 1);
		onEvent("tushu", event, name, null);
	}
	
	public static void onBsRemoveBook(Context context) {
		/**
		 *书架移除图书
		 */
		String event = "bsremovebook";
		String name = "书架移除图书";
		StatService.onEvent(context, event, name, 1);
		onEvent("tushu", event, name, null);
	}
	
	public static void onBsSort(Context context) {
		/**
		 *书架手动排序
		 */
		String event = "bssort";
		String name = "书架手动排序";
		StatService.onEvent(context, event, name, 1);
		onEvent("tushu", event, name, null);
	}
	
	public static void onDownloadVideo(Context context) {
		/**
		 *下载视频
		 */
		String event = "downloadvideo";
		String name = "下载视频";
		StatService.onEvent(context, event, name, 1);
		// The five download methods in a row all use "xueshuziyuan" and differ only in event id
		// and label.
		onEvent("xueshuziyuan", event, name, null);
	}

	public static void onDownloadDiss(Context context) {
		/**
		 *下载论文
		 */
		String event = "downloaddiss";
		String name = "下载论文";
		StatService.onEvent(context, event, name, 1);
		onEvent("xueshuziyuan", event, name, null);
	}

	public static void onDownloadNewspaper(Context context) {
		/**
		 *下载报纸
		 */
		String event = "downloadnewspaper";
		String name = "下载报纸";
		StatService.onEvent(context, event, name, 1);
		onEvent("xueshuziyuan", event, name, null);
	}

	public static void onDownloadJournal(Context context) {
		/**
		 *下载期刊
		 */
		String event = "downloadjournal";
		String name = "下载期刊";
		StatService.onEvent(context, event, name, 1);
		onEvent("xueshuziyuan", event, name, null);
	}

	public static void onDownloadBook(Context context) {
		/**
		 *下载图书
		 */
		String event = "downloadbook";
		String name = "下载图书";
		StatService.onEvent(context, event, name, 1);
		onEvent("xueshuziyuan", event, name, null);
	}

	public static void onAnnoList(Context context) {
		/**
		 * 使用标注列表
		 */
		String event = "annolist";
		String name = "使用标注列表";
		StatService.onEvent(context, event, name, 1);
		// The annotation, bookmark and table-of-contents methods use the "reader" group.
		onEvent("reader", event, name, null);
	}

	public static void onUseBookMark(Context context) {
		/**
		 * 使用书签定位
		 */
		String event = "usebookmark";
		String name = "使用书签定位";
		StatService.onEvent(context, event, name, 1);
		onEvent("reader", event, name, null);
		L.e("onUseBookMark");
	}

	public static void onAddBookMark(Context context) {
		/**
		 * 添加书签
		 */
		String event = "addbookmark";
		String name = "添加书签";
		StatService.onEvent(context, event, name, 1);
		onEvent("reader", event, name, null);
	}

	public static void onAnnoChangeLine(Context context) {
		/**
		 * 标注选择线宽
		 */
		String event = "annochangeline";
		String name = "标注选择线宽";
		StatService.onEvent(context, event, name, 1);
		onEvent("reader", event, name, null);
		L.e("onAnnoChangeLine");
	}

	public static void onAnnoLiberaline(Context context) {
		/**
		 * 标注自由线
		 */
		String event = "onannoliberaline";
		String name = "标注自由线";
		StatService.onEvent(context, event, name, 1);
		onEvent("reader", event, name, null);
		L.e("onAnnoLiberaline");
	}

	public static void onAnnoChangeColor(Context context) {
		/**
		 * 标注选择颜色
		 */
		String event = "annochangecolor";
		String name = "标注选择颜色";
		StatService.onEvent(context, event, name, 1);
		onEvent("reader", event, name, null);
		L.e("onAnnoChangeColor");
	}
	
	public static void onAnnohLink(Context context) {
		/**
		 * 标注超链接
		 */
		String event = "onAnnohLink";
		String name = "标注超链接";
		StatService.onEvent(context, event, name, 1);
		onEvent("reader", event, name, null);
		L.e("onAnnohLink");
	}

	public static void onAnnoHighLight(Context context) {
		/**
		 * 标注高亮区域
		 */
		String event = "annohighlight";
		String name = "标注高亮区域";
		StatService.onEvent(context, event, name, 1);
		onEvent("reader", event, name, null);
	}

	public static void onAnnoBrush(Context context) {
		/**
		 * 标注高亮
		 */
		String event = "annobrush";
		String name = "标注高亮";
		StatService.onEvent(context, event, name, 1);
		onEvent("reader", event, name, null);
	}

	public static void onAnnoLine(Context context) {
		/**
		 * 标注直线
		 */
		String event = "annoline";
		String name = "标注直线";
		StatService.onEvent(context, event, name, 1);
		onEvent("reader", event, name, null);
	}

	public static void onAnnoNote(Context context) {
		/**
		 * 使用批注
		 */
		String event = "annonote";
		String name = "使用批注";
		StatService.onEvent(context, event, name, 1);
		onEvent("reader", event, name, null);
	}

	public static void onBookContents(Context context) {
		/**
		 * 使用图书目次跳转
		 */
		String event = "bookcontents";
		String name = "使用图书目次跳转";
		StatService.onEvent(context, event, name, 1);
		onEvent("reader", event, name, null);
	}

	public static void onPlayVideoOnLine(Context context) {
		/**
		 * 学术资源在线播放视频
		 */
		String event = "playvideoonline";
		String name = "在线播放视频";
		StatService.onEvent(context, event, name, 1);
		// Only the own endpoint gets the "学术资源" prefix. StatService receives "在线播放视频", while
		// onEvent encodes "学术资源在线播放视频".
		onEvent("xueshuziyuan", event, "学术资源" + name, null);
	}

	public static void onReadDissOnLine(Context context) {
		/**
		 * 学术资源在线阅读论文
		 */
		String event = "readdissonline";
		String name = "在线阅读论文";
		StatService.onEvent(context, event, name, 1);
		// Unlike the video method above, the online-reading methods pass the label without the
		// "学术资源" prefix, so both reports carry the same text.
		onEvent("xueshuziyuan", event, name, null);
	}

	public static void onReadNewspaperOnLine(Context context) {
		/**
		 * 学术资源在线阅读报纸
		 */
		String event = "readnewspaperonline";
		String name = "在线阅读报纸";
		StatService.onEvent(context, event, name, 1);
		onEvent("xueshuziyuan", event, name, null);
	}

	public static void onReadJournalOnLine(Context context) {
		/**
		 * 学术资源在线阅读期刊
		 */
		String event = "readjournalonline";
		String name = "在线阅读期刊";
		StatService.onEvent(context, event, name, 1);
		onEvent("xueshuziyuan", event, name, null);
	}

	public static void onReadChapterOnLine(Context context) {
		/**
		 * 学术资源在线阅读章节
		 */
		String event = "readchapteronline";
		String name = "在线阅读章节";
		StatService.onEvent(context, event, name, 1);
		onEvent("xueshuziyuan", event, name, null);
	}

	public static void onReadBookOnLine(Context context) {
		/**
		 * 学术资源在线阅读图书
		 */
		String event = "readbookonline";
		String text = "在线阅读图书";
		StatService.onEvent(context, event, text, 1);
		onEvent("xueshuziyuan", event, text, null);
	}

	public static void onVideoBrowse(Context context) {
		/**
		 * 学术资源视频分类浏览
		 */
		String event = "videobrowse";
		String text = "视频分类浏览";
		StatService.onEvent(context, event, text, 1);
		// The browse and search methods for academic resources add the "学术资源" prefix, but only to
		// the label given to onEvent.
		onEvent("xueshuziyuan", event, "学术资源" + text, null);
	}

	public static void onNewspaperBrowse(Context context) {
		/**
		 * 报纸分类浏览
		 */
		String event = "newspaperbrowse";
		String name = "报纸分类浏览";
		StatService.onEvent(context, event, name, 1);
		onEvent("xueshuziyuan", event, "学术资源" + name, null);
	}

	public static void onJournalBrowse(Context context) {
		/**
		 * 期刊分类浏览
		 */
		String event = "journalbrowse";
		String name = "期刊分类浏览";
		StatService.onEvent(context, event, name, 1);
		onEvent("xueshuziyuan", event, "学术资源" + name, null);
	}

	public static void onBookBrowse(Context context) {
		/**
		 * 图书分类浏览
		 */
		String event = "bookbrowse";
		String text = "图书分类浏览";
		StatService.onEvent(context, event, text, 1);
		onEvent("xueshuziyuan", event, "学术资源" + text, null);
	}

	public static void onScanBarcodeManual(Context context) {
		/**
		 * 手动扫描条码
		 */
		String event = "scanbarcodemanual";
		String text = "手动扫描条码";
		// This event goes only to StatService, and no onEvent call is made for it.
		StatService.onEvent(context, event, text, 1);
	}

	public static void onScanBarcode(Context context) {
		/**
		 * 扫描条码
		 */
		String event = "scanbarcode";
		String text = "扫描条码";
		StatService.onEvent(context, event, text, 1);
		// Unlike the manual variant above, the plain barcode scan is reported to both paths, with
		// an empty group.
		onEvent("", event, text, null);
	}

	public static void onSearchWeb(Context context) {
		/**
		 * 搜索网页
		 */
		String event = "searchweb";
		String text = "搜索网页";
		// This is reported only to StatService, as is the news search below.
		StatService.onEvent(context, event, text, 1);
	}

	public static void onSearchVideo(Context context) {
		/**
		 * 学术资源搜索视频
		 */
		String event = "searchvideo";
		String text = "搜索视频";
		StatService.onEvent(context, event, text, 1);
		onEvent("xueshuziyuan", event, "学术资源" + text, null);
	}

	public static void onSearchNews(Context context) {
		/**
		 * 搜索新闻
		 */
		String event = "searchnews";
		String text = "搜索新闻";
		StatService.onEvent(context, event, text, 1);
	}

	public static void onSearchDissertation(Context context) {
		/**
		 * 学术资源搜索学位论文
		 */
		String event = "searchdissertation";
		String text = "搜索学位论文";
		StatService.onEvent(context, event, text, 1);
		onEvent("xueshuziyuan", event, "学术资源" + text, null);
	}

	public static void onSearchNewspaper(Context context) {
		/**
		 * 学术资源搜索报纸
		 */
		String event = "searchnewspaper";
		String text = "搜索报纸";
		StatService.onEvent(context, event, text, 1);
		onEvent("xueshuziyuan", event, "学术资源" + text, null);
	}

	public static void onSearchJournal(Context context) {
		/**
		 * 学术资源搜索期刊
		 */
		String event = "searchjournal";
		String text = "搜索期刊";
		StatService.onEvent(context, event, text, 1);
		onEvent("xueshuziyuan", event, "学术资源" + text, null);
	}

	public static void onSearchChapter(Context context) {
		/**
		 * 学术资源搜索章节
		 */
		String event = "searchchapter";
		String text = "搜索章节";
		StatService.onEvent(context, event, text, 1);
		onEvent("xueshuziyuan", event, "学术资源" + text, null);
	}

	public static void onSearchBook(Context context) {
		/**
		 * 学术资源搜索图书
		 */
		String event = "searchbook";
		String text = "搜索图书";
		StatService.onEvent(context, event, text, 1);
		onEvent("xueshuziyuan", event, "学术资源" + text, null);
	}
	
	public static void onSelectUnit(Context context) {
		/**
		 * 选择单位
		 */
		String event = "selectunit";
		String text = "选择单位";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	
	/**
	 * The caller's appid fills the template's appid slot directly instead of a fixed group name.
	 * No Context is needed because StatService is not called.
	 */
	public static void onOpenApp(String appid) {
		/**
		 * 打开特定app
		 */
		String event = "openapp";
		String text = "打开特定app";
		onEvent(appid, event, text, null);
	}
	
	public static void onOpenCourseShowVideo(String videoId) {
		/**
		 * 打开公开课播放视频
		 */
		String event = "gongkaike";
		String action = "showVideo";
		String text = "播放公开课视频";
		// The group is "gongkaike" and funName is "showVideo". The extra text becomes a trailing
		// query parameter, so videoId "v1" ends the URL with "&videoId=v1", and it is inserted
		// without encoding.
		onEvent(event, action, text, String.format("videoId=%s", videoId));
	}
	
	public static void onOpenCourseDownloadVideo(String videoId) {
		/**
		 * 打开公开课下载视频
		 */
		String event = "gongkaike";
		String action = "downVideo";
		String text = "下载公开课视频";
		// This differs from the play method only in funName "downVideo" and its label, and it
		// builds the extra parameter the same way.
		onEvent(event, action, text, String.format("videoId=%s", videoId));
	}
	
	public static void onStartApplication(Context context) {
		/**
		 * 启动应用
		 */
		String event = "startapplication";
		String text = "启动应用";
		StatService.onEvent(context, event, text, 1);
		// Startup, exit, login and logout all report with an empty group, like the other app-wide
		// actions that follow.
		onEvent("", event, text, null);
	}
	
	
	public static void onExitApplication(Context context) {
		/**
		 * 退出应用
		 */
		String event = "exitapplication";
		String text = "退出应用";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onUserLogin(Context context) {
		/**
		 * 用户登录
		 */
		
		String event = "userlogin";
		String text = "用户登录";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onUserLogout(Context context) {
		/**
		 * 用户退出
		 */
		String event = "userlogout";
		String text = "用户退出";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onOpenScanHistory(Context context) {
		/**
		 * 打开扫描历史
		 */
		String event = "openscanhistory";
		String text = "打开扫描历史";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onOpenBorrowInfo(Context context) {
		/**
		 * 打开借阅信息
		 */
		String event = "openborrowinfo";
		String text = "打开借阅信息";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onOpenBindAccount(Context context) {
		/**
		 * 打开绑定账户
		 */
		String event = "openbindaccount";
		String text = "打开绑定账户";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onBindTencentWeibo(Context context) {
		/**
		 * 绑定腾讯微博
		 */
		String event = "bindtencentweibo";
		String text = "绑定腾讯微博";
		StatService.onEvent(context, event, text, 1);
		// The account binding and unbinding methods below each have their own id and label, and
		// all use an empty group on the own endpoint.
		onEvent("", event, text, null);
	}
	
	public static void onUnbindTencentWeibo(Context context) {
		/**
		 * 解绑腾讯微博
		 */
		String event = "unbindtencentweibo";
		String text = "解绑腾讯微博";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onBindSinaWeibo(Context context) {
		/**
		 * 绑定新浪微博
		 */
		String event = "bindsinaweibo";
		String text = "绑定新浪微博";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onUnbindSinaWeibo(Context context) {
		/**
		 * 解绑新浪微博
		 */
		String event = "unbindsinaweibo";
		String text = "解绑新浪微博";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onBindRenRen(Context context) {
		/**
		 * 绑定人人
		 */
		String event = "bindrenren";
		String text = "绑定人人";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onUnbindRenRen(Context context) {
		/**
		 * 解绑人人
		 */
		String event = "unbindrenren";
		String text = "解绑人人";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onChangeLightness(Context context) {
		/**
		 * 调节亮度
		 */
		String event = "changelightness";
		String text = "调节亮度";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onChangeThemeStyle(Context context) {
		/**
		 * 改变主题风格
		 */
		String event = "changethemestyle";
		String text = "改变主题风格";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onSubmitSuggestion(Context context) {
		/**
		 * 提交意见反馈
		 */
		String event = "submitsuggestion";
		String text = "提交意见反馈";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onCheckUpdate(Context context) {
		/**
		 * 检测更新
		 */
		String event = "checkupdate";
		String text = "检测更新";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onCallUs(Context context) {
		/**
		 * 打客服电话
		 */
		String event = "callus";
		String text = "打客服电话";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onEmailUs(Context context) {
		/**
		 * 给客服发邮件
		 */
		String event = "emailus";
		String text = "给客服发邮件";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onAtUs(Context context) {
		/**
		 * 微博@我们
		 */
		String event = "atus";
		String text = "微博@我们";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onChangeAccountInfo(Context context) {
		/**
		 * 修改账户信息
		 */
		String event = "changeaccountinfo";
		String text = "修改账户信息";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onSwitchToBackground(Context context) {
		/**
		 * 切换到后台
		 */
		String event = "switchtobackground";
		String text = "切换到后台";
		StatService.onEvent(context, event, text, 1);
		// Background and foreground switches are reported as ordinary events with an empty group,
		// separate from the onResume/onPause forwarding at the top.
		onEvent("", event, text, null);
	}
	
	public static void onSwitchToForeground(Context context) {
		/**
		 * 切换到前台
		 */
		String event = "switchtoforeground";
		String text = "切换到前台";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	
	public static void onAddOpds(Context context) {
		/**
		 * 添加书源
		 */
		String event = "addopds";
		String text = "添加书源";
		// Adding and removing a book source are separate events, both with an empty group.
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}
	
	public static void onRemoveOpds(Context context) {
		/**
		 * 删除书源
		 */
		String event = "removeopds";
		String text = "删除书源";
		StatService.onEvent(context, event, text, 1);
		onEvent("", event, text, null);
	}

	/**
	 * Builds the statistics URL and hands it off for sending. Only info is URL-encoded. appid,
	 * funName and extraParams go into the URL as given, so they must already be valid in a query
	 * string, and extraParams is expected in "key=value" form. onEvent returns once the thread is
	 * started, without waiting for any result.
	 */
	public static void onEvent(String appid, String funName, String info,
			String extraParams) {
		try {
			 // The label is encoded as UTF-8 percent escapes. "打开书架" has four characters of three
			 // bytes each, so its 12 bytes become 36 characters of %XX, and a space would become
			 // "+". A null info would make encode throw, but every caller in this class passes a
			 // non-null literal.
			 info = URLEncoder.encode(info, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			// Every Java platform must support UTF-8, so this branch is not expected to run. If it
			// did, info would keep its raw text and the URL would still be built.
			e1.printStackTrace();
		}
		// Arguments follow the placeholder order in ELNOREN_STATISTICS. productId and unitId fill
		// %d, so they must be integral types or format throws IllegalFormatConversionException. A
		// null appid is written as the text "null", and an empty one leaves "appid=" with no
		// value.
		String url = String.format(ELNOREN_STATISTICS,
				ProductConfig.productId, ProductConfig.unitId, appid, funName,
				info);		
		// With null, nothing is added. Any other value, including an empty string, adds a "&"
		// followed by the text exactly as given.
		if(null != extraParams) {
			url += "&" + extraParams;
		}
 		// A new thread is started for every event, so the caller, which may be on the UI thread,
 		// does not wait for EventRunnable. Nothing here limits how many of these threads run at
 		// once.
 		EventRunnable event = new EventRunnable(url);
		new Thread(event).start();
	}

}
