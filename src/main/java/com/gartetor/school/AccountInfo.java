package com.gartetor.school;

public class AccountInfo {

	private int id;
	private String loginUrl;
	private int encodeTimes;
	private String encodeType;
	private String noteInfo;
	private String noteUsername;
	private String notePassword;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLoginUrl() {
		return loginUrl;
	}

	public void setLoginUrl(String loginUrl) {
		this.loginUrl = loginUrl;
	}

	public int getEncodeTimes() {
		return encodeTimes;
	}

	public void setEncodeTimes(int encodeTimes) {
		this.encodeTimes = encodeTimes;
	}

	public String getEncodeType() {
		return encodeType;
	}

	public void setEncodeType(String encodeType) {
		this.encodeType = encodeType;
	}

	public String getNoteInfo() {
		return noteInfo;
	}

	public void setNoteInfo(String noteInfo) {
		this.noteInfo = noteInfo;
	}

	public String getNoteUsername() {
		return noteUsername;
	}

	public void setNoteUsername(String noteUsername) {
		this.noteUsername = noteUsername;
	}

	public String getNotePassword() {
		return notePassword;
	}

	public void setNotePassword(String notePassword) {
		this.notePassword = notePassword;
	}
}
