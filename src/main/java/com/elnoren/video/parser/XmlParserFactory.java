package com.elnoren.video.parser;

import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

import android.util.Xml;

import com.elnoren.video.document.VideoSeriesInfo;
import com.gartetor.util.L;
import com.gartetor.util.NetUtil;

/**
 * Fetches a video list XML from the portal and reads it. The list is
 * {@code <videos><video><serid/><title/><cover/></video>...</videos>}.
 */
public class XmlParserFactory {
	private static final String TAG = XmlParserFactory.class.getSimpleName();

	private String xml;
	/** -1 nothing requested, 0 fetched, 1 download failed, 2 empty answer. */
	private int response = -1;

	public void getRequestFile(String url) {
		xml = NetUtil.getString(url);
		if (xml == null) {
			response = 1;
		} else if (xml.length() == 0) {
			response = 2;
		} else {
			response = 0;
		}
	}

	public int getResponse() {
		return response;
	}

	/** The video series of the fetched list, or null when it cannot be read. */
	public ArrayList<VideoSeriesInfo> parseCategoryVideoXML() {
		ArrayList<VideoSeriesInfo> list = new ArrayList<VideoSeriesInfo>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			VideoSeriesInfo info = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser
					.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				String tag = parser.getName();
				if ("video".equals(tag)) {
					info = new VideoSeriesInfo();
					list.add(info);
				} else if (info != null && "serid".equals(tag)) {
					info.setSerid(parser.nextText());
				} else if (info != null && "title".equals(tag)) {
					info.setTitle(parser.nextText());
				} else if (info != null && "cover".equals(tag)) {
					info.setCover(parser.nextText());
				}
			}
		} catch (Exception e) {
			L.e(TAG, "video list: " + e);
			return null;
		}
		return list;
	}
}
