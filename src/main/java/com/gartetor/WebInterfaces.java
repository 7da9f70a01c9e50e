/*
 * Holds the server endpoint templates the app fills through printf-style placeholders (%d for
 * integers, %s for any value), kept as mutable public static strings that any class can read or
 * reassign. Most templates are built at class load by concatenating a default host field.
 * resetInterfaces later copies an area's hosts from AreaInfo and rebuilds a fixed subset of the
 * templates, and resetDescriptionLength rebuilds the two templates that embed the description
 * length. A template keeps whatever host or length it was concatenated with until one of these
 * methods rewrites it.
 */
package com.gartetor;

import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.util.L;
import com.gartetor.util.StatWrapper;

public class WebInterfaces {

	/**
	 * Appended as text into RSS_CHANNEL_URL and RESOURCE_NP_SEARCH_URL when the class loads, so
	 * assigning this field alone leaves both unchanged; resetDescriptionLength updates all three
	 * together.
	 */
	public static String DESCRIPLENGTH = "100";
	// 学校列表
	public static String URL_SCHOOLCOUNT = "http://m.libportal.example/apis/unit/appSchools.jspx?vsAll=true";
	/**
	 * Same endpoint as URL_SCHOOLCOUNT without the vsAll flag.
	 */
	public static String URL_SCHOOLLIST = "http://m.libportal.example/apis/unit/appSchools.jspx";

	/**
	 * Default hosts read by the templates below at class load. Static initializers run in textual
	 * order, so templates using these fields must stay declared after them. resetInterfaces
	 * overwrites all seven.
	 */
	public static String DOMAIN = "m.libportal.example";
	public static String BOOK_DOMAIN = "book.m.libportal.example";
	public static String ENG_DOMAIN = "eng.m.libportal.example";
	public static String JOUR_DOMAIN = "jour.m.libportal.example";
	public static String NP_DOMAIN="newspaper.m.libportal.example";
	public static String QW_DOMAIN = "qw.m.libportal.example";
	public static String WAP_DOMAIN="mc.m.libportal.example";
	
	// 登陆接口
	public static String LOGIN_URL = "http://" + DOMAIN + "/%d?xc=4&backurl=";
	/**
	 * Arguments are schoolid as an int, then username and password. For example, formatting with
	 * 12, "u" and "p" yields ...schoolid=12&userType=0&username=u&password=p. The template adds no
	 * encoding, so values containing & or spaces must be encoded before formatting.
	 */
	public static String LOGIN_PARAM = "http://" + WAP_DOMAIN + "/api/phone/opacLogin.jspx?schoolid=%d&userType=0&username=%s&password=%s";
	public static String LOGIN_PARAM_PC = "http://" + WAP_DOMAIN + "/user/login/loginForm.jspx?schoolid=%d&userType=0&username=%s&password=%s";
	/**
	 * Ten placeholders, in this order: regCode, opacCode, opacPin, schoolid (the only %d), phone,
	 * email, displayname, rcvType, SMS start hour and SMS end hour. The account name, password and
	 * department fields are always sent empty.
	 */
	public static String LOGIN_COMPLETE = "http://" + WAP_DOMAIN + "/api/phone/opacRegist.jspx?regCode=%s&userinfo.opacCode=%s&userinfo.opacPin=%s&schoolid=%d&userinfo.phone=%s&userinfo.email=%s&userinfo.userName=&userinfo.passWord=&regPassWord=&userinfo.displayname=%s&userinfo.department=&userinfo.duty=&userinfo.rcvType=%s&userinfo.rcvSmsstartHour=%s&userinfo.rcvSmsendHour=%s";
	public static String LOGIN_EMAIL_COMPLETE = "http://" + WAP_DOMAIN + "/api/user/prefectEmail.jspx?email=%s";
	
	// 个人信息，修改个人信息
	public static String PERSONAL_INFO_MODIFY_URL = "http://" + WAP_DOMAIN + "/api/user/editUserInfo.jspx?userinfo.phone=%s&userinfo.email=%s&userinfo.displayname=%s&userinfo.department=%s";
	
	// 版本更新
	public static String UPDATE_VERSION_URL = "http://mc.m.libportal.example/apis/other/apkInfo.jspx?apkid=%s";
	/**
	 * Takes no arguments and has a fixed host that resetInterfaces does not change.
	 */
	public static String UPDATE_VERSION_URL_PAD = "http://m.libportal.example/api/app/showVersion.jspx?type=pad";
	
