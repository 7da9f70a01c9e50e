package com.gartetor.document;

/** An article kept in the offline article cache of a channel. */
public class RssSiteInfo extends RssChannelItemInfo {

	private String article;

	public String getArticle() {
		return article;
	}

	public void setArticle(String article) {
		this.article = article;
	}
}
