/*
 * Carries one area: id, logo, name, a main domain, and bookDomain, engDomain, jourDomain,
 * npDomain, qwDomain and wapDomain. It is Serializable with a fixed version id. SqliteAreaDao
 * keeps each field in its own column and rebuilds the object with the ten-argument constructor.
 */
package com.gartetor.school.document;

import java.io.Serializable;

public class AreaInfo implements Serializable {

	/**
	 * Kept fixed so serialized forms stay readable across compatible changes; changing it makes
	 * every older serialized form unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String logo;
	private String name;
	private String domain;
	private String bookDomain;
	private String engDomain;
	private String jourDomain;
	private String npDomain;
	private String qwDomain;
	private String wapDomain;

	/**
	 * Leaves id at 0 and every string null until the setters run.
	 */
	public AreaInfo() {
	}

	/**
	 * All arguments after id are Strings, so swapping two domains still compiles; keep the order
	 * of the fields.
	 */
	public AreaInfo(int id, String logo, String name, String domain,
			String bookDomain, String engDomain, String jourDomain,
			String npDomain, String qwDomain, String wapDomain) {
		this.id = id;
		this.logo = logo;
		this.name = name;
		this.domain = domain;
		this.bookDomain = bookDomain;
		this.engDomain = engDomain;
		this.jourDomain = jourDomain;
		this.npDomain = npDomain;
		this.qwDomain = qwDomain;
		this.wapDomain = wapDomain;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getBookDomain() {
		return bookDomain;
	}

	public void setBookDomain(String bookDomain) {
		this.bookDomain = bookDomain;
	}

	public String getEngDomain() {
		return engDomain;
	}

	public void setEngDomain(String engDomain) {
		this.engDomain = engDomain;
	}

	public String getJourDomain() {
		return jourDomain;
	}

	public void setJourDomain(String jourDomain) {
		this.jourDomain = jourDomain;
	}

	public String getNpDomain() {
		return npDomain;
	}

	public void setNpDomain(String npDomain) {
		this.npDomain = npDomain;
	}

	public String getQwDomain() {
		return qwDomain;
	}

	public void setQwDomain(String qwDomain) {
		this.qwDomain = qwDomain;
	}

	public String getWapDomain() {
		return wapDomain;
	}

	public void setWapDomain(String wapDomain) {
		this.wapDomain = wapDomain;
	}
}
