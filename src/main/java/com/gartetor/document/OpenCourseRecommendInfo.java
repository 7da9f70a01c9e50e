/*
 * Holds one recommended open course video: its name, id, two covers, summary, keyword and search
 * tag. It also holds the college, lecturer, lecturer cover, instructors, position, sort and
 * source. Every field has both a getter and a setter, so the object is a plain carrier filled one
 * field at a time.
 */
package com.gartetor.document;

public class OpenCourseRecommendInfo {

	private String college;
	private String keyword;
	private String lecturer;
	private String lecturerCover;
	/**
	 * period is an int that is 0 until set, and the class places no range on it.
	 */
	private int period;
	private String position;
	private String searchtag;
	private String sort;
	private String source;
	private String summary;
	/**
	 * Two cover strings are kept, videobigcover and videocover, and each is set on its own, so
	 * setting one leaves the other unchanged.
	 */
	private String videobigcover;
	private String videocover;
	/**
	 * videoid is an int, so 0 is both the default and a possible id, and an unset id cannot be
	 * told from 0 by its value alone.
	 */
	private int videoid;
	private String videoname;
	/**
	 * instructors is a single string kept apart from lecturer, and this class neither splits nor
	 * joins the two.
	 */
	private String instructors;

	public String getCollege() {
		return college;
	}

	public void setCollege(String college) {
		this.college = college;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getLecturer() {
		return lecturer;
	}

	public void setLecturer(String lecturer) {
		this.lecturer = lecturer;
	}

	public String getLecturerCover() {
		return lecturerCover;
	}

	public void setLecturerCover(String lecturerCover) {
		this.lecturerCover = lecturerCover;
	}

	public int getPeriod() {
		return period;
	}

	public void setPeriod(int period) {
		this.period = period;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getSearchtag() {
		return searchtag;
	}

	public void setSearchtag(String searchtag) {
		this.searchtag = searchtag;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getVideobigcover() {
		return videobigcover;
	}

	public void setVideobigcover(String videobigcover) {
		this.videobigcover = videobigcover;
	}

	public String getVideocover() {
		return videocover;
	}

	public void setVideocover(String videocover) {
		this.videocover = videocover;
	}

	public int getVideoid() {
		return videoid;
	}

	public void setVideoid(int videoid) {
		this.videoid = videoid;
	}

	public String getVideoname() {
		return videoname;
	}

	public void setVideoname(String videoname) {
		this.videoname = videoname;
	}

	public String getInstructors() {
		return instructors;
	}

	public void setInstructors(String instructors) {
		this.instructors = instructors;
	}
}
