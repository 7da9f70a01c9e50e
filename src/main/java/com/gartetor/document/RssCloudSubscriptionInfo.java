/*
 * Holds one subscription kept in the cloud: id, catalog id, uuid, dxid, name, cover, publication
 * date, insert time, subscription type, unread count and owner user id. Only uuid, name and cover
 * can be read back; the rest are set only.
 */
package com.gartetor.document;

public class RssCloudSubscriptionInfo {

	private String id;
	private String cataId;
	private String uuid;
	private String dxid;
	private String name;
	private String cover;
	private String pubDate;
	private long insertTime;
	private int scribeType;
	/**
	 * unread is an int count that is 0 until set.
	 */
	private int unread;
	private String userId;

	public void setId(String id) {
		this.id = id;
	}

	public void setCataId(String cataId) {
		this.cataId = cataId;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setDxid(String dxid) {
		this.dxid = dxid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setPubDate(String pubDate) {
		this.pubDate = pubDate;
	}

	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}

	public void setScribeType(int scribeType) {
		this.scribeType = scribeType;
	}

	public void setUnread(int unread) {
		this.unread = unread;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
