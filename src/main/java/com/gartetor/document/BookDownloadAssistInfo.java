package com.gartetor.document;

/** A book of the academic-resource channel put on the shelf: its dxNumber and the shelf's ssid. */
public class BookDownloadAssistInfo {

	private String dxNumber;
	private String ssid;
	private String d;
	private int schoolId;

	public String getDxNumber() {
		return dxNumber;
	}

	public void setDxNumber(String dxNumber) {
		this.dxNumber = dxNumber;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}

	public int getSchoolId() {
		return schoolId;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}
}