	/**
	 * URL_JOURNAL and URL_NEWSPAPER call this same endpoint and differ only in the hot value.
	 */
	public static String URL_CHAPTER = "http://m.campusbooks.example/api/group/hotinfo/hotInfo.jspx?schoolid=%d&hot=book";

	// 推荐浏览
	public static String URL_HOTBOOK = "http://m.libportal.example/apis/ird/reco.jspx?channel=book&start=&end=";

	// 期刊
	public static String URL_JOURNAL = "http://m.campusbooks.example/api/group/hotinfo/hotInfo.jspx?schoolid=%d&hot=jour";

	// 报纸
	public static String URL_NEWSPAPER = "http://m.campusbooks.example/api/group/hotinfo/hotInfo.jspx?schoolid=%d&hot=np";

	// 首页新闻
	public static String URL_HOMENEWS = "http://m.campusbooks.example/api/group/phoneAreaSchoolInfo.jspx?schoolid=%d";
	// 网页搜索
	public static String NEWS_SEARCH_URL = "http://dx.searchportal.example:8181/news/majax.jhtml?sw=%s&p.pageSize=10&p.pageNum=";
	/**
	 * Only the search word is a placeholder. The page number goes after the trailing p.pageNum= by
	 * concatenation once formatted, e.g. format(WEBPAGE_SEARCH_URL, "x") + 2.
	 */
	public static String WEBPAGE_SEARCH_URL = "http://dx.searchportal.example:8181/webpage/majax.jhtml?sw=%s&p.pageSize=10&p.pageNum=";
	// 视频
	public static String URL_VIDEO = "http://www.videoportal.example/ipad/getdata.aspx?action=hot&page=1&count=20&u=&type=2";

	// 最美图书馆的接口
	public static String BESTLIBS_RANK_URL = "http://"+ WAP_DOMAIN +"/apis/activity/superPosters.jspx?page=%d&pageSize=%d";
	/**
	 * Rebuilt by resetInterfaces, like BESTLIBS_MY_URL, both CANUPLOAD templates, UPLOAD and
	 * DELETE. The rank, new, search, rewards and describe templates keep their load-time host.
	 */
	public static String ADD_TO_PRAISE = "http://"+ WAP_DOMAIN +"/apis/activity/addGoodPoster.jspx?posterId=%d";
	public static String BESTLIBS_MY_URL = "http://"+ WAP_DOMAIN +"/apis/activity/myPosters.jspx?page=%d&pageSize=%d";
	public static String BESTLIBS_NEW_URL = "http://"+ WAP_DOMAIN +"/apis/activity/newPosters.jspx?page=%d&pageSize=%d";
	/**
	 * Arguments in order: page (int), pageSize (int), then the search word.
	 */
	public static String BESTLIBS_SEARCH_URL = "http://"+ WAP_DOMAIN +"/apis/activity/searchPosters.jspx?page=%d&pageSize=%d&sw=%s";
	public static String BESTLIBS_CANUPLOAD_URL = "http://"+ WAP_DOMAIN +"/apis/activity/canUpload.jspx";
	/**
	 * fileLength uses %s, so a number or a string both format without an exception.
	 */
	public static String BESTLIBS_CANUPLOAD_URL2 = "http://"+ WAP_DOMAIN +"/apis/activity/canUpload.jspx?fileLength=%s";
	public static String BESTLIBS_UPLOAD_URL = "http://"+ WAP_DOMAIN +"/apis/activity/uploadPoster.jspx";
	public static String BESTLIBS_AWARDS_INFO = "http://"+ WAP_DOMAIN +"/apis/activity/rewards.jspx";
	public static String BESTLIBS_DELETE_POSTER = "http://"+ WAP_DOMAIN +"/apis/activity/delMyPoster.jspx?&id=%d";
	public static String BESTLIBS_ACTIVITY_DESCRIBE = "http://"+ WAP_DOMAIN +"/apis/activity/describe.jspx";

