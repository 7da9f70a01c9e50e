/*
 * Holds what a login reply carries: the result code with its error or registration code. It also
 * holds the user's phone, email, department and name, and whether each of those four may be
 * edited.
 */
package com.gartetor.document;

/**
 * Result of a login request: 1 logged in, 2 registration needed (regCode), 0 failed (errorCode).
 * -1 until a result has been read.
 */
public class LoginResultInfo {

	private int result = -1;
	private String errorCode;
	private String regCode;
	/**
	 * phoneNumber is a long, so it keeps digits only, loses any leading zero and is 0 until set.
	 */
	private long phoneNumber;
	private String email;
	private String department;
	private String name;
	/**
	 * The four editable flags start true, so a reply that leaves one of them unset lets that field
	 * be edited.
	 */
	private boolean departmentEditable = true;
	private boolean emailEditable = true;
	private boolean nameEditable = true;
	private boolean phoneEditable = true;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public void setRegCode(String regCode) {
		this.regCode = regCode;
	}

	public void setPhoneNumber(long phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDepartmentEditable(boolean departmentEditable) {
		this.departmentEditable = departmentEditable;
	}

	public void setEmailEditable(boolean emailEditable) {
		this.emailEditable = emailEditable;
	}

	public void setNameEditable(boolean nameEditable) {
		this.nameEditable = nameEditable;
	}

	public void setPhoneEditable(boolean phoneEditable) {
		this.phoneEditable = phoneEditable;
	}
}
