/*
 * Base bean for a channel article, holding thirteen fields from id to insertTime; RssFavoriteInfo,
 * RssNewsDetailInfo and RssSiteInfo extend it. It is Parcelable: writeToParcel writes the fields
 * in a fixed order, and the Parcel constructor reads them back in that same order. CREATOR is the
 * entry point Android uses to rebuild instances. ClassBridge copies these same thirteen fields
 * between the subclasses.
 */
package com.gartetor.document;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article of a channel: rss (resource type 5) or newspaper (2).
 */
public class RssChannelItemInfo implements Parcelable {

	private String id;
	private int resourceType;
	private String title;
	private String author;
	private String description;
	private String link;
	private String pubDate;
	private String source;
	private String sourceUrl;
	private String chnlUuid;
	private String adrCover;
	private String iphCover;
	/**
	 * insertTime is an int, written with writeInt and read with readInt, and ClassBridge copies it
	 * unchanged.
	 */
	private int insertTime;

	public RssChannelItemInfo() {
	}

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. A Parcel carries no field
	 * names, so adding, removing or reordering a field must change both methods the same way, or
	 * later values land in the wrong fields.
	 */
	protected RssChannelItemInfo(Parcel in) {
		id = in.readString();
		resourceType = in.readInt();
		title = in.readString();
		author = in.readString();
		description = in.readString();
		link = in.readString();
		pubDate = in.readString();
		source = in.readString();
		sourceUrl = in.readString();
		chnlUuid = in.readString();
		adrCover = in.readString();
		iphCover = in.readString();
		insertTime = in.readInt();
	}

	/**
	 * Writes only the thirteen base fields. The subclasses add fields such as article without
	 * overriding this method, so those fields are not written, and CREATOR rebuilds a plain
	 * RssChannelItemInfo.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeInt(resourceType);
		dest.writeString(title);
		dest.writeString(author);
		dest.writeString(description);
		dest.writeString(link);
		dest.writeString(pubDate);
		dest.writeString(source);
		dest.writeString(sourceUrl);
		dest.writeString(chnlUuid);
		dest.writeString(adrCover);
		dest.writeString(iphCover);
		dest.writeInt(insertTime);
	}

	/**
	 * Returns 0, as none of the written values is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Android looks up this public static CREATOR field to unparcel the type. newArray returns an
	 * array of the given size filled with nulls.
	 */
	public static final Parcelable.Creator<RssChannelItemInfo> CREATOR = new Parcelable.Creator<RssChannelItemInfo>() {
		@Override
		public RssChannelItemInfo createFromParcel(Parcel in) {
			return new RssChannelItemInfo(in);
		}

		@Override
		public RssChannelItemInfo[] newArray(int size) {
			return new RssChannelItemInfo[size];
		}
	};

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPubDate() {
		return pubDate;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSourceUrl() {
		return sourceUrl;
	}

	public void setSourceUrl(String sourceUrl) {
		this.sourceUrl = sourceUrl;
	}

	public String getChnlUuid() {
		return chnlUuid;
	}

	public void setChnlUuid(String chnlUuid) {
		this.chnlUuid = chnlUuid;
	}

	public String getAdrCover() {
		return adrCover;
	}

	public void setAdrCover(String adrCover) {
		this.adrCover = adrCover;
	}

	public String getIphCover() {
		return iphCover;
	}

	public void setIphCover(String iphCover) {
		this.iphCover = iphCover;
	}

	public int getInsertTime() {
		return insertTime;
	}

	public void setInsertTime(int insertTime) {
		this.insertTime = insertTime;
	}
}
