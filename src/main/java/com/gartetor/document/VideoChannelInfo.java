/*
 * Holds one video channel entry: author, cover, dxid, insert time, keyword, series id and video
 * name. All are strings set through setters, and none has a getter here.
 */
package com.gartetor.document;

public class VideoChannelInfo {

	private String author;
	private String cover;
	private String dxid;
	private String inserttime;
	private String keyword;
	private String seriesId;
	private String videoName;

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDxid(String dxid) {
		this.dxid = dxid;
	}

	public void setInserttime(String inserttime) {
		this.inserttime = inserttime;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setSeriesId(String seriesId) {
		this.seriesId = seriesId;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
}
