package com.gartetor.document;

/** Conversions between the article beans. */
public class ClassBridge {

	public static RssNewsDetailInfo RssFavoriteInfo2RssNewsDetailInfo(RssFavoriteInfo favoriteInfo) {
		RssNewsDetailInfo newsDetail = copy(favoriteInfo, new RssNewsDetailInfo());
		newsDetail.setArticle(favoriteInfo.getArticle());
		return newsDetail;
	}

	/** null gives null. */
	public static RssNewsDetailInfo RssSiteInfo2RssNewsDetailInfo(RssSiteInfo siteInfo) {
		if (siteInfo == null) {
			return null;
		}
		RssNewsDetailInfo newsDetail = copy(siteInfo, new RssNewsDetailInfo());
		newsDetail.setArticle(siteInfo.getArticle());
		return newsDetail;
	}

	public static RssSiteInfo RssNewsDetailInfo2RssSiteInfo(RssNewsDetailInfo newsDetail) {
		RssSiteInfo siteInfo = copy(newsDetail, new RssSiteInfo());
		siteInfo.setArticle(newsDetail.getArticle());
		return siteInfo;
	}

	public static RssFavoriteInfo RssNewsDetailInfo2RssFavoriteInfo(RssNewsDetailInfo newsDetail) {
		RssFavoriteInfo favoriteInfo = copy(newsDetail, new RssFavoriteInfo());
		favoriteInfo.setArticle(newsDetail.getArticle());
		return favoriteInfo;
	}

	private static <T extends RssChannelItemInfo> T copy(RssChannelItemInfo from, T to) {
		to.setId(from.getId());
		to.setResourceType(from.getResourceType());
		to.setTitle(from.getTitle());
		to.setAuthor(from.getAuthor());
		to.setDescription(from.getDescription());
		to.setLink(from.getLink());
		to.setPubDate(from.getPubDate());
		to.setSource(from.getSource());
		to.setSourceUrl(from.getSourceUrl());
		to.setChnlUuid(from.getChnlUuid());
		to.setAdrCover(from.getAdrCover());
		to.setIphCover(from.getIphCover());
		to.setInsertTime(from.getInsertTime());
		return to;
	}
}
