/*
 * Holds the entry URL of an OPDS catalog together with the user name and password used to sign in
 * to it, each read and written through plain accessors.
 */
package com.gartetor.document;

public class OpdsLoginInfo {

	private String mainUrl;
	private String username;
	private String password;

	public String getMainUrl() {
		return mainUrl;
	}

	public void setMainUrl(String mainUrl) {
		this.mainUrl = mainUrl;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
