package com.gartetor.document;

/**
 * An article with its body; favorite tells whether it is in the user's favourites.
 */
public class RssNewsDetailInfo extends RssChannelItemInfo {

	private String article;
	private boolean favorite;

	public String getArticle() {
		return article;
	}

	public void setArticle(String article) {
		this.article = article;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