	// 订阅接口
	public static String RSS_BASE_URL = "http://m.libportal.example";
	/**
	 * Concatenated from RSS_BASE_URL once at load. Changing RSS_BASE_URL afterwards does not
	 * affect these templates, and resetInterfaces does not touch RSS_BASE_URL.
	 */
	public static String RESOURCE_CATAGORY_URL = RSS_BASE_URL + "/api/rss/resourceCataList.jspx";
	public static String RSS_CHANNEL_LIST_URL = RSS_BASE_URL + "/api/rss/rssCataChannelList.jspx?cataid=%s&cpage=%d";
	/**
	 * Same as RSS_CHANNEL_LIST_URL with a third int argument for the page size.
	 */
	public static String RSS_CHANNEL_LIST_NUM_URL = RSS_BASE_URL + "/api/rss/rssCataChannelList.jspx?cataid=%s&cpage=%d&pagesHelper.pageSize=%d";
	/**
	 * Page size is fixed at 20. Only uuid and cpage are arguments, because the description length
	 * is already baked in.
	 */
	public static String RSS_CHANNEL_URL = "http://content.m.libportal.example/rss/channel.jspx?uuid=%s&cpage=%d&pageSize=20&descripLen="+DESCRIPLENGTH;
	public static String RSS_NEWS_DETAIL_URL = "http://content.m.libportal.example/rss/item.jspx?id=%s";
	public static String BELVORO_DOWNLOAD_URL = "http://static.apk.hiapk.com/html/2012/11/1006655.html";
	public static String RSS_SHUCANG_URL = "http://www.shucang.org/s/index.php";
	public static String RSS_CHANNEL_NEW_COVER = "http://content.m.libportal.example/rss/channelNewCover.jspx?uuid=%s";
	public static String RSS_CLOUD_UPDATE_SUBSCRIPTION = "http://"+ WAP_DOMAIN +"/api/ird/showUserScribes.jspx";
	public static String RSS_CLOUD_ADD_SUBSCRIPTION = "http://"+ WAP_DOMAIN +"/api/ird/addScribe.jspx?type=rss&cataid=%s&uuid=%s";
	public static String RSS_CLOUD_DEL_SUBSCRIPTION = "http://"+ WAP_DOMAIN +"/api/ird/cancelScribe.jspx?type=rss&uuid=%s";
	public static String NORMAL_CLOUD_ADD_SUBSCRIPTION = "http://"+ WAP_DOMAIN +"/api/ird/addScribe.jspx?type=%s&dxid=%s";
	public static String NORMAL_CLOUD_DEL_SUBSCRIPTION = "http://"+ WAP_DOMAIN +"/api/ird/cancelScribe.jspx?type=%s&dxid=%s";
	public static String RSS_CLOUD_UPDATE_FAVORITE = "";
	
	//newspaper
	public static String RESOURCE_NP_SEARCH_URL = "http://newspaper.m.libportal.example/views/specific/mobilejson/searchlastnps.jsp?newid=%s&cpage=%d&pageSize=20&descripLen="+DESCRIPLENGTH+"&unitid=4518&enc=ENC_KEY_PLACEHOLDER&json=mjson"; 
	/**
	 * unitid and enc are fixed in the text. Only newid and the article id are arguments.
	 */
	public static String RESOURCE_NP_ARTICLE_URL = "http://newspaper.m.libportal.example/views/specific/mobilejson/searchlastnpdetail.jsp?newid=%s&id=%s&unitid=4518&enc=ENC_KEY_PLACEHOLDER&json=mjson"; 
	/**
	 * A query suffix without scheme or host, meant to be appended to another URL rather than
	 * formatted on its own.
	 */
	public static String RESOURCE_NP_ARTICLE_URL_UNLOGIN = "&unitid=4518&enc=ENC_KEY_PLACEHOLDER&json=mjson"; 
	public static String RESOURCE_NP_URL = "http://m.libportal.example/api/ird/showAllNP.jspx";
	public static String RESOURCE_NP_URL_PAGE = "http://m.libportal.example/api/ird/showAllNP.jspx?cpage=%d&pagesHelper.pageSize=24";
	/**
	 * Adds its own ? because RESOURCE_NP_URL carries no query. With cpage 3 it formats to
	 * ...showAllNP.jspx?hot=true&cpage=3&pagesHelper.pageSize=24.
	 */
	public static String RESOURCE_NP_HOT = RESOURCE_NP_URL+"?hot=true&cpage=%d&pagesHelper.pageSize=24";
	public static String RESOURCE_NP_AREA_INFO = "http://m.libportal.example/api/ird/showNpArea.jspx";
	/**
	 * Arguments are areaid as a string and cpage as an int, with 24 entries per page.
	 */
	public static String RESOURCE_NP_LOCATION = "http://m.libportal.example/api/ird/showNpsByArea.jspx?areaid=%s&cpage=%d&pagesHelper.pageSize=24";
	public static String WEB_APP_LIST_URL = "http://m.libportal.example/apis/duxiu/extendfield.jspx?schoolid=%d";
	
