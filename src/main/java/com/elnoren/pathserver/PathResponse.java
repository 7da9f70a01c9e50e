/*
 * Carries one path server answer from AsynPathRequest.parse through AsynPathRequestHelper to
 * PathRequestActivity, which puts it into an Intent extra, as Serializable allows. With a non-zero
 * errorCode it goes to onException and the toast, which prefers message when set. With 0 the
 * reader gets pdzUrl as bookPath, SSId as bookId and bookName as bookTitle.
 */
package com.elnoren.pathserver;

import java.io.Serializable;

/** The path server's answer for a book protocol: the book and where its file is; errorCode 0 when found. */
public class PathResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * AsynPathRequestHelper.ERROR_RESPONSE when parse failed; otherwise the server's code,
	 * defaulting to 0 when the JSON lacks it.
	 */
	private int errorCode;
	private String message;
	/**
	 * Kept as text; PathRequestActivity turns it into the reader's int bookId with
	 * StringUtil.parseInt.
	 */
	private String SSId;
	private String bookName;
	private String author;
	private String publisher;
	private String publishDate;
	private int pages;
	private String mediaType;
	private String pdzUrl;

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getSSId() {
		return SSId;
	}

	public void setSSId(String sSId) {
		SSId = sSId;
	}

	public String getBookName() {
		return bookName;
	}

	public void setBookName(String bookName) {
		this.bookName = bookName;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPublisher() {
		return publisher;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public int getPages() {
		return pages;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public String getMediaType() {
		return mediaType;
	}

	public void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public String getPdzUrl() {
		return pdzUrl;
	}

	public void setPdzUrl(String pdzUrl) {
		this.pdzUrl = pdzUrl;
	}
}
