package com.gartetor.document;

/** An article in the user's favourites; favoriteTime orders them, newest first. */
public class RssFavoriteInfo extends RssChannelItemInfo {

	private String article;
	private long favoriteTime;

	public String getArticle() {
		return article;
	}

	public void setArticle(String article) {
		this.article = article;
	}

	public long getFavoriteTime() {
		return favoriteTime;
	}

	public void setFavoriteTime(long favoriteTime) {
		this.favoriteTime = favoriteTime;
	}
}