	// 视频
	public static String RESOURCE_VIDEO_CATA_URL = "http://m.libportal.example/api/ird/showVideoCata.jspx";
	/**
	 * Page size 20 and type=android are fixed. The caller supplies the category id and page.
	 */
	public static String RESOURCE_VIDEO_CONTENT_URL = "http://m.libportal.example/api/ird/showVideoList.jspx?cataid=%s&cpage=%d&pagesHelper.pageSize=20&type=android";
	public static String RESOURCE_VIDEO_PLAY_URL = "http://m.libportal.example/api/ird/showVideo.jspx?videoDxid=%s&type=android";
	
	// AUDIO
	public static String AUDIO_CATA_URL = "http://m.libportal.example/api/ird/showAudioCata.jspx";
	public static String AUDIO_LIST_URL = "http://m.libportal.example/api/ird/showAudioList.jspx?cataid=%s&cpage=%d&pagesHelper.pageSize=20";
	/**
	 * Same endpoint as AUDIO_INFO_URL plus pageAble and paging parameters, so it needs a second
	 * int argument for the page.
	 */
	public static String AUDIO_PAGE_INFO_URL = "http://m.libportal.example/api/ird/showAudio.jspx?audioDxid=%s&pageAble=true&cpage=%d&pagesHelper.pageSize=20";
	public static String AUDIO_INFO_URL = "http://m.libportal.example/api/ird/showAudio.jspx?audioDxid=%s";
	
	// App相关接口
	public static String RESOURCE_CATALOG_APP_RSS = "http://"+ WAP_DOMAIN +"/api/app/resouceCatas.jspx?productId=%d&areaId=%d&schoolId=%d&page=p_a_g_e";
	/**
	 * Arguments in order: productId, schoolId (ints), appId, username. UNBIND_APP takes the same
	 * order.
	 */
	public static String BIND_APP = "http://"+ WAP_DOMAIN +"/api/app/bindApp.jspx?productId=%d&schoolId=%d&appId=%s&username=%s";
	public static String UNBIND_APP = "http://"+ WAP_DOMAIN +"/api/app/unBindApp.jspx?productId=%d&schoolId=%d&appId=%s&username=%s";
	public static String GET_BOUND_APPS = "http://"+ WAP_DOMAIN +"/api/app/boundApps.jspx?productId=%d&areaId=%d&schoolId=%d&username=%s&version=%s";
	/**
	 * Same as GET_BOUND_APPS with one extra %s for clientType, so it needs six arguments instead
	 * of five.
	 */
	public static String GET_BOUND_APPS_COUSTOMIZATION = "http://"+ WAP_DOMAIN +"/api/app/boundApps.jspx?productId=%d&areadId=%d&schoolId=%d&username=%s&version=%s&clientType=%s";
	
	// 注册
	public static String ELNOREN_REGIST = "http://"+ WAP_DOMAIN +"/api/app/regist.jspx?rb.username=%s&rb.password=%s&rb.schoolid=%d&rb.productid=%d";
	
	//消息推送接口
	public static String PUSH_ADD_CLIENT = "http://"+ WAP_DOMAIN +"/apis/push/addClient.jspx?bdChannelId=%s&bdUserId=%s&productId=%d&clientType=3";
	/**
	 * Takes the same first three arguments as PUSH_ADD_CLIENT but sends no clientType.
	 */
	public static String PUSH_CANCEL_CLIENT = "http://"+ WAP_DOMAIN +"/apis/push/cancelClient.jspx?bdChannelId=%s&bdUserId=%s&productId=%d";
	/**
	 * Both placeholders are %s: the search word first, then gcdomain. Its host follows BOOK_DOMAIN
	 * after resetInterfaces.
	 */
	public static String ISBN_SEARCH_BASE_URL = "http://"+ BOOK_DOMAIN +"/search?Field=4&channel=search&sw=%s&json=mjson&Sort=3&gcdomain=%s&terminal=ipad";
	
	// 个人中心
	public static String PERSONAL_CENTER_URL = "http://"+ WAP_DOMAIN +"/api/opac/showOpacLink.jspx?newSign";

