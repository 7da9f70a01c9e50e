package com.gartetor.scholarship.util;

import com.gartetor.scholarship.document.BookInfo;
import com.gartetor.util.NetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The academic-resource module's portal answers mapped onto its documents. */
public class JsonParser {

	/**
	 * The hot books at url: one row {"hotBook": BookInfo} each. null when there is no answer; an
	 * unreadable answer throws.
	 */
	public static ArrayList<Map<String, Object>> getListHotBook(String url) throws JSONException {
		return getHotList(url);
	}

	/** The hot journals or newspapers at url, in the rows of getListHotBook. */
	public static ArrayList<Map<String, Object>> getChannelHotData(String url) throws JSONException {
		return getHotList(url);
	}

	private static ArrayList<Map<String, Object>> getHotList(String url) throws JSONException {
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return null;
		}
		JSONArray jlist = new JSONObject(jsonStr).getJSONArray("list");
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < jlist.length(); i++) {
			JSONObject jbook = jlist.getJSONObject(i);
			BookInfo book = new BookInfo();
			book.setTitle(jbook.optString("title"));
			book.setAuthor(jbook.optString("author"));
			book.setIsbn(jbook.optString("isbn"));
			book.setImgLink(jbook.optString("imgLink"));
			book.setSsnum(jbook.optString("ssnum"));
			book.setDxid(jbook.optString("dxid"));
			book.setHref(jbook.optString("href"));
			book.setMagid(jbook.optString("magid"));
			book.setNpid(jbook.optString("npid"));
			book.setIssn(jbook.optString("issn"));
			book.setPeriod(jbook.optString("period"));
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("hotBook", book);
			list.add(row);
		}
		return list;
	}
}
