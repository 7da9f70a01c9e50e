/*
 * Carries one school as SqliteSchoolsDao stores it: id, name, logo, the OPAC address with its
 * domain, area and city ids, two spellings and three login notes. The constructor takes every
 * field except simPin, which has to be set through setSimPin, as SqliteSchoolsDao.get does.
 * LoginHelper uses getId for the login request and getAreaId to find the area.
 */
package com.gartetor.school.document;

import java.io.Serializable;

/**
 * A school. domain is the host[:port] of the OPAC url, URL-encoded.
 */
public class SchoolInfo implements Serializable {

	/**
	 * Kept at 1 so serialized forms stay readable across compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String name;
	private String logo;
	private String opacUrl;
	private String domain;
	/**
	 * Matches an AreaInfo id; LoginService looks the area up by this value.
	 */
	private int areaId;
	private int cityId;
	private String pinyin;
	/**
	 * The constructor does not set this; it stays null until setSimPin runs.
	 */
	private String simPin;
	private String loginNote;
	private String usernameNote;
	private String passwordNote;

	/**
	 * Leaves the ids at 0 and the strings null.
	 */
	public SchoolInfo() {
	}

	/**
	 * Several String arguments sit next to each other, so their order must follow this parameter
	 * list.
	 */
	public SchoolInfo(int id, String name, String logo, String opacUrl,
			String domain, int areaId, int cityId, String pinyin,
			String loginNote, String usernameNote, String passwordNote) {
		this.id = id;
		this.name = name;
		this.logo = logo;
		this.opacUrl = opacUrl;
		this.domain = domain;
		this.areaId = areaId;
		this.cityId = cityId;
		this.pinyin = pinyin;
		this.loginNote = loginNote;
		this.usernameNote = usernameNote;
		this.passwordNote = passwordNote;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getOpacUrl() {
		return opacUrl;
	}

	public void setOpacUrl(String opacUrl) {
		this.opacUrl = opacUrl;
	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public int getAreaId() {
		return areaId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getSimPin() {
		return simPin;
	}

	public void setSimPin(String simPin) {
		this.simPin = simPin;
	}

	public String getLoginNote() {
		return loginNote;
	}

	public void setLoginNote(String loginNote) {
		this.loginNote = loginNote;
	}

	public String getUsernameNote() {
		return usernameNote;
	}

	public void setUsernameNote(String usernameNote) {
		this.usernameNote = usernameNote;
	}

	public String getPasswordNote() {
		return passwordNote;
	}

	public void setPasswordNote(String passwordNote) {
		this.passwordNote = passwordNote;
	}
}
