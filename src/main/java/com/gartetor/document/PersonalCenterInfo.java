/*
 * Serializable pair of strings for the personal center: a lending URL, opaclendurl, and the name
 * to show, each with a getter and a setter.
 */
package com.gartetor.document;

import java.io.Serializable;

public class PersonalCenterInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String opaclendurl;
	private String showName;

	public String getOpaclendurl() {
		return opaclendurl;
	}

	public void setOpaclendurl(String opaclendurl) {
		this.opaclendurl = opaclendurl;
	}

	public String getShowName() {
		return showName;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}
}
