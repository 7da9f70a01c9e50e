package com.gartetor.document;

public class PersonalCenterInfo {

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