	/**
	 * A base path ending in a slash, used by concatenation rather than formatting.
	 */
	public static String IPhoneBookread = "http://book1.m.campusbooks.example/views/specific/iphone/";
	
	public static String HOMEPAGE_URL = "http://m.campusbooks.example/";
	/**
	 * All three arguments are %s, so dxNumber, d and unitid may be passed as numbers or strings.
	 */
	public static String BOOK_DOWNLOAD_URL = "http://book.m.libportal.example/views/specific/mobilejson/searchbookforiphone.jsp?json=mjson&dxNumber=%s&d=%s&unitid=%s&showdown=1";
	
	//问题反馈
	public static String FEEDBACK_URL = "http://mc.m.libportal.example/api/feed/feedback.jspx?body=%s&email=%s&phone=%s&name=%s";
	
	//精品课程
	 public static String OPENCOURSE_RECOMMEND_URL = "http://mc.m.libportal.example/apis/video/videoRecoms.jspx?page=%d&pageSize=%d"; // 首页
	 public static String OPENCOURSE_CATA_URL = "http://mc.m.libportal.example/apis/video/videoCatas.jspx?page=%d&pageSize=%d"; // 分类列表
	 public static String OPENCOURSE_CATA_LIST_URL = "http://mc.m.libportal.example/apis/video/videos.jspx?cataid=%s&page=%d&pageSize=%d"; // 分类内课程
	 public static String OPENCOURSE_DETAIL_URL = "http://mc.m.libportal.example/apis/video/videoVo.jspx?dxid=%s"; // 课程详情
	 public static String OPENCOURSE_SEARCH_URL = "http://mc.m.libportal.example/apis/video/searchVideos.jspx?sw=%s&page=%d&pageSize=%d"; // 课程搜索
	//微视频
	 public static String MICROVIDEO_BY_DOWNLOAD = "http://mc.m.libportal.example/apis/microVideo/microVideosByDownload.jspx?page=%d&pageSize=%d";//微视频按照下载量排行榜
	 /**
	  * Like MICROVIDEO_BY_DOWNLOAD, takes page and pageSize as ints.
	  */
	 public static String MICROVIDEO_BY_SCAN = "http://mc.m.libportal.example/apis/microVideo/microVideosByScan.jspx?page=%d&pageSize=%d";//微视频按照浏览榜
	 /**
	  * cataid is sent empty, so only page and pageSize are arguments.
	  */
	 public static String MICROVIDEO_BYCATA = "http://mc.m.libportal.example/apis/microVideo/microVideos.jspx?cataid=&page=%d&pageSize=%d";//微视频分类列表
	 

