/*
 * Ties a channel uuid to two cover image strings, adrCover and iphCover, and only adrCover has a
 * getter.
 */
package com.gartetor.document;

public class RssChannelCoverInfo {

	private String adrCover;
	private String channelUuid;
	private String iphCover;

	public String getAdrCover() {
		return adrCover;
	}

	public void setAdrCover(String adrCover) {
		this.adrCover = adrCover;
	}

	public void setChannelUuid(String channelUuid) {
		this.channelUuid = channelUuid;
	}

	public void setIphCover(String iphCover) {
		this.iphCover = iphCover;
	}
}
