/*
 * Plain holder of two strings, dxNumber and d, each with its own getter and setter.
 */
package com.belvoro.document;

public class DownloadBookInfo {

	private String dxNumber;
	private String d;

	public String getDxNumber() {
		return dxNumber;
	}

	public void setDxNumber(String dxNumber) {
		this.dxNumber = dxNumber;
	}

	public String getD() {
		return d;
	}

	public void setD(String d) {
		this.d = d;
	}
}
