/*
 * Turns JSON text into the app's data objects, usually after fetching it with NetUtil.getString
 * for a url, and sometimes from a string the caller already holds. All methods are static. Most
 * fill lists the caller supplies and return a status code, a page count or a page object, while a
 * few write into a SearchResultInfo or into the static fields of Global. The fetching methods
 * catch JSON errors, print the stack trace and return a default, so callers must check the
 * returned value rather than expect an exception. Private helpers such as parseSchool, parseApp,
 * parseCata and parsePageInfo keep the field mapping for one kind of object in one place, and
 * several public methods share them.
 */
package com.gartetor.util;

import android.text.TextUtils;
import android.util.Log;

import com.elnoren.other.document.Book;
import com.elnoren.other.document.Global;
import com.elnoren.video.document.AudioChannelInfo;
import com.elnoren.video.document.PageInfo;
import com.gartetor.document.BestLibsInfo;
import com.gartetor.document.BookDetailUrlInfo;
import com.gartetor.document.IResourceInfo;
import com.gartetor.document.LoginResultInfo;
import com.gartetor.document.MicroVideoInfo;
import com.gartetor.document.NPAreaInfo;
import com.gartetor.document.NPChannelInfo;
import com.gartetor.document.NamedInfo;
import com.gartetor.document.OpenCourseRecommendInfo;
import com.gartetor.document.PersonalCenterInfo;
import com.gartetor.document.PersonalInfoModifyResult;
import com.gartetor.document.RssCataInfo;
import com.gartetor.document.RssChannelCoverInfo;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssChannelItemInfo;
import com.gartetor.document.RssCloudSubscriptionInfo;
import com.gartetor.document.RssFavoriteInfo;
import com.gartetor.document.RssNewsDetailInfo;
import com.gartetor.document.RssPageInfo;
import com.gartetor.document.RssSubscriptionType;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.document.VideoChannelInfo;
import com.gartetor.document.WebAppInfo;
import com.gartetor.document.WebViewerParams;
import com.gartetor.school.AccountInfo;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.CityInfo;
import com.gartetor.school.document.SchoolInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state. The only shared mutable state any method writes is Global's static
 * update fields in getUpdateVersion; everything else goes into arguments or return values.
 */
public class JsonParser {

	private static final String TAG = JsonParser.class.getSimpleName();

	/**
	 * Texts that getSchoolsAllNew can return: the school text when a school node lacks its nested
	 * "school" object, the level text when a showList entry is not an object, and the unknown text
	 * when the response is missing, cannot be parsed or has an unexpected result.
	 */
	private static final String PARSE_SCHOOL_FAILED = "解析学校信息错误";
	private static final String PARSE_LEVEL_FAILED = "解析结构错误";
	private static final String PARSE_UNKOWN_ERROR = "未知错误";

