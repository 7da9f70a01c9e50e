package com.elnoren.pathserver;

import com.elnoren.http.HttpAsyncClientProvider;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Asks the path server where the file of a book protocol ("book://...") is. The request runs on
 * the worker of the HTTP client it is given (a client of its own when none is set) and its answer
 * goes to an AsynPathRequestHelper.
 */
public class AsynPathRequest {

	/** The path server; protocol, user and uniqueid are added as parameters. */
	public static String PATH_SERVER_URL = "http://path.books.example/pathserver/bookpath.jsp";

	private String userName;
	private String uniqueId;
	private HttpAsyncClientProvider client;

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public void setClient(HttpAsyncClientProvider client) {
		this.client = client;
	}

	void request(final String protocol, final AsynPathRequestHelper helper) {
		if (client == null) {
			client = new HttpAsyncClientProvider();
		}
		String url;
		try {
			url = PATH_SERVER_URL + "?protocol=" + encode(protocol) + "&user=" + encode(userName) + "&uniqueid="
					+ encode(uniqueId);
		} catch (UnsupportedEncodingException e) {
			helper.onAnswer(protocol, null);
			return;
		}
		client.get(url, new HttpAsyncClientProvider.ResponseListener() {
			@Override
			public void onResponse(String body) {
				helper.onAnswer(protocol, body == null ? null : parse(body));
			}
		});
	}

	private static String encode(String s) throws UnsupportedEncodingException {
		return s == null ? "" : URLEncoder.encode(s, "UTF-8");
	}

	/** The answer's JSON; an unreadable answer gives errorCode ERROR_RESPONSE. */
	static PathResponse parse(String body) {
		PathResponse r = new PathResponse();
		try {
			JSONObject json = new JSONObject(body);
			r.setErrorCode(json.optInt("errorCode", 0));
			r.setMessage(json.optString("message", null));
			r.setSSId(json.optString("ssid", null));
			r.setBookName(json.optString("bookName", null));
			r.setAuthor(json.optString("author", null));
			r.setPublisher(json.optString("publisher", null));
			r.setPublishDate(json.optString("publishDate", null));
			r.setPages(json.optInt("pages", 0));
			r.setMediaType(json.optString("mediaType", null));
			r.setPdzUrl(json.optString("pdzUrl", null));
		} catch (JSONException e) {
			r.setErrorCode(AsynPathRequestHelper.ERROR_RESPONSE);
		}
		return r;
	}
}
