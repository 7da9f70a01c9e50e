package com.gartetor.scholarship;

/** Addresses of the academic-resource book detail (by dx number and its check value d). */
public class ScholarshipUrls {
	/** Followed by "dxNumber=..&d=..". */
	public static final String DETAIL_URL_PREFIX = "http://mc.m.books.example/apis/book/bookDetail.jspx?";
	/** Takes the dx number and d. */
	public static final String DETAIL_URL_FORMAT = "http://mc.m.books.example/apis/book/bookDetail.jspx?dxid=%s&d=%s";
}
