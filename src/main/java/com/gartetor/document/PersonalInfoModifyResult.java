/*
 * Result of a personal information change: an int result code that is 0 until set, plus a message
 * string.
 */
package com.gartetor.document;

public class PersonalInfoModifyResult {

	private int result;
	private String msg;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
