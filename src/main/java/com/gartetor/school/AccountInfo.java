/*
 * Stores a login's settings as its callers set them: id, loginUrl, encodeTimes, encodeType and
 * three note strings. The class has setters only, so nothing in it reads the values back.
 */
package com.gartetor.school;

public class AccountInfo {

	private int id;
	private String loginUrl;
	private int encodeTimes;
	private String encodeType;
	private String noteInfo;
	private String noteUsername;
	private String notePassword;

	public void setId(int id) {
		this.id = id;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	public void setEncodeTimes(int encodeTimes) {
		this.encodeTimes = encodeTimes;
	}

	public void setEncodeType(String encodeType) {
		this.encodeType = encodeType;
	}

	public void setNoteInfo(String noteInfo) {
		this.noteInfo = noteInfo;
	}

	public void setNoteUsername(String noteUsername) {
		this.noteUsername = noteUsername;
	}

	public void setNotePassword(String notePassword) {
		this.notePassword = notePassword;
	}
}
