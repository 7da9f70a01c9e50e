/*
 * Keeps the portal's host names, and the request addresses built from them, as shared mutable
 * static fields that the screens read whenever they build a URL. Each address is joined to its
 * host once, when the class loads, so assigning a host field alone leaves every address on the old
 * host. resetInterfaces assigns all seven hosts and then rebuilds every address from them.
 * Addresses holding %d or %s are templates that callers fill with String.format.
 */
package com.gartetor.scholarship;

/** The portal addresses of the academic-resource channel; resetInterfaces repoints them to an area. */
public class ScholarshipWebInterfaces {
	public static String DOMAIN = "m.libportal.example";
	public static String BOOK_DOMAIN = "book.m.libportal.example";
	public static String ENG_DOMAIN = "eng.m.libportal.example";
	public static String JOUR_DOMAIN = "jour.m.libportal.example";
	public static String NP_DOMAIN = "newspaper.m.libportal.example";
	public static String QW_DOMAIN = "qw.m.libportal.example";
	public static String WAP_DOMAIN = "mc.m.libportal.example";

	public static String BELVORO_DOWNLOAD_URL;

	// 阅读和下载链接的协议头
	public static String PROTOCOL_BOOK_READ_URL = "bookread://";
	public static String PROTOCOL_BOOK_DOWNLOAD_URL = "bookdownload://";

	// 热门期刊、报纸（学校id）
	public static String URL_HOT_JOURNAL = "http://" + DOMAIN + "/api/group/hotinfo/hotInfo.jspx?schoolid=%d&hot=jour";
	public static String URL_HOT_NEWSPAPER = "http://" + DOMAIN + "/api/group/hotinfo/hotInfo.jspx?schoolid=%d&hot=np";
	// 视频（条数）
	public static String URL_HOST_VIDEO = "http://" + DOMAIN + "/api/ird/hotVideo.jspx?count=%d";

	// 分类
	public static String URL_BOOK_CATE = "http://" + BOOK_DOMAIN + "/cate?channel=book";
	public static String URL_JOURNAL_CATE = "http://" + JOUR_DOMAIN + "/cate?channel=jour";
	public static String URL_NEWSPAPER_CATE = "http://" + NP_DOMAIN + "/cate?channel=np";
	public static String URL_VIDEO_CATE = "http://" + DOMAIN + "/cate?channel=video";

	// 搜索（关键词）
	public static String URL_SEARCH_CHAPTER = "http://" + QW_DOMAIN + "/search?channel=chapter&sw=%s";
	/**
	 * Each %s gets a keyword that SearchChannelActivity has already URL-encoded in GBK.
	 * SearchChannelActivity fills the chapter and thesis templates itself; the book, journal and
	 * newspaper screens fill their own.
	 */
	public static String URL_SEARCH_THESIS = "http://" + QW_DOMAIN + "/search?channel=thesis&sw=%s";
	public static String URL_SEARCH_BOOK = "http://" + BOOK_DOMAIN + "/search?channel=book&sw=%s";
	public static String URL_SEARCH_JOURNAL = "http://" + JOUR_DOMAIN + "/search?channel=jour&sw=%s";
	public static String URL_SEARCH_NEWSPAPER = "http://" + NP_DOMAIN + "/search?channel=np&sw=%s";
	public static String URL_SEARCH_VIDEO = "http://" + DOMAIN + "/search?channel=video&sw=%s";

	// 期刊、报纸详情（magid、npid）
	public static String URL_JOURNAL_DETAIL = "http://" + JOUR_DOMAIN + "/detail?magid=%s";
	public static String URL_NEWSPAPER_DETAIL = "http://" + NP_DOMAIN + "/detail?npid=%s";

	// 图书详情，后接 dxNumber=…&d=…
	public static String BOOK_DETAIL_URL = "http://" + BOOK_DOMAIN + "/views/specific/mobilejson/bookdetail.jsp?json=mjson&";

	public static void resetInterfaces(String domain, String bookDomain, String engDomain, String jourDomain,
			String npDomain, String qwDomain, String wapDomain) {
		DOMAIN = domain;
		BOOK_DOMAIN = bookDomain;
		ENG_DOMAIN = engDomain;
		JOUR_DOMAIN = jourDomain;
		NP_DOMAIN = npDomain;
		QW_DOMAIN = qwDomain;
		WAP_DOMAIN = wapDomain;
		// Each line repeats its field initializer; an address added above must also be rebuilt
		// here, or it keeps the old host after a reset.
		URL_HOT_JOURNAL = "http://" + DOMAIN + "/api/group/hotinfo/hotInfo.jspx?schoolid=%d&hot=jour";
		URL_HOT_NEWSPAPER = "http://" + DOMAIN + "/api/group/hotinfo/hotInfo.jspx?schoolid=%d&hot=np";
		URL_HOST_VIDEO = "http://" + DOMAIN + "/api/ird/hotVideo.jspx?count=%d";
		URL_BOOK_CATE = "http://" + BOOK_DOMAIN + "/cate?channel=book";
		URL_JOURNAL_CATE = "http://" + JOUR_DOMAIN + "/cate?channel=jour";
		URL_NEWSPAPER_CATE = "http://" + NP_DOMAIN + "/cate?channel=np";
		URL_VIDEO_CATE = "http://" + DOMAIN + "/cate?channel=video";
		URL_SEARCH_CHAPTER = "http://" + QW_DOMAIN + "/search?channel=chapter&sw=%s";
		URL_SEARCH_THESIS = "http://" + QW_DOMAIN + "/search?channel=thesis&sw=%s";
		URL_SEARCH_BOOK = "http://" + BOOK_DOMAIN + "/search?channel=book&sw=%s";
		URL_SEARCH_JOURNAL = "http://" + JOUR_DOMAIN + "/search?channel=jour&sw=%s";
		URL_SEARCH_NEWSPAPER = "http://" + NP_DOMAIN + "/search?channel=np&sw=%s";
		URL_SEARCH_VIDEO = "http://" + DOMAIN + "/search?channel=video&sw=%s";
		URL_JOURNAL_DETAIL = "http://" + JOUR_DOMAIN + "/detail?magid=%s";
		URL_NEWSPAPER_DETAIL = "http://" + NP_DOMAIN + "/detail?npid=%s";
		// The trailing "&" lets BookDetailActivity append "dxNumber=..&d=.." directly, for example
		// "...json=mjson&dxNumber=123&d=".
		BOOK_DETAIL_URL = "http://" + BOOK_DOMAIN + "/views/specific/mobilejson/bookdetail.jsp?json=mjson&";
	}
}