	/**
	 * Parses a string the caller already has instead of fetching one. Null input or unparsable
	 * text gives "", otherwise the logoimg value.
	 */
	public static String getSchoolLogoUrl(String jsonStr) {
		String logoPath = "";

		if (jsonStr != null) {
			JSONObject jobject;
			try {
				jobject = new JSONObject(jsonStr);
				logoPath = jobject.optString("logoimg");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return logoPath;
	}

	/**
	 * Fetches with cookie handling and maps the login reply by its result code: 1 carries the
	 * profile (phone, email, department, display name), 0 carries errorCode and 2 carries regCode.
	 * A null response gives result 0 with the network error text, without parsing.
	 */
	public static LoginResultInfo getLoginResultInfo(String url) {
		LoginResultInfo loginResult = new LoginResultInfo();
		String jsonStr = NetUtil.getStringAndCookie(url);
		try {
			if (jsonStr == null) {
				loginResult.setResult(0);
				loginResult.setErrorCode("未知网络异常");
			} else {
				JSONObject jsonObj = new JSONObject(jsonStr);
				loginResult.setResult(jsonObj.optInt("result"));
				// The three result checks are independent, so a result other than 0, 1 or 2 sets
				// only the result and the editable flags.
				if (jsonObj.optInt("result") == 0) {
					loginResult.setErrorCode(jsonObj.optString("errorCode"));
				}
				if (jsonObj.optInt("result") == 2) {
					loginResult.setRegCode(jsonObj.optString("regCode"));
				}
				
				if(jsonObj.optInt("result") == 1){
					loginResult.setPhoneNumber(jsonObj.optLong("phone"));
					loginResult.setEmail(jsonObj.optString("email"));
					loginResult.setDepartment(jsonObj.optString("department"));
					loginResult.setName(jsonObj.optString("displayname"));
				}
				
				// In unableEditInfo a field value of 1 locks it: for example department 1 makes
				// departmentEditable false, while 0 or a missing key leaves it true. When the
				// object is missing, no editable setter runs and the flags keep whatever
				// LoginResultInfo starts with.
				JSONObject jUneditable = jsonObj.optJSONObject("unableEditInfo");
				if(jUneditable != null){
					loginResult.setDepartmentEditable(jUneditable.optInt("department") != 1 ? true : false);
					loginResult.setEmailEditable(jUneditable.optInt("email") != 1 ? true : false);
					loginResult.setNameEditable(jUneditable.optInt("displayname") != 1 ? true : false);
					loginResult.setPhoneEditable(jUneditable.optInt("phone") != 1 ? true : false);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// On a failure, a result still equal to -1 is forced to 0 so that callers see a
			// failure code. The error text is filled in only when it is empty and the result is
			// neither 1 nor 2, so a partly parsed success keeps an empty error code.
			if (loginResult.getResult() == -1) {
				loginResult.setResult(0);
			}

			if (loginResult.getErrorCode() == null
					|| loginResult.getErrorCode().equals("")) {
				if (loginResult.getResult() == 1
						|| loginResult.getResult() == 2) {
					// 错误码为空
				} else {
					loginResult.setErrorCode("未知网络异常");
				}
			}
		}
		return loginResult;
	}

	/**
	 * Returns msg.version from the reply, or "0" when the response is null, unparsable or has no
	 * msg object (getJSONObject throws, and the catch keeps the default).
	 */
	public static String getVersionCode(String url) {
		String versionCode = "0";
		try {
			String jsonStr = NetUtil.getString(url);
			if (jsonStr != null) {
				JSONObject jobj = new JSONObject(jsonStr);
				JSONObject msgObj = jobj.getJSONObject("msg");
				versionCode = msgObj.optString("version");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;

	}

	/**
	 * Appends one SchoolInfo built from a showList node whose dataType is "school". The node must
	 * hold a nested "school" object; without it getJSONObject throws and the caller stops the
	 * whole walk with the school error text. parentId becomes the city id, which is the hash of
	 * the enclosing list's showName, or -1 at the top level.
	 */
	private static void parseSchool(List<SchoolInfo> schools,
			JSONObject levelJsonObj, int parentId) throws JSONException {
		if (levelJsonObj != null) {
			SchoolInfo school = new SchoolInfo();
			school.setName(levelJsonObj.optString("showName"));
			school.setCityId(parentId);
			school.setPinyin(levelJsonObj.optString("pinyin"));
			school.setSimPin(levelJsonObj.optString("simPin"));		

			JSONObject schoolJsonObj = levelJsonObj.getJSONObject("school");
			school.setId(schoolJsonObj.optInt("schoolId"));
			school.setLogo(schoolJsonObj.optString("logoimg"));
			school.setAreaId(schoolJsonObj.optInt("areaId"));
			String loginNote = schoolJsonObj.optString("loginnote");
			// loginnote is split on ';' into up to three parts, in order username hint, password
			// hint and general note. For example "ID;PIN;ask desk" gives "ID", "PIN" and "ask
			// desk"; a note with one part sets only the username hint, and parts past the third
			// are ignored.
			if(loginNote != null){
				String[] notes = com.elnoren.core.util.StringUtil.split(loginNote, ";");
				if(notes.length > 0){
					school.setUsernameNote(notes[0]);
				}
				if(notes.length > 1){
					school.setPasswordNote(notes[1]);
				}
				if(notes.length > 2){
					school.setLoginNote(notes[2]);
				}
			}
			// The domain taken from phoneOpacUrl is URL-encoded as UTF-8 before it is stored. When
			// getDomain returns null the domain is set to "", so later code can read it without a
			// null check.
			try {
				school.setOpacUrl(schoolJsonObj.optString("phoneOpacUrl"));
				if (school.getOpacUrl() != null) {
					String domain = NetUtil.getDomain(school.getOpacUrl());
					if (domain != null) {
						school.setDomain(URLEncoder.encode(domain, "utf-8"));
					} else {
						school.setDomain("");
					}
				} else {
					school.setDomain("");
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			schools.add(school);
		}
	}

	/**
	 * Fills areas from msg.areaList, then walks msg.showList into citys and schools. It returns
	 * null when the walk succeeds, the server's msg text when result is 0, one of the fixed error
	 * texts on a parse failure, and the unknown text for a null response or any other result.
	 */
	public static String getSchoolsAllNew(String url, List<AreaInfo> areas,
			List<SchoolInfo> schools, List<CityInfo> citys) {
		String errorMsg = PARSE_UNKOWN_ERROR;
		String jsonStr = NetUtil.getString(url);
		if (jsonStr != null) {
			try {
				JSONObject jobj = new JSONObject(jsonStr);
				int result = jobj.optInt("result");
				if (result == 1) {
					JSONObject jsonMsg = jobj.getJSONObject("msg");
					// Areas are added before showList is read, so a reply with a bad or missing
					// showList still leaves the areas list filled when the method returns an
					// error.
					JSONArray areaArray = jsonMsg.getJSONArray("areaList");
					for (int i = 0; i < areaArray.length(); i++) {
						JSONObject areaJson = areaArray.optJSONObject(i);
						if (areaJson != null) {
							AreaInfo areaInfo = parseAreaInfo(areaJson);
							areas.add(areaInfo);
						}
					}
					
					// The walk starts at level 1 with parent id -1, which marks top-level cities
					// and any school placed directly under the root.
					JSONArray firstLevelJsonArray = jsonMsg.getJSONArray("showList");
					errorMsg = parseLevelLists(firstLevelJsonArray,
							schools, citys, 1, -1);
				} else if (result == 0) {
					errorMsg = jobj.optString("msg");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return errorMsg;
	}

	/**
	 * Walks one level of the showList tree depth first. A "list" node becomes a CityInfo and its
	 * children are walked one level deeper, with the city id as their parent; a "school" node goes
	 * to parseSchool; any other dataType is skipped. Returns null when the level is done, or an
	 * error text that stops this level at once.
	 */
	private static String parseLevelLists(JSONArray levelJsonArray,
			List<SchoolInfo> schools, List<CityInfo> citys, int level, int parentId) {
		for (int i = 0; i < levelJsonArray.length(); i++) {
			JSONObject levelJsonObj;
			try {
				// The cast assumes every array element is an object; a string or number element
				// makes it fail, and that failure surfaces as a ClassCastException, not the
				// JSONException caught here.
				levelJsonObj = (JSONObject) levelJsonArray.get(i);
			} catch (JSONException e) {
				e.printStackTrace();
				return PARSE_LEVEL_FAILED;
			}
			String dataType = levelJsonObj.optString("dataType");
			if (dataType.equals("list")) {
				CityInfo cityInfo = new CityInfo();
				String cityName = levelJsonObj.optString("showName");
				cityInfo.setName(cityName);
				// A city's id is the hashCode of its display name, not an id sent by the server.
				// Two cities with the same showName therefore share an id, and their schools
				// cannot be told apart by parentId alone.
				int cityId = cityName.hashCode();
				cityInfo.setId(cityId);
				cityInfo.setLevel(level);
				cityInfo.setPinyin(levelJsonObj.optString("pinyin"));
				cityInfo.setSimPin(levelJsonObj.optString("simPin"));
				cityInfo.setParentId(parentId);				
				citys.add(cityInfo);

				try {
					// The return value of the nested walk is dropped: an error text from a deeper
					// level is not passed up, and the outer loop goes on with the next sibling. A
					// "list" node without a list array only prints the exception.
					parseLevelLists(levelJsonObj.getJSONArray("list"),
							schools, citys, level + 1, cityId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (dataType.equals("school")) {
				try {
					parseSchool(schools, levelJsonObj, parentId);
				} catch (JSONException e) {
					e.printStackTrace();
					return PARSE_SCHOOL_FAILED;
				}
			}
		}
		return null;

	}
	/**
	 * 解析AreaInfo;
	 * 
	 * @param jAreaInfo
	 * @return
	 */
	private static AreaInfo parseAreaInfo(JSONObject jAreaInfo) {
		AreaInfo areaInfo = null;
		if (jAreaInfo != null) {
			areaInfo = new AreaInfo();
			areaInfo.setLogo(jAreaInfo.optString("arealogo"));
			areaInfo.setName(jAreaInfo.optString("areaname"));
			areaInfo.setDomain(jAreaInfo.optString("domain"));
			areaInfo.setBookDomain(jAreaInfo.optString("bookdomain"));
			areaInfo.setEngDomain(jAreaInfo.optString("engdomain"));
			areaInfo.setJourDomain(jAreaInfo.optString("jourdomain"));
			areaInfo.setNpDomain(jAreaInfo.optString("npdomain"));
			areaInfo.setQwDomain(jAreaInfo.optString("qwdomain"));
			areaInfo.setWapDomain(jAreaInfo.optString("wapdomain"));
			areaInfo.setId(jAreaInfo.optInt("areaId"));
		}
		return areaInfo;
	}

	/**
	 * Reads content and pageurl with get, which throws on a missing key, so each has its own try
	 * and one missing key does not stop the other. A null or unparsable response lands in the
	 * outer catch and an empty SearchResultInfo is returned.
	 */
	public static SearchResultInfo getsearchresult(String url) {
		SearchResultInfo resultinfo = new SearchResultInfo();
		try {
			String jsonStr = NetUtil.getString(url);
			JSONObject jsonObj = new JSONObject(jsonStr);

			try {
				resultinfo.setContent(jsonObj.get("content").toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}

			try {
				resultinfo.setUrl(jsonObj.get("pageurl").toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultinfo;
	}

	/**
	 * A null or unparsable response sets the network error text and leaves the result at the
	 * LoginResultInfo default. getEmailCompleteResultInfo below maps the reply in exactly the same
	 * way.
	 */
	public static LoginResultInfo getCompleteResultInfo(String url) {
		LoginResultInfo loginResult = new LoginResultInfo();
		try {
			String jsonStr = NetUtil.getString(url);
			JSONObject jsonObj = new JSONObject(jsonStr);
			loginResult.setResult(jsonObj.optInt("result"));
			loginResult.setErrorCode(jsonObj.optString("errorCode"));
		} catch (Exception e) {
			e.printStackTrace();
			loginResult.setErrorCode("未知网络异常");
		}
		return loginResult;
	}

	public static LoginResultInfo getEmailCompleteResultInfo(String url) {
		LoginResultInfo loginResult = new LoginResultInfo();
		try {
			String jsonStr = NetUtil.getString(url);
			JSONObject jsonObj = new JSONObject(jsonStr);
			loginResult.setResult(jsonObj.optInt("result"));
			loginResult.setErrorCode(jsonObj.optString("errorCode"));
		} catch (Exception e) {
			e.printStackTrace();
			loginResult.setErrorCode("未知网络异常");
		}
		return loginResult;
	}

	/**
	 * Expects a top-level JSON array; a null response leaves cataList unchanged, and a reply that
	 * is not an array prints the error with nothing added.
	 */
	public static void getRssCataList(String url, List<RssCataInfo> cataList) {
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return;
		}
		try {
			JSONArray jarray = new JSONArray(jsonStr);
			parseRssCataList(cataList, jarray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns totalPage and adds one entry per channelList element. An element with isCata 1
	 * becomes an RssCataInfo; one with isCata 0 becomes a WebAppInfo when resType is 15 or an
	 * RssChannelInfo when resType is 5; any other combination yields null and is skipped. Returns
	 * 0 for a null response or a reply without channelList.
	 */
	public static int getResourceList(String url,
			List<IResourceInfo> resourceList, int resType) {
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return 0;
		}
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			int pageCount = jobj.optInt("totalPage");
			JSONArray jchannels = jobj.getJSONArray("channelList");
			for (int i = 0; i < jchannels.length(); i++) {
				JSONObject jchannel;
				try {
					// Elements that are not objects are skipped with continue, so one bad entry
					// does not lose the rest of the page.
					jchannel = jchannels.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}				
				int isCata=jchannel.optInt("isCata");
				IResourceInfo resItem = null;
				if(isCata == 0){
					if (resType == 15) {
						resItem = parseApp(jchannel);
					} else if (resType == 5) {
						resItem = parseChannel(jchannel);
					}
				}else if(isCata == 1){
					resItem = parseCata(jchannel);
				}	
				
				if (resItem != null) {
					resourceList.add(resItem);
				}
			}
			return pageCount;
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return 0;
	}

	/**
	 * Maps a catalogue node in the same way as parseRssCataList, except that the type code comes
	 * from the "resType" key, whereas parseRssCataList reads "resourceType".
	 */
	private static IResourceInfo parseCata(JSONObject jcata) {
		RssCataInfo cataInfo = new RssCataInfo();
		cataInfo.setCataId(jcata.optString("cataid"));
		cataInfo.setCataName(jcata.optString("cataName"));
		cataInfo.setInsertTime(jcata.optInt("inserttime"));
		cataInfo.setSorder(jcata.optInt("sorder"));
		cataInfo.setIntro(jcata.optString("intro"));
		cataInfo.setChildUrl(jcata.optString("childUrl"));
		int type = RssSubscriptionType.getType(jcata
				.optString("resType"));
		cataInfo.setResourceType(type);
		return cataInfo;
	}

	/**
	 * Every channel built here is tagged with resource type 5, the same code getResourceList uses
	 * to ask for channels.
	 */
	private static IResourceInfo parseChannel(JSONObject jchannel) {
		RssChannelInfo channelInfo = new RssChannelInfo();
		channelInfo.setResourceType(5);
		channelInfo.setCataName(jchannel.optString("cataName"));
		channelInfo.setChannel(jchannel.optString("channel"));
		channelInfo.setImgUrl(jchannel.optString("imgUrl"));
		channelInfo.setSorder(jchannel.optInt("sorder"));
		channelInfo.setUuid(jchannel.optString("uuid"));
		return channelInfo;
	}

	/**
	 * Public so that callers holding a parsed array can reuse it. Entries that are not objects are
	 * skipped, and every other entry is appended in array order; the type string is mapped through
	 * RssSubscriptionType.getType.
	 */
	public static void parseRssCataList(List<RssCataInfo> cataList,
			JSONArray jarray) {
		for (int i = 0; i < jarray.length(); i++) {
			JSONObject jcata;
			try {
				jcata = jarray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
				continue;
			}
			RssCataInfo cataInfo = new RssCataInfo();
			cataInfo.setCataId(jcata.optString("cataid"));
			cataInfo.setCataName(jcata.optString("cataName"));
			cataInfo.setInsertTime(jcata.optInt("inserttime"));
			cataInfo.setSorder(jcata.optInt("sorder"));
			cataInfo.setIntro(jcata.optString("intro"));
			cataInfo.setChildUrl(jcata.optString("childUrl"));
			int type = RssSubscriptionType.getType(jcata
					.optString("resourceType"));
			cataInfo.setResourceType(type);

			cataList.add(cataInfo);
		}

	}

	/**
	 * Parses the response exactly as getRssCataList does: a top-level array handed to
	 * parseRssCataList.
	 */
	public static void getAppAndRssCataList(String url,
			List<RssCataInfo> cataList) {
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return;
		}

		JSONArray jarray;
		try {
			jarray = new JSONArray(jsonStr);
			parseRssCataList(cataList, jarray);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds RssChannelInfo objects directly, with the same field mapping and type 5 as
	 * parseChannel, and returns totalPage. A missing channelList returns 0 and adds nothing.
	 */
	public static int getRssChannelList(String url,
			List<RssChannelInfo> channelList) {
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return 0;
		}

		try {
			JSONObject jobj = new JSONObject(jsonStr);
			int pageCount = jobj.optInt("totalPage");
			JSONArray jchannels = jobj.getJSONArray("channelList");
			for (int i = 0; i < jchannels.length(); i++) {
				JSONObject jchannel;
				try {
					jchannel = jchannels.getJSONObject(i);
				} catch (JSONException e) {
					e.printStackTrace();
					continue;
				}
				RssChannelInfo channelInfo = new RssChannelInfo();
				channelInfo.setResourceType(5);
				channelInfo.setCataName(jchannel.optString("cataName"));
				channelInfo.setChannel(jchannel.optString("channel"));
				channelInfo.setImgUrl(jchannel.optString("imgUrl"));
				channelInfo.setSorder(jchannel.optInt("sorder"));
				channelInfo.setUuid(jchannel.optString("uuid"));
				channelList.add(channelInfo);
			}
			return pageCount;
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return 0;

	}

	/**
	 * Returns the number of array slots counted, which includes slots that are not objects and so
	 * add nothing to channelList. For an array of three objects and one number the return is 4
	 * while three entries are added. A failure to parse the array returns 0.
	 */
	public static int getNPChannelList(String url,
			List<NPChannelInfo> channelList) {
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return 0;
		}
		int listSize = 0;
		try {
			JSONArray jArray = new JSONArray(jsonStr);
			for (int i = 0; i < jArray.length(); i++) {
				listSize++;
				JSONObject jchannel = jArray.optJSONObject(i);
				if (jchannel != null) {
					NPChannelInfo npChannelInfo = new NPChannelInfo();
					npChannelInfo.setCover(jchannel.optString("cover"));
					npChannelInfo.setDxid(jchannel.optString("dxid"));
					npChannelInfo.setInsertTime(jchannel
							.optString("inserttime"));
					npChannelInfo.setNpName(jchannel.optString("npName"));
					npChannelInfo.setPubDate(jchannel.optString("pubDate"));
					npChannelInfo.setSorder(jchannel.optInt("sorder"));
					npChannelInfo.setUrl(jchannel.optString("url"));
					channelList.add(npChannelInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listSize;
	}

	/**
	 * Same counting as getNPChannelList: listSize counts every slot, including non-object ones,
	 * and stays 0 when the text is not a JSON array.
	 */
	public static int getNPAreaIdList(String url,
			List<NPAreaInfo> areaList) {
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return 0;
		}
		int listSize = 0;
		try {
			JSONArray jArray = new JSONArray(jsonStr);
			for (int i = 0; i < jArray.length(); i++) {
				listSize++;
				JSONObject jchannel = jArray.optJSONObject(i);
				if (jchannel != null) {
					NPAreaInfo npAreaInfo = new NPAreaInfo();
					npAreaInfo.setAreaId(jchannel.optInt("areaid"));
					npAreaInfo.setAreaName(jchannel.optString("areaname"));
					areaList.add(npAreaInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listSize;
	}

	/**
	 * Reads npList before pageInfo, so when pageInfo is missing the channels are still added but
	 * the returned page object keeps its defaults. The page size is fixed at 24 rather than read
	 * from the reply.
	 */
	public static RssPageInfo getNPChannelPageList(String url,
			List<NPChannelInfo> channelList) {
		String jsonStr = NetUtil.getString(url);
		RssPageInfo pageInfo = new RssPageInfo();
		if (jsonStr == null) {
			return pageInfo;
		}
		try {
			JSONObject jObject = new JSONObject(jsonStr);
			JSONArray jArray = jObject.getJSONArray("npList");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jchannel = jArray.optJSONObject(i);
				if (jchannel != null) {
					NPChannelInfo npChannelInfo = new NPChannelInfo();
					npChannelInfo.setCover(jchannel.optString("cover"));
					npChannelInfo.setDxid(jchannel.optString("dxid"));
					npChannelInfo.setInsertTime(jchannel
							.optString("inserttime"));
					npChannelInfo.setNpName(jchannel.optString("npName"));
					npChannelInfo.setPubDate(jchannel.optString("pubDate"));
					npChannelInfo.setSorder(jchannel.optInt("sorder"));
					npChannelInfo.setUrl(jchannel.optString("url"));
					channelList.add(npChannelInfo);
				}
			}
			JSONObject jPageInfo = jObject.getJSONObject("pageInfo");
			pageInfo.setCount(jPageInfo.optInt("count"));
			pageInfo.setCpage(jPageInfo.optInt("cpage"));
			pageInfo.setTotalPage(jPageInfo.optInt("pages"));
			pageInfo.setNumPerPage(24);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pageInfo;
	}

	/**
	 * Reads pageInfo before videoList, so a reply without pageInfo throws before any video is
	 * added and returns an empty page object. Here the total page count comes from the "pages"
	 * key.
	 */
	public static RssPageInfo getVideoChannelList(String url,
			List<VideoChannelInfo> channelList) {
		RssPageInfo pageInfo = new RssPageInfo();
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return pageInfo;
		}

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);
			JSONObject jpage = jsonObject.getJSONObject("pageInfo");
			pageInfo.setCount(jpage.optInt("count"));
			pageInfo.setCpage(jpage.optInt("cpage"));
			pageInfo.setTotalPage(jpage.optInt("pages"));

			JSONArray jArray = jsonObject.getJSONArray("videoList");
			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jchannel = jArray.optJSONObject(i);
				if (jchannel != null) {
					VideoChannelInfo videoChannelInfo = new VideoChannelInfo();
					videoChannelInfo.setAuthor(jchannel.optString("author"));
					videoChannelInfo.setCover(jchannel.optString("cover"));
					videoChannelInfo.setDxid(jchannel.optString("dxid"));
					videoChannelInfo.setInserttime(jchannel
							.optString("inserttime"));
					videoChannelInfo.setKeyword(jchannel.optString("keyword"));
					videoChannelInfo.setSeriesId(jchannel.optString("seriesId"));
					videoChannelInfo.setVideoName(jchannel
							.optString("videoName"));
					channelList.add(videoChannelInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pageInfo;
	}
	

	/**
	 * Same order as getVideoChannelList: page data first, then audioList, so a missing pageInfo
	 * means no audio entries are added.
	 */
	public static RssPageInfo getAudioChannelList(String url,
			List<AudioChannelInfo> channelList) {
		RssPageInfo pageInfo = new RssPageInfo();
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return pageInfo;
		}

		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);
			JSONObject jpage = jsonObject.getJSONObject("pageInfo");
			pageInfo.setCount(jpage.optInt("count"));
			pageInfo.setCpage(jpage.optInt("cpage"));
			pageInfo.setTotalPage(jpage.optInt("pages"));
			JSONArray jArray = jsonObject.getJSONArray("audioList");

			for (int i = 0; i < jArray.length(); i++) {
				JSONObject jchannel = jArray.optJSONObject(i);
				if (jchannel != null) {
					AudioChannelInfo audioChannelInfo = new AudioChannelInfo();
					audioChannelInfo.setAuthor(jchannel.optString("author"));
					audioChannelInfo.setDxid(jchannel.optString("dxid"));
					audioChannelInfo.setInserttime(jchannel
							.optString("inserttime"));
					audioChannelInfo.setName(jchannel.optString("audioName"));
					channelList.add(audioChannelInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pageInfo;
	}

	/**
	 * Unlike the video and audio lists, the total page count here comes from "totalPage", and the
	 * items sit under channel.items. Every item is tagged with resource type 5.
	 */
	public static RssPageInfo getRssChannelItems(String url,
			List<RssChannelItemInfo> channelItems) {
		RssPageInfo pageInfo = new RssPageInfo();
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return pageInfo;
		}
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			JSONObject jpage = jobj.getJSONObject("pageInfo");
			pageInfo.setCount(jpage.optInt("count"));
			pageInfo.setCpage(jpage.optInt("cpage"));
			pageInfo.setTotalPage(jpage.optInt("totalPage"));

			JSONObject jsonchannel = jobj.getJSONObject("channel");
			JSONArray jitems = jsonchannel.getJSONArray("items");
			for (int i = 0; i < jitems.length(); i++) {
				JSONObject jitem = jitems.optJSONObject(i);
				if (jitem != null) {
					RssChannelItemInfo channelItem = new RssChannelItemInfo();
					channelItem.setResourceType(5);
					channelItem.setAdrCover(jitem.optString("adrcover"));
					channelItem.setAuthor(jitem.optString("author"));
					channelItem.setChnlUuid(jitem.optString("chnlUuid"));
					// Description and title go through HtmlUtil.html2Text and then lose their
					// leading whitespace: the pattern is anchored by replaceFirst to the first
					// match, which starts at index 0 and may be empty, so "  Title" becomes
					// "Title" and text without leading space is unchanged.
					String temp = jitem.optString("description");
					if (temp != null) {
						channelItem.setDescription(HtmlUtil.html2Text(temp)
								.replaceFirst("[\\s]*", ""));
					}
					channelItem.setId(jitem.optString("id"));
					channelItem.setInsertTime(jitem.optInt("inserttime"));
					channelItem.setIphCover(jitem.optString("iphcover"));
					channelItem.setLink(jitem.optString("link"));
					channelItem.setPubDate(jitem.optString("pubDate"));
					channelItem.setSource(jitem.optString("source"));
					channelItem.setSourceUrl(jitem.optString("sourceUrl"));
					temp = jitem.optString("title");
					if (temp != null) {
						channelItem.setTitle(HtmlUtil.html2Text(temp)
								.replaceFirst("[\\s]*", ""));
					}
					channelItems.add(channelItem);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pageInfo;

	}

	/**
	 * Returns null both for a null response and for unparsable text, so callers cannot tell the
	 * two apart. Description and title are cleaned the same way as channel items: HTML to text,
	 * then leading whitespace removed.
	 */
	public static RssNewsDetailInfo getRssNewsDetailInfo(String url) {
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return null;
		}
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			RssNewsDetailInfo newsDetail = new RssNewsDetailInfo();
			newsDetail.setAdrCover(jobj.optString("adrcover"));
			newsDetail.setArticle(jobj.optString("article"));
			newsDetail.setChnlUuid(jobj.optString("chnlUuid"));
			String temp = jobj.optString("description");
			if (temp != null) {
				newsDetail.setDescription(HtmlUtil.html2Text(temp)
						.replaceFirst("[\\s]*", ""));
			}
			newsDetail.setId(jobj.optString("id"));
			newsDetail.setInsertTime(jobj.optInt("inserttime"));
			newsDetail.setIphCover(jobj.optString("iphcover"));
			newsDetail.setLink(jobj.optString("link"));
			newsDetail.setPubDate(jobj.optString("pubDate"));
			newsDetail.setSource(jobj.optString("source"));
			newsDetail.setSourceUrl(jobj.optString("sourceUrl"));
			temp = jobj.optString("title");
			if (temp != null) {
				newsDetail.setTitle(HtmlUtil.html2Text(temp).replaceFirst(
						"[\\s]*", ""));
			}
			return newsDetail;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Fills a reduced set of detail fields, without covers, channel uuid or insert time. It
	 * returns null on a null response or a parse failure.
	 */
	public static RssNewsDetailInfo getNPDetailInfo(String url) {
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return null;
		}
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			RssNewsDetailInfo newsDetail = new RssNewsDetailInfo();
			newsDetail.setLink(jobj.optString("link"));
			newsDetail.setArticle(jobj.optString("article"));
			String temp = jobj.optString("description");
			if (temp != null) {
				newsDetail.setDescription(HtmlUtil.html2Text(temp)
						.replaceFirst("[\\s]*", ""));
			}
			newsDetail.setId(jobj.optString("id"));
			newsDetail.setLink(jobj.optString("link"));
			newsDetail.setPubDate(jobj.optString("pubDate"));
			newsDetail.setSource(jobj.optString("source"));
			newsDetail.setSourceUrl(jobj.optString("sourceUrl"));
			temp = jobj.optString("title");
			if (temp != null) {
				newsDetail.setTitle(HtmlUtil.html2Text(temp).replaceFirst(
						"[\\s]*", ""));
			}
			return newsDetail;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Returns null for a null response or unparsable text, otherwise the two cover urls and the
	 * channel uuid.
	 */
	public static RssChannelCoverInfo getChannelNewCoverInfo(String url) {
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return null;
		}
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			RssChannelCoverInfo coverInfo = new RssChannelCoverInfo();
			coverInfo.setAdrCover(jobj.optString("adrcover"));
			coverInfo.setChannelUuid(jobj.optString("chnlUuid"));
			coverInfo.setIphCover(jobj.optString("iphcover"));
			return coverInfo;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Adds exactly one BookDetailUrlInfo whenever the response is not null, even when parsing
	 * fails, in which case the entry holds only the fields set before the failure. Returns the
	 * server's error text only when flag is 0, and null otherwise.
	 */
	public static String getBookDetailUrl(String url,
			List<BookDetailUrlInfo> list) {
		BookDetailUrlInfo bookUrl = new BookDetailUrlInfo();
		String error = null;

		String jsonStr = NetUtil.getString(url);
		if (jsonStr != null) {
			try {
				JSONObject json = null;
				//兼容特殊情况下仍可以正常显示详细信息
				if (jsonStr.contains("<!-- 为IPhone提供的辨别图书详细信息页的一些功能，存在则显示相应的链接 -->")) {
					jsonStr = jsonStr.replace("<!-- 为IPhone提供的辨别图书详细信息页的一些功能，存在则显示相应的链接 -->", "");
					json = new JSONObject(jsonStr);
				}else {
					json = new JSONObject(jsonStr);
				}
				bookUrl.setGcurl(json.optString("gcurl"));

				bookUrl.setReadurl(json.optString("readurl"));
				bookUrl.setDownurl(json.optString("downurl"));
				bookUrl.setEpuburl(json.optString("epuburl"));
				bookUrl.setFirsturl(json.optString("firsturl"));
				bookUrl.setOthergcurl(json.optString("othergcurl"));
				bookUrl.setWenzhaiurl(json.optString("wenzhaiurl"));
				//评论
				bookUrl.setCommenturl(json.optString("commenturl"));
				//推荐在哪买
				bookUrl.setRecommendBuyUrl(json.optString("recommendbuy"));

				int flag = json.optInt("flag");
				if (flag == 0) {
					error = json.optString("error");
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

			list.add(bookUrl);
		}
		return error;
	}

	/**
	 * 
	 * @param url
	 * @param list
	 * @param searchResultInfo
	 * @return 去除首尾空白的返回内容，请求失败时为空串
	 */
	public static String getISBNDetailUrl(String url,
			List<BookDetailUrlInfo> list, SearchResultInfo searchResultInfo) {
		String jsonStr = NetUtil.getString(url.replace("\\", ""));
		if (jsonStr == null) {
			jsonStr = "";
		} else {
			jsonStr = jsonStr.trim();
			BookDetailUrlInfo book = new BookDetailUrlInfo();
			try {
				JSONObject json = null;
				//兼容特殊情况下仍可以正常显示详细信息
				if (jsonStr.contains("<!-- 为IPhone提供的辨别图书详细信息页的一些功能，存在则显示相应的链接 -->")) {
					// The marker-free copy is used only for parsing; the method still returns
					// jsonStr with the marker in it.
					String string = jsonStr.replace("<!-- 为IPhone提供的辨别图书详细信息页的一些功能，存在则显示相应的链接 -->", "");
					json = new JSONObject(string);
				}else {
					json = new JSONObject(jsonStr);
				}
				book.setGcurl(json.optString("gcurl"));

				book.setReadurl(json.optString("readurl"));
				book.setDownurl(json.optString("downurl"));
				book.setEpuburl(json.optString("epuburl"));
				book.setFirsturl(json.optString("firsturl"));
				book.setOthergcurl(json.optString("othergcurl"));
				book.setWenzhaiurl(json.optString("wenzhaiurl"));
				//评论
				book.setCommenturl(json.optString("commenturl"));
				//推荐在哪买
				book.setRecommendBuyUrl(json.optString("recommendbuy"));
				try {
					book.setErrorurl(json.optString("errorurl"));
				} catch (Exception e) {

				}
				// bookinfo holds a JSON array encoded as a string; its first book is copied into
				// searchResultInfo by the private overload below.
				String bookInfo = json.optString("bookinfo");
				// get book detail url
				getBookDetailUrl(bookInfo, searchResultInfo);

			} catch (JSONException e) {
				e.printStackTrace();
			}

			list.add(book);
		}
		return jsonStr;
	}

	/**
	 * Get the book detail url
	 * 
	 * @param bookInfo
	 * @param searchResultInfo
	 */
	private static void getBookDetailUrl(String bookInfo,
			SearchResultInfo searchResultInfo) {
		// Only element 0 of the array is used, and only when it is an object. Text that is not an
		// array, including "" from a missing bookinfo key, is dropped silently with no trace
		// printed.
		JSONArray jbooks = null;
		try {
			jbooks = new JSONArray(bookInfo);
			JSONObject jbook = jbooks.optJSONObject(0);
			if (jbook != null) {
				searchResultInfo.setAuthor(jbook.optString("author"));
				searchResultInfo.setCoverUrl(jbook.optString("coverurl"));
				searchResultInfo.setIntroduce(jbook.optString("introduce"));
				searchResultInfo.setPdfUrl(jbook.optString("pdfurl"));
				searchResultInfo.setReadUrl(jbook.optString("readurl"));
				searchResultInfo.setTitle(jbook.optString("title"));
				searchResultInfo.setUrl(jbook.optString("url"));
				searchResultInfo.setYear(jbook.optString("year"));
				searchResultInfo.setPublisher(jbook.optString("publisher"));
				searchResultInfo.setIsbn(jbook.optString("isbn"));
				searchResultInfo.setSsnum(jbook.optString("ssnum"));
				searchResultInfo.setDxid(jbook.optString("dxid"));
			}
		} catch (JSONException e) {

		}
	}

	/**
	 * Builds two parallel lists: group index i holds a province name and child index i holds the
	 * list of names from that province's include field. include is itself a JSON array encoded as
	 * a string and is parsed separately.
	 */
	public static void getProvince(ArrayList<String> group,
			ArrayList<List<String>> child, String url) {
		try {
			String jsonString = NetUtil.getString(url);
			if (jsonString != null) {
				JSONArray jsonArray = new JSONArray(jsonString);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					if (jsonObject != null) {
						// The province is added before include is parsed, so an include that fails
						// to parse ends the method with group one entry longer than child.
						group.add(jsonObject.optString("province"));
						String include = jsonObject.optString("include");
						JSONArray includeArray = new JSONArray(include);
						List<String> list = new ArrayList<String>();
						for (int j = 0; j < includeArray.length(); j++) {
							list.add(includeArray.optString(j));
						}
						child.add(list);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @param url
	 * @param rssCloudSubscriptions
	 * @return 服务器返回的result，请求失败时为2
	 */
	public static int getRssCloudSubscriptions(String url,
			List<RssCloudSubscriptionInfo> rssCloudSubscriptions) {
		int result = 2;
		String jsonString = NetUtil.getString(url);

		if (jsonString != null) {
			try {
				JSONObject jobj = new JSONObject(jsonString);

				result = jobj.optInt("result");
				JSONArray scribeList = jobj.getJSONArray("scribeList");
				if (scribeList != null) {
					int len = scribeList.length();
					for (int i = 0; i < len; i++) {
						JSONObject jScribe = scribeList.optJSONObject(i);
						if (jScribe != null) {
							RssCloudSubscriptionInfo cloudSub = new RssCloudSubscriptionInfo();
							cloudSub.setCataId(jScribe.optString("cataid"));
							cloudSub.setCover(jScribe.optString("cover"));
							cloudSub.setId(jScribe.optString("id"));
							cloudSub.setInsertTime(jScribe
									.optLong("inserttime"));
							cloudSub.setName(jScribe.optString("name"));
							cloudSub.setPubDate(jScribe.optString("pubdate"));
							cloudSub.setScribeType(jScribe
									.optInt("scribeType"));
							cloudSub.setUnread(jScribe.optInt("unread"));
							cloudSub.setUserId(jScribe.optString("userid"));
							cloudSub.setUuid(jScribe.optString("uuid"));
							cloudSub.setDxid(jScribe.optString("dxid"));
							rssCloudSubscriptions.add(cloudSub);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 
	 * @param url
	 * @param rssCloudFavorites
	 * @return 服务器返回的result，请求失败时为2
	 */
	public static int getCloudFavorites(String url,
			List<RssFavoriteInfo> rssCloudFavorites) {
		int result = 2;
		String jsonString = NetUtil.getString(url);

		if (jsonString != null) {
			try {
				JSONObject jobj = new JSONObject(jsonString);

				result = jobj.optInt("result");
				JSONArray scribeList = jobj.optJSONArray("scribeList");
				if (scribeList != null) {
					int len = scribeList.length();
					for (int i = 0; i < len; i++) {
						JSONObject jScribe = scribeList.optJSONObject(i);
						if (jScribe != null) {
							RssFavoriteInfo favorite = new RssFavoriteInfo();

							rssCloudFavorites.add(favorite);
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * @param url
	 * @return 服务器返回的result，请求失败时为0
	 */
	public static int visitForResult(String url) {
		String jsonStr = NetUtil.getString(url);

		int result = 0;
		if (jsonStr != null) {
			try {
				JSONObject jsonobject = new JSONObject(jsonStr);
				result = jsonobject.optInt("result");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * result is read after the list, so when opacUrl is missing getJSONArray throws first and 0 is
	 * returned even if the server sent another result.
	 */
	public static int getPersonalCenterUrl(String url,
			List<PersonalCenterInfo> list) {
		String jsonString = NetUtil.getString(url);
		int result = 0;
		if (jsonString != null) {
			try {
				JSONObject json = new JSONObject(jsonString);
				JSONArray jsonArray = json.getJSONArray("opacUrl");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					if (jsonObject != null) {
						PersonalCenterInfo pcInfo = new PersonalCenterInfo();
						pcInfo.setOpaclendurl(jsonObject
								.optString("opaclendurl"));
						pcInfo.setShowName(jsonObject.optString("showName"));
						list.add(pcInfo);
					}
				}
				result = json.optInt("result");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Same parsing as getRssChannelItems, but every item is tagged with resource type 2.
	 */
	public static RssPageInfo getNPChannelItems(String url,
			List<RssChannelItemInfo> channelItems) {
		RssPageInfo pageInfo = new RssPageInfo();
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return pageInfo;
		}
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			JSONObject jpage = jobj.getJSONObject("pageInfo");
			pageInfo.setCount(jpage.optInt("count"));
			pageInfo.setCpage(jpage.optInt("cpage"));
			pageInfo.setTotalPage(jpage.optInt("totalPage"));

			JSONObject jsonchannel = jobj.getJSONObject("channel");
			JSONArray jitems = jsonchannel.getJSONArray("items");
			for (int i = 0; i < jitems.length(); i++) {
				JSONObject jitem = jitems.optJSONObject(i);
				if (jitem != null) {
					RssChannelItemInfo channelItem = new RssChannelItemInfo();
					channelItem.setResourceType(2);
					channelItem.setAdrCover(jitem.optString("adrcover"));
					channelItem.setAuthor(jitem.optString("author"));
					channelItem.setChnlUuid(jitem.optString("chnlUuid"));
					channelItem.setSource(jitem.optString("source"));
					channelItem.setSourceUrl(jitem.optString("sourceUrl"));
					String temp = jitem.optString("description");
					if (temp != null) {
						channelItem.setDescription(HtmlUtil.html2Text(temp)
								.replaceFirst("[\\s]*", ""));
					}
					channelItem.setId(jitem.optString("id"));
					channelItem.setInsertTime(jitem.optInt("inserttime"));
					channelItem.setIphCover(jitem.optString("iphcover"));
					channelItem.setLink(jitem.optString("link"));
					channelItem.setPubDate(jitem.optString("pubDate"));
					temp = jitem.optString("title");
					if (temp != null) {
						channelItem.setTitle(HtmlUtil.html2Text(temp)
								.replaceFirst("[\\s]*", ""));
					}
					channelItems.add(channelItem);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pageInfo;

	}

	/**
	 * Returns null only for a null response. Once a response arrives the object is created before
	 * parsing, so unparsable text gives a PersonalInfoModifyResult whose msg and result are left
	 * at their defaults.
	 */
	public static PersonalInfoModifyResult getPersonInfoModifyResult(
			String submitUrl) {
		String jsonStr = NetUtil.getString(submitUrl);
		PersonalInfoModifyResult result = null;

		if (jsonStr == null) {
			result = null;
		} else {
			try {
				result = new PersonalInfoModifyResult();
				JSONObject jobj = new JSONObject(jsonStr);
				result.setMsg(jobj.optString("msg"));
				result.setResult(jobj.optInt("result"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;

	}

	/**
	 * Writes into Global's static fields instead of returning a value. On result 1 with
	 * msg.apkInfo present it sets the download url, version name and message; on any other result
	 * only updateInfo is overwritten, with errorMsg. Nothing changes for a null or unparsable
	 * response.
	 */
	public static void getUpdateVersion(String url) {
		try {
			String jsonString = NetUtil.getString(url);
			if (jsonString != null) {
				JSONObject jsonObject = new JSONObject(jsonString);
				if (jsonObject != null) {
					if (jsonObject.optInt("result") == 1) {
						JSONObject jsonMsg = jsonObject.optJSONObject("msg");
						if (jsonMsg != null) {
							JSONObject jsonApk = jsonMsg
									.optJSONObject("apkInfo");
							if (jsonApk != null) {
								Global.downloadUrl = jsonApk
										.optString("downloadurl");
								Global.verName = jsonApk.optString("version");
								Global.updateInfo = jsonApk
										.optString("message");
							}
						}
					} else {
						Global.updateInfo = jsonObject.optString("errorMsg");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 得到首页应用列表信息（包括设置具体单位或学校应用在首页的显示情况）
	 * 
	 * @param jsonString
	 * @return 应用列表，解析失败时为null
	 */
	public static List<WebAppInfo> getWebApps(String jsonString) {
		List<WebAppInfo> webApps = null;
		if (jsonString != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				int result = jsonObj.optInt("result");
				if (result == 1) {
					JSONArray jsonArray = jsonObj.optJSONArray("msg");
					if (jsonArray != null) {
						webApps = new ArrayList<WebAppInfo>();
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonApps = jsonArray.optJSONObject(i);
							if (jsonApps != null) {
								int appType = jsonApps.optInt("apptype");
								if (appType == 1) { // 常用应用
									JSONArray appList = jsonApps
											.optJSONArray("list");
									parseWebAppList(webApps, appList);
								} else if (appType == 2) { // 学校或单位的应用
									JSONArray appList = jsonApps
											.optJSONArray("applist");
									parseWebAppList(webApps, appList);
								}
							}
						}
						return webApps;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return webApps;
	}
	
	/**
	 * 获取分组的应用和用户的所有帐号
	 * @param jsonString
	 * @param webApps
	 * @param accounts
	 * @return
	 */
	public static int getWebAppsAndAccounts(String jsonString,
			List<WebAppInfo> webApps, List<AccountInfo> accounts) {
		int result = 0;
		if (jsonString != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				result = jsonObj.optInt("result");
				if (result == 1) {
					JSONArray jsonArray = jsonObj.optJSONArray("msg");
					if (jsonArray != null) {
						for (int i = 0; i < jsonArray.length(); i++) {
							JSONObject jsonApps = jsonArray.optJSONObject(i);
							if (jsonApps != null) {
								int appType = jsonApps.optInt("apptype");
								if (appType == 0) { // 登录信息
									JSONArray jsonAccounts = jsonApps
											.optJSONArray("loginList");
									parseAccountList(accounts, jsonAccounts);
								} else if (appType == 1) { // 个人最常用应用
									JSONArray appList = jsonApps
											.optJSONArray("list");
									parseWebAppList(webApps, appList);
								} else if (appType == 2) { // 学校或单位的应用
									JSONArray appList = jsonApps
											.optJSONArray("applist");
									parseWebAppList(webApps, appList);
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 解析json应用列表
	 * 
	 * @param webApps
	 * @param appList
	 * @throws JSONException
	 */
	public static void parseWebAppList(List<WebAppInfo> webApps,
			JSONArray appList) throws JSONException {
		if (appList != null) {
			for (int j = 0; j < appList.length(); j++) {
				JSONObject jsonApp = appList.optJSONObject(j);
				if (jsonApp != null) {
					WebAppInfo appInfo = parseApp(jsonApp);
					webApps.add(appInfo);
				}
			}
		}		
	}
	
	/**
	 * isWebapp is turned into a boolean by comparing with 1; the other flags are kept as ints as
	 * they arrive.
	 */
	private static WebAppInfo parseApp(JSONObject jsonApp){		
		WebAppInfo appInfo = new WebAppInfo();
		appInfo.setId(jsonApp.optString("appid"));
		appInfo.setName(jsonApp.optString("appname"));
		appInfo.setUrl(jsonApp.optString("appurl"));
		appInfo.setAvailable(jsonApp.optInt("available"));
		appInfo.setPhoneIcon(jsonApp.optString("androidphoneimage"));
		appInfo.setPhoneIconH(jsonApp.optString("androidphoneimageh"));
		appInfo.setPhoneLogo(jsonApp.optString("androidphonelogo"));
		appInfo.setPhoneLogoH(jsonApp.optString("androidphonelogoh"));
		appInfo.setNeedLogin(jsonApp.optInt("needLogin"));
		appInfo.setNeedRegist(jsonApp.optInt("needRegist"));
		appInfo.setAccountId(jsonApp.optInt("loginId"));
		appInfo.setBind(jsonApp.optInt("bind"));
		appInfo.setFocus(jsonApp.optInt("focus"));
		appInfo.setWebApp(jsonApp.optInt("isWebapp") == 1);
		appInfo.setUseClientTool(jsonApp.optInt("useClientTool"));
		
		return appInfo;
	}

	/**
	 * 解析json帐号列表
	 * 
	 * @param accounts
	 * @param loginList
	 * @throws JSONException
	 */
	public static void parseAccountList(List<AccountInfo> accounts,
			JSONArray loginList) throws JSONException {
		if (loginList != null) {
			for (int i = 0; i < loginList.length(); i++) {
				JSONObject jsonLogin = loginList.optJSONObject(i);
				if (jsonLogin != null) {
					AccountInfo accountInfo = new AccountInfo();
					accountInfo.setId(jsonLogin.optInt("loginId"));
					accountInfo.setLoginUrl(jsonLogin.optString("url"));
					accountInfo.setEncodeTimes(jsonLogin.optInt("encodeSize"));
					accountInfo.setEncodeType(jsonLogin.optString("encodeType"));
					JSONObject jsonNote = jsonLogin
							.optJSONObject("loginNote");
					if (jsonNote != null) {
						accountInfo.setNoteInfo(jsonNote.optString("info"));
						accountInfo.setNoteUsername(jsonNote
								.optString("userName"));
						accountInfo.setNotePassword(jsonNote
								.optString("passWord"));
					}
					accounts.add(accountInfo);
				}
			}
		}
	}

	/**
	 * Only on result 1 is msg copied into searchResultInfo, with bookNum stored as the ssnum and
	 * path as the pdf url. A missing msg on result 1 throws, is caught and leaves result 1.
	 */
	public static int parseQRCode(String url, SearchResultInfo searchResultInfo) {
		String jsonStr = NetUtil.getString(url);
		int result = 0;
		if (jsonStr != null) {
			try {
				JSONObject jsonObject = new JSONObject(jsonStr);
				result = jsonObject.optInt("result", 0);
				if (result == 1) {
					JSONObject json = jsonObject.getJSONObject("msg");
					searchResultInfo.setSsnum(json.optString("bookNum"));
					searchResultInfo.setAuthor(json.optString("author"));
					searchResultInfo.setTitle(json.optString("title"));
					searchResultInfo.setCoverUrl(json.optString("cover"));
					searchResultInfo.setPdfUrl(json.optString("path"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns null only for a null response. For any other reply a PageInfo is returned; it is
	 * filled and the list grows only when result is 1, and an exception during the list leaves the
	 * entries added so far.
	 */
	public static PageInfo getOpenCourseRecommendList(String url,
			List<OpenCourseRecommendInfo> recommendInfos) {
		String jsonString = NetUtil.getString(url);
		if (jsonString == null) {
			return null;
		}
		PageInfo pageInfo = new PageInfo();
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			if (jsonObject.optInt("result", 0) == 1) {
				JSONObject json = jsonObject.getJSONObject("msg");
				parsePageInfo(pageInfo, json);
				JSONArray jsonArray = json.getJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject recommendObject = jsonArray.optJSONObject(i);
					if (recommendObject != null) {
						OpenCourseRecommendInfo recommendInfo = new OpenCourseRecommendInfo();
						recommendInfo.setCollege(recommendObject
								.optString("college"));
						recommendInfo.setKeyword(recommendObject
								.optString("keyword"));
						recommendInfo.setLecturer(recommendObject
								.optString("lecturer"));
						recommendInfo.setLecturerCover(recommendObject
								.optString("lecturercover"));
						recommendInfo.setPeriod(recommendObject
								.optInt("period"));
						recommendInfo.setPosition(recommendObject
								.optString("position"));
						recommendInfo.setSearchtag(recommendObject
								.optString("searchtag"));
						recommendInfo.setSort(recommendObject
								.optString("sort"));
						recommendInfo.setSource(recommendObject
								.optString("source"));
						recommendInfo.setSummary(recommendObject
								.optString("summary"));
						recommendInfo.setVideobigcover(recommendObject
								.optString("videobigcover"));
						recommendInfo.setVideocover(recommendObject
								.optString("videocover"));
						recommendInfo.setVideoid(recommendObject
								.optInt("videoid"));
						recommendInfo.setVideoname(recommendObject
								.optString("videoname"));
						recommendInfo.setInstructors(recommendObject
								.optString("instructors"));
						recommendInfos.add(recommendInfo);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pageInfo;
	}

	/**
	 * Maps the shared msg page block: allCount to count, page to the current page, pageSize to the
	 * page size, pageCount to the total page count. Missing keys become 0.
	 */
	private static void parsePageInfo(PageInfo pageInfo, JSONObject json) {
		pageInfo.setCount(json.optInt("allCount"));
		pageInfo.setCpage(json.optInt("page"));
		pageInfo.setNumPerPage(json.optInt("pageSize"));
		pageInfo.setTotalPage(json.optInt("pageCount"));
	}

	/**
	 * Same page handling as getOpenCourseRecommendList; each list entry becomes a NamedInfo from
	 * catename and cataId.
	 */
	public static PageInfo getOpenCourseCata(String url,
			List<NamedInfo> cataInfos) {
		String jsonString = NetUtil.getString(url);
		if (jsonString == null) {
			return null;
		}
		PageInfo pageInfo = new PageInfo();
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			if (jsonObject.optInt("result", 0) == 1) {
				JSONObject json = jsonObject.getJSONObject("msg");
				parsePageInfo(pageInfo, json);
				JSONArray jsonArray = json.getJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject cataObject = jsonArray.optJSONObject(i);
					if (cataObject != null) {
						NamedInfo namedInfo = new NamedInfo();
						namedInfo.setName(cataObject.optString("catename"));
						namedInfo.setId(cataObject.optInt("cataId"));
						cataInfos.add(namedInfo);
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pageInfo;
	}
	
	/**
	 * Returns null when the response is null or parsing fails partway; in the second case any
	 * entries already added stay in the list. Result 0 returns a page object with zero total
	 * pages. Each entry is wrapped in its own one-key map under "bestLibsInfo".
	 */
	public static PageInfo getBestLibsRankInfo(String url, List<Map<String, BestLibsInfo>> list) {
		String jsonString = NetUtil.getString(url);
		if (jsonString == null) {
			return null;
		}
		
		PageInfo pageInfo = null;
		
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			int result = jsonObject.optInt("result");

			pageInfo = new PageInfo();
			if (result == 0) {
				pageInfo.setTotalPage(0);
				return pageInfo;
			}
			JSONObject jsonMsg = jsonObject.getJSONObject("msg");
			JSONArray jsonArray = jsonMsg.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.optJSONObject(i);
				if (object != null) {
					BestLibsInfo info = new BestLibsInfo();
					Map<String, BestLibsInfo> item = new HashMap<String, BestLibsInfo>();

					info.setId(object.optInt("id"));
					info.setContent(object.optString("content"));
					info.setUserName(object.optString("displayName"));
					info.setGoodSize(object.optInt("goodSize"));
					info.setImageUrl(object.optString("image"));
					info.setInsertTime(object.optLong("insertTime"));
					info.setNumber(object.optString("number"));
					info.setPhone(object.optString("phone"));
					info.setSchoolId(object.optInt("schoolId"));
					info.setSchoolName(object.optString("schoolName"));
					info.setIsCheck(object.optInt("isCheck"));
					info.setCheckMsg(object.optString("checkMsg"));
					info.setOrders(object.optString("orders"));

					item.put("bestLibsInfo", info);
					list.add(item);
				}
			}

			// Page numbers are read after the list loop, so any exception in the loop replaces the
			// whole page object with null.
			pageInfo.setCount(jsonMsg.optInt("allCount"));
			pageInfo.setCpage(jsonMsg.optInt("page"));
			pageInfo.setTotalPage(jsonMsg.optInt("pageCount"));
			pageInfo.setNumPerPage(jsonMsg.optInt("pageSize"));
			
		} catch (JSONException e) {
			e.printStackTrace();
			pageInfo = null;
		}
		
		return pageInfo;
	}
	
	/**
	 * Folds the outcome into one string: a fixed failure text when there is no response, errorMsg
	 * on result 0, "$" followed by msg on result 1, and null for other results or unparsable text.
	 * The leading '$' is the only thing that marks the success text.
	 */
	public static String addToPraise(String url) {
		String jsonString = NetUtil.getString(url);
		if (jsonString == null) {
			return "连接服务器失败";
		}
		String errorMsg = null;		 
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			int result = jsonObject.optInt("result");
			if (result == 0) {
				errorMsg = jsonObject.optString("errorMsg"); } 
			else if (result == 1) {
				errorMsg = "$"+jsonObject.optString("msg");
		    }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return errorMsg;
	}
	
	/**
	 * Builds HTML into awardsInfo and returns the award status, 2 on success. It returns 0 for a
	 * null response, result 0, a status other than 2, an empty rewards array or a parse error; a
	 * top-level result other than 0 or 1 is returned as it stands.
	 */
	public static int getAwardsInfo(String url, StringBuffer awardsInfo) {
		int result = 0;
		String jsonString = NetUtil.getString(url);
		if (jsonString == null) {
			return result;
		}
		
		String nameStart = "<font color='#af1f1f'><b>";
		String nameEnd = "</b></font><br/>";
		String userStart = "<font color='#666666'>";
		String userEnd = "</font>";
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			result = jsonObject.optInt("result");
			if (result == 0) {
				// 出错信息不显示
			} else if (result == 1) {
				jsonObject = jsonObject.getJSONObject("msg");
				result = jsonObject.optInt("status");
				if (result != 2) {
					// 出错信息不显示
					result = 0;
				} else {
					JSONArray jsonArray = jsonObject.getJSONArray("rewards");
					if (jsonArray == null || jsonArray.length() <= 0) {
						// 出错信息不显示
						result = 0;
					} else {
						// 最长的用户名和学校名长度，用于对齐
						int maxUserNameLength = 0,maxSchoolNameLength = 0;
						// First pass finds the longest school name and the longest display name
						// across every award, so that the second pass can line up the columns.
						for (int i = 0; i < jsonArray.length(); i++) {
							jsonObject = jsonArray.optJSONObject(i);
							if (jsonObject != null) {
								JSONArray userArray = jsonObject.optJSONArray("users");
								if (userArray != null) {
									for (int j = 0; j < userArray.length(); j++) {
										JSONObject userObject = userArray.optJSONObject(j);
										if (userObject != null) {
											if(userObject.optString("displayName").length()>maxUserNameLength){
												maxUserNameLength = userObject.optString("displayName").length();
											}
											if(userObject.optString("schoolName").length()>maxSchoolNameLength){
												maxSchoolNameLength = userObject.optString("schoolName").length();
											}
										}
									}
								}
							}
						}
						Log.d("dev1","schoolName : "+maxSchoolNameLength+"-----------");
						Log.d("dev1","userName : "+maxUserNameLength+"------------");
						
						// Second pass writes each award name as a bold line, then one line per
						// user. After a name, full-width spaces pad to the longest length plus 2:
						// with a longest school name of 6 characters, a 4-character name gets 6 +
						// 2 - 4 = 4 spaces. Users are joined with <br/> and awards with <p>.
						for (int i = 0; i < jsonArray.length(); i++) {
							jsonObject = jsonArray.getJSONObject(i);
							if (jsonObject != null) {
								awardsInfo.append(nameStart);
								awardsInfo.append(jsonObject.optString("name"));
								awardsInfo.append(nameEnd);
								JSONArray userArray = jsonObject.getJSONArray("users");
								if (userArray != null) {
									for (int j = 0; j < userArray.length(); j++) {
										// getJSONObject throws when an element is not an object;
										// the catch then returns 0 while awardsInfo keeps the HTML
										// written so far.
										JSONObject userObject = userArray.getJSONObject(j);
										if (userObject != null) {
											awardsInfo.append(userStart);
											String sn = userObject.optString("schoolName");
											awardsInfo.append(sn);
											if(sn.length() <= maxSchoolNameLength){
												for (int k = 0; k < maxSchoolNameLength + 2-sn.length(); k++) {
													awardsInfo.append("　");
												}
											}
											String un = userObject.optString("displayName");
											awardsInfo.append(un);
											if(un.length() <= maxUserNameLength){
												for (int k = 0; k < maxUserNameLength+2-un.length(); k++) {
													awardsInfo.append("　");
												}
											}
											awardsInfo.append(userObject.optString("phone"));
											awardsInfo.append(userEnd);
											if (j < userArray.length() - 1) {
												awardsInfo.append("<br/>");
											}
										}
									}
									if (i < jsonArray.length() - 1) {
										awardsInfo.append("<p>");
									}
								}
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = 0;
		}
		return result;
		
	}
	
	/**
	 * Parses a string the caller already has. Returns msg.allCount, or 0 for null, result 0 or a
	 * missing msg. Unlike getBestLibsRankInfo it does not copy isCheck, checkMsg or orders.
	 */
	public static int getBestLibsRankInfo2(String jsonString, List<Map<String, BestLibsInfo>> list) {
		if (jsonString == null) {
			return 0;
		}
		
		int pageCount = 0;
		
		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			int result = jsonObject.optInt("result");
			if (result == 0) {
				return pageCount;
			}
			JSONObject jsonMsg = jsonObject.getJSONObject("msg");
			pageCount = jsonMsg.optInt("allCount");
			JSONArray jsonArray = jsonMsg.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject object = jsonArray.getJSONObject(i);
				if (object != null) {
					BestLibsInfo info = new BestLibsInfo();
					Map<String, BestLibsInfo> item = new HashMap<String, BestLibsInfo>();

					info.setId(object.optInt("id"));
					info.setContent(object.optString("content"));
					info.setUserName(object.optString("displayName"));
					info.setGoodSize(object.optInt("goodSize"));
					info.setImageUrl(object.optString("image"));
					info.setInsertTime(object.optLong("insertTime"));
					info.setNumber(object.optString("number"));
					info.setPhone(object.optString("phone"));
					info.setSchoolId(object.optInt("schoolId"));
					info.setSchoolName(object.optString("schoolName"));

					item.put("bestLibsInfo", info);
					list.add(item);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return pageCount;
	}
	
	/**
	 * Fills aboutHash and returns 1 only when result is 1 and msg is an object; then it holds des,
	 * endTime, image, reward and startTime. Result 0 puts errorMsg into the map and returns 0. An
	 * empty or null response returns 0 with the map untouched.
	 */
	public static int getBestLibrariesAboutnfo(String url,
			HashMap<String, StringBuffer> aboutHash) {
		int result = 0;
		String jsonAbout = NetUtil.getString(url);
		if (com.elnoren.core.util.StringUtil.isEmpty(jsonAbout)) {
			return result;
		}
		try {
			JSONObject rootObject = new JSONObject(jsonAbout);
			int resultFlag = rootObject.optInt("result");
			if (resultFlag == 0) {
				aboutHash.put("errorMsg",
						new StringBuffer(rootObject.optString("errorMsg")));
			} else if (resultFlag == 1) {
				JSONObject msgObj = null;
				if ((msgObj = rootObject.optJSONObject("msg")) != null) {
					aboutHash.put("des", new StringBuffer(msgObj
							.optString("des")));
					aboutHash.put("endTime", new StringBuffer(msgObj
							.optString("endTime")));
					aboutHash.put("image", new StringBuffer(msgObj
							.optString("image")));
					aboutHash.put("reward", new StringBuffer(msgObj
							.optString("reward")));
					aboutHash.put("startTime", new StringBuffer(msgObj
							.optString("startTime")));
					result = 1;
				} else {
					L.e("dev2", "msg is null");
					result = 0;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = 0;
		}
		return result;
	}
	/**
	 * Same page handling as the open course lists: null only for a null response, and the page and
	 * list are filled only when result is 1.
	 */
	public static PageInfo getMicroVideoList(String url,
			List<MicroVideoInfo> videoInfos) {
		String jsonString = NetUtil.getString(url);
		if (jsonString == null) {
			return null;
		}
		PageInfo pageInfo = new PageInfo();
		try {
			JSONObject jsonObject = new JSONObject(jsonString);

			if (jsonObject.optInt("result", 0) == 1) {
				JSONObject json = jsonObject.getJSONObject("msg");
				parsePageInfo(pageInfo, json);
				JSONArray jsonArray = json.getJSONArray("list");
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject videoObject = jsonArray.optJSONObject(i);
					if (videoObject != null) {
						MicroVideoInfo videoInfo = new MicroVideoInfo();
						videoInfo.setAuthor(videoObject.optString("author"));
						videoInfo.setAuthorIntroductor(videoObject.optString("auIntroductor"));
						videoInfo.setKeyword(videoObject.optString("keyword"));
						videoInfo.setCover(videoObject.optString("cover"));
						videoInfo.setDownloadTimes(videoObject.optInt("downloadTimes"));
						videoInfo.setInserttime(videoObject.optLong("inserttime"));
						videoInfo.setIphoneAddr(videoObject.optString("iphoneAddr"));
						videoInfo.setLonger(videoObject.optString("longer"));
						videoInfo.setPath(videoObject.optString("path"));
						videoInfo.setPlaytimes(videoObject.optInt("playtimes"));
						videoInfo.setSource(videoObject.optString("source"));
						videoInfo.setSummary(videoObject.optString("summary"));
						videoInfo.setUnit(videoObject.optString("unit"));
						videoInfo.setVideoName(videoObject.optString("videoName"));
						videoInfo.setVideodxid(videoObject.optString("videodxid"));

						videoInfos.add(videoInfo);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pageInfo;
	}
	
	/**
	 * Always returns a WebViewerParams; when the text cannot be parsed, title and url keep their
	 * defaults.
	 */
	public static WebViewerParams getWebViewerParams(String jsonString) {
		WebViewerParams params = new WebViewerParams();
		
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jsonString);
			
			params.setTitle(jsonObj.optString("title"));
			params.setUrl(jsonObj.optString("url"));
		} catch (JSONException e) {		
			e.printStackTrace();
		}		
		return params;
	}
	
	/**
	 * Returns backurl, or "" when parsing fails; any exception is caught, not only JSONException.
	 */
	public static String getLoginCallbackUrlParams(String jsonString){
		String urlParam = "";
		
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jsonString);
			urlParam = jsonObj.optString("backurl");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlParam;
	}
	
	/**
	 * Returns null only when the text cannot be parsed; once it parses, a Book is created and
	 * filled. The type gets a leading dot before lookup, so "pdf" is passed as ".pdf".
	 */
	public static Book parseWebBook(String jsonString){
		Book book = null;
		
		JSONObject jsonObj;
		try {
			jsonObj = new JSONObject(jsonString);
			book = new Book();
			String bookType = jsonObj.optString("type");
			String uniqueId = jsonObj.optString("uniqueID");
			String bookUrl = jsonObj.optString("remoteUrl");
			String bookName = jsonObj.optString("bookName");
			String message = jsonObj.optString("message");
			String coverUrl = jsonObj.optString("coverUrl");
			if(bookType != null){
				book.bookType = Book.getBookType("."+bookType);
			}
			book.cover = coverUrl;
			book.title = bookName;
			book.bookProtocol = bookUrl;
			// 没有uniqueID时用地址的MD5代替
			if(TextUtils.isEmpty(uniqueId)){
				uniqueId = com.elnoren.util.Md5Util.strToMd5_32(bookUrl);
			}
			book.ssid = com.elnoren.util.Md5Util.md5L8ToInt(uniqueId);
		} catch (JSONException e) {		
			e.printStackTrace();
		}
		
		return book;
	}

}
