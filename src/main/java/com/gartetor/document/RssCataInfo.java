/*
 * Holds one catalog entry: id, name, intro, child URL, resource type, sort order and insert time.
 */
package com.gartetor.document;

public class RssCataInfo implements IResourceInfo {

	private String cataId;
	private String cataName;
	private int insertTime;
	private int sorder;
	private String intro;
	private String childUrl;
	/**
	 * resourceType is an int code. A server type string can be mapped to it with
	 * RssSubscriptionType.getType, which gives -1 for null or unknown text.
	 */
	private int resourceType;

	public String getCataId() {
		return cataId;
	}

	public void setCataId(String cataId) {
		this.cataId = cataId;
	}

	public String getCataName() {
		return cataName;
	}

	public void setCataName(String cataName) {
		this.cataName = cataName;
	}

	public void setInsertTime(int insertTime) {
		this.insertTime = insertTime;
	}

	public void setSorder(int sorder) {
		this.sorder = sorder;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getChildUrl() {
		return childUrl;
	}

	public void setChildUrl(String childUrl) {
		this.childUrl = childUrl;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}
}
