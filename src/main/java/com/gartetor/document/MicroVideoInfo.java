/*
 * Holds one short video's details: name and id, author and author introduction, keyword, cover,
 * summary, source and unit, two address strings, its length, and download and play counts. Only
 * author, cover, length, name and id have getters; the other fields are set and kept.
 */
package com.gartetor.document;

public class MicroVideoInfo {

	private String author;
	private String authorIntroductor;
	private String keyword;
	private String cover;
	private int downloadTimes;
	/**
	 * inserttime is a long while the two counters are ints, and this class gives the time value no
	 * unit.
	 */
	private long inserttime;
	private String iphoneAddr;
	/**
	 * longer is a String, so the length is kept in whatever text form it is set with and is never
	 * checked as a number.
	 */
	private String longer;
	private String path;
	private int playtimes;
	private String source;
	private String summary;
	private String unit;
	private String videoName;
	private String videodxid;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setAuthorIntroductor(String authorIntroductor) {
		this.authorIntroductor = authorIntroductor;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDownloadTimes(int downloadTimes) {
		this.downloadTimes = downloadTimes;
	}

	public void setInserttime(long inserttime) {
		this.inserttime = inserttime;
	}

	public void setIphoneAddr(String iphoneAddr) {
		this.iphoneAddr = iphoneAddr;
	}

	public String getLonger() {
		return longer;
	}

	public void setLonger(String longer) {
		this.longer = longer;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setPlaytimes(int playtimes) {
		this.playtimes = playtimes;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getVideodxid() {
		return videodxid;
	}

	public void setVideodxid(String videodxid) {
		this.videodxid = videodxid;
	}
}