	public static void resetInterfaces(AreaInfo areaInfo) {
		if (areaInfo == null) {
			return;
		}
		L.i(areaInfo.toString());
		DOMAIN = areaInfo.getDomain();
		BOOK_DOMAIN = areaInfo.getBookDomain();
		ENG_DOMAIN = areaInfo.getEngDomain();
		JOUR_DOMAIN = areaInfo.getJourDomain();
		NP_DOMAIN = areaInfo.getNpDomain();
		QW_DOMAIN = areaInfo.getQwDomain();
		WAP_DOMAIN = areaInfo.getWapDomain();
		// Runs after the seven assignments, so ScholarshipWebInterfaces receives the area's
		// domains rather than the defaults.
		ScholarshipWebInterfaces.resetInterfaces(DOMAIN, BOOK_DOMAIN,
				ENG_DOMAIN, JOUR_DOMAIN, NP_DOMAIN, QW_DOMAIN, WAP_DOMAIN);
		
		// Each line repeats the text of the matching field initializer with the new host. When a
		// template's path or parameters change, edit both places.
		LOGIN_URL = "http://" + DOMAIN + "/%d?xc=4&backurl=";
		LOGIN_PARAM = "http://" + WAP_DOMAIN + "/api/phone/opacLogin.jspx?schoolid=%d&userType=0&username=%s&password=%s";
		LOGIN_PARAM_PC = "http://" + WAP_DOMAIN + "/user/login/loginForm.jspx?schoolid=%d&userType=0&username=%s&password=%s";
		LOGIN_COMPLETE = "http://" + WAP_DOMAIN + "/api/phone/opacRegist.jspx?regCode=%s&userinfo.opacCode=%s&userinfo.opacPin=%s&schoolid=%d&userinfo.phone=%s&userinfo.email=%s&userinfo.userName=&userinfo.passWord=&regPassWord=&userinfo.displayname=%s&userinfo.department=&userinfo.duty=&userinfo.rcvType=%s&userinfo.rcvSmsstartHour=%s&userinfo.rcvSmsendHour=%s";
		LOGIN_EMAIL_COMPLETE = "http://" + WAP_DOMAIN + "/api/user/prefectEmail.jspx?email=%s";
		PERSONAL_CENTER_URL = "http://"+ WAP_DOMAIN +"/api/opac/showOpacLink.jspx?newSign";
		ISBN_SEARCH_BASE_URL = "http://"+ BOOK_DOMAIN +"/search?Field=4&channel=search&sw=%s&json=mjson&Sort=3&gcdomain=%s&terminal=ipad";
		RSS_CLOUD_UPDATE_SUBSCRIPTION = "http://"+ WAP_DOMAIN +"/api/ird/showUserScribes.jspx";
		RSS_CLOUD_ADD_SUBSCRIPTION = "http://"+ WAP_DOMAIN +"/api/ird/addScribe.jspx?type=rss&cataid=%s&uuid=%s";
		RSS_CLOUD_DEL_SUBSCRIPTION = "http://"+ WAP_DOMAIN +"/api/ird/cancelScribe.jspx?type=rss&uuid=%s";
		NORMAL_CLOUD_ADD_SUBSCRIPTION = "http://"+ WAP_DOMAIN +"/api/ird/addScribe.jspx?type=%s&dxid=%s";
		NORMAL_CLOUD_DEL_SUBSCRIPTION = "http://"+ WAP_DOMAIN +"/api/ird/cancelScribe.jspx?type=%s&dxid=%s";
		PERSONAL_INFO_MODIFY_URL = "http://" + WAP_DOMAIN + "/api/user/editUserInfo.jspx?userinfo.phone=%s&userinfo.email=%s&userinfo.displayname=%s&userinfo.department=%s";
		PUSH_ADD_CLIENT = "http://"+ WAP_DOMAIN +"/apis/push/addClient.jspx?bdChannelId=%s&bdUserId=%s&productId=%d&clientType=3";
		PUSH_CANCEL_CLIENT = "http://"+ WAP_DOMAIN +"/apis/push/cancelClient.jspx?bdChannelId=%s&bdUserId=%s&productId=%d";
		
		BESTLIBS_MY_URL = "http://"+ WAP_DOMAIN +"/apis/activity/myPosters.jspx?page=%d&pageSize=%d";
		BESTLIBS_CANUPLOAD_URL = "http://"+ WAP_DOMAIN +"/apis/activity/canUpload.jspx";
		BESTLIBS_CANUPLOAD_URL2 = "http://"+ WAP_DOMAIN +"/apis/activity/canUpload.jspx?fileLength=%s";
		BESTLIBS_UPLOAD_URL = "http://"+ WAP_DOMAIN +"/apis/activity/uploadPoster.jspx";
		ADD_TO_PRAISE = "http://"+ WAP_DOMAIN +"/apis/activity/addGoodPoster.jspx?posterId=%d";
		BESTLIBS_DELETE_POSTER = "http://"+ WAP_DOMAIN +"/apis/activity/delMyPoster.jspx?&id=%d";
		
		// Also rewrites the statistics template owned by StatWrapper, giving it the area's WAP
		// host.
		StatWrapper.ELNOREN_STATISTICS = "http://"+ WAP_DOMAIN +"/tong.jsp?productId=%d&unitid=%d&appid=%s&funName=%s&info=%s";
	}
	
	/**
	 * No validation is done: the string is inserted as given, so "200" produces descripLen=200 and
	 * null produces descripLen=null. Only the two templates that embed the length are rebuilt.
	 */
	public static void resetDescriptionLength(String length) {
		DESCRIPLENGTH = length;
		RSS_CHANNEL_URL = "http://content.m.libportal.example/rss/channel.jspx?uuid=%s&cpage=%d&pageSize=20&descripLen="+DESCRIPLENGTH;
		// Keeps the fixed unitid and enc values of the field initializer. Only the descripLen part
		// changes.
		RESOURCE_NP_SEARCH_URL = "http://newspaper.m.libportal.example/views/specific/mobilejson/searchlastnps.jsp?newid=%s&cpage=%d&pageSize=20&descripLen="+DESCRIPLENGTH+"&unitid=4518&enc=ENC_KEY_PLACEHOLDER&json=mjson"; 
	}
}
