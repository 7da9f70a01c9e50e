/*
 * Holds one channel entry of a resource list: name, catalog name, image URL, uuid, URL, resource
 * type, sort order and three int flags. It is Serializable, and ClassBridge builds one from an
 * RssCollectionsInfo.
 */
package com.gartetor.document;

import java.io.Serializable;

public class RssChannelInfo implements IResourceInfo, Serializable {

	private static final long serialVersionUID = 1L;

	private int resourceType;
	private String cataName;
	private String channel;
	private String imgUrl;
	/**
	 * sorder has only a setter, and ClassBridge leaves it at 0.
	 */
	private int sorder;
	private String uuid;
	private String url;
	/**
	 * available, needLogin and useClientTool are ints rather than booleans. ClassBridge copies
	 * them unchanged from RssCollectionsInfo, and this class gives no meaning to any value.
	 */
	private int available;
	private int needLogin;
	private int useClientTool;

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public String getCataName() {
		return cataName;
	}

	public void setCataName(String cataName) {
		this.cataName = cataName;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setSorder(int sorder) {
		this.sorder = sorder;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getAvailable() {
		return available;
	}

	public void setAvailable(int available) {
		this.available = available;
	}

	public int getNeedLogin() {
		return needLogin;
	}

	public void setNeedLogin(int needLogin) {
		this.needLogin = needLogin;
	}

	public int getUseClientTool() {
		return useClientTool;
	}

	public void setUseClientTool(int useClientTool) {
		this.useClientTool = useClientTool;
	}
}
