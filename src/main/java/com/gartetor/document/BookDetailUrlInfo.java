/*
 * Holds the link strings that belong to one book's detail page, each kept in its own field behind
 * a setter, and most of them also behind a getter. The class is Serializable, so an instance with
 * all ten strings can go through Java serialization as one object.
 */
package com.gartetor.document;

import java.io.Serializable;

public class BookDetailUrlInfo implements Serializable {

	/**
	 * This is a fixed version stamp for Java serialization. Adding a field while keeping 1L still
	 * lets older serialized forms load, and the new field comes back null.
	 */
	private static final long serialVersionUID = 1L;

	private String gcurl;
	private String readurl;
	private String downurl;
	private String epuburl;
	private String firsturl;
	private String othergcurl;
	private String wenzhaiurl;
	private String commenturl;
	private String recommendBuyUrl;
	private String errorurl;

	public String getGcurl() {
		return gcurl;
	}

	public void setGcurl(String gcurl) {
		this.gcurl = gcurl;
	}

	public String getReadurl() {
		return readurl;
	}

	public void setReadurl(String readurl) {
		this.readurl = readurl;
	}

	public String getDownurl() {
		return downurl;
	}

	public void setDownurl(String downurl) {
		this.downurl = downurl;
	}

	public String getEpuburl() {
		return epuburl;
	}

	public void setEpuburl(String epuburl) {
		this.epuburl = epuburl;
	}

	public void setFirsturl(String firsturl) {
		this.firsturl = firsturl;
	}

	public void setOthergcurl(String othergcurl) {
		this.othergcurl = othergcurl;
	}

	public void setWenzhaiurl(String wenzhaiurl) {
		this.wenzhaiurl = wenzhaiurl;
	}

	public void setCommenturl(String commenturl) {
		this.commenturl = commenturl;
	}

	public void setRecommendBuyUrl(String recommendBuyUrl) {
		this.recommendBuyUrl = recommendBuyUrl;
	}

	public String getErrorurl() {
		return errorurl;
	}

	public void setErrorurl(String errorurl) {
		this.errorurl = errorurl;
	}
}
