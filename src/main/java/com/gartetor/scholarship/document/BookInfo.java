/*
 * A plain mutable holder of eleven string fields, each with a getter and a setter that store and
 * return the value unchanged without any check, so a field is null until set and null or empty
 * values pass through as they are.
 */
package com.gartetor.scholarship.document;

public class BookInfo {

	private String title;
	private String author;
	private String isbn;
	private String imgLink;
	private String ssnum;
	private String dxid;
	private String href;
	/**
	 * magid and npid are kept as text, so they can go straight into the %s of the journal and
	 * newspaper detail templates in ScholarshipWebInterfaces.
	 */
	private String magid;
	private String npid;
	private String issn;
	private String period;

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

	public String getIsbn() {
		return isbn;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
	}

	public String getImgLink() {
		return imgLink;
	}

	public void setImgLink(String imgLink) {
		this.imgLink = imgLink;
	}

	public String getSsnum() {
		return ssnum;
	}

	public void setSsnum(String ssnum) {
		this.ssnum = ssnum;
	}

	public String getDxid() {
		return dxid;
	}

	public void setDxid(String dxid) {
		this.dxid = dxid;
	}

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getMagid() {
		return magid;
	}

	public void setMagid(String magid) {
		this.magid = magid;
	}

	public String getNpid() {
		return npid;
	}

	public void setNpid(String npid) {
		this.npid = npid;
	}

	public String getIssn() {
		return issn;
	}

	public void setIssn(String issn) {
		this.issn = issn;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}
}
