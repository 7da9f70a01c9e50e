/*
 * Serializable holder of one search hit: title, author, cover, introduction, year, publisher,
 * ISBN, the ssnum and dxid ids, a page URL, a read URL, a PDF URL and the matched content.
 */
package com.gartetor.document;

import java.io.Serializable;

public class SearchResultInfo implements Serializable {

	/**
	 * Fixed version stamp for Java serialization of this class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * content has only a setter, so it can be filled but not read back through this class.
	 */
	private String content;
	private String url;
	private String title;
	private String author;
	private String coverUrl;
	private String introduce;
	private String pdfUrl;
	private String readUrl;
	/**
	 * year is kept as text, so it need not be numeric and no range is checked.
	 */
	private String year;
	private String publisher;
	/**
	 * isbn is a string, which keeps leading zeros and a trailing X that a number type would lose.
	 */
	private String isbn;
	private String ssnum;
	private String dxid;

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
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

	public String getCoverUrl() {
		return coverUrl;
	}

	public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getPdfUrl() {
		return pdfUrl;
	}

	public void setPdfUrl(String pdfUrl) {
		this.pdfUrl = pdfUrl;
	}

	public String getReadUrl() {
		return readUrl;
	}

	public void setReadUrl(String readUrl) {
		this.readUrl = readUrl;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getIsbn() {
		return isbn;
	}

	public void setIsbn(String isbn) {
		this.isbn = isbn;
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
}
