/*
 * Holds one record's fields as plain values, without checks or conversions. Each setter stores
 * what it is given. Only id, content, userName, goodSize and schoolName can be read back through
 * this class.
 */
package com.gartetor.document;

public class BestLibsInfo {

	private int id;
	private String content;
	private String userName;
	private int goodSize;
	private String imageUrl;
	private long insertTime;
	private String number;
	private String phone;
	private int schoolId;
	private String schoolName;
	private int isCheck;
	private String checkMsg;
	private String orders;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public int getGoodSize() {
		return goodSize;
	}

	public void setGoodSize(int goodSize) {
		this.goodSize = goodSize;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setInsertTime(long insertTime) {
		this.insertTime = insertTime;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setSchoolId(int schoolId) {
		this.schoolId = schoolId;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}

	public void setCheckMsg(String checkMsg) {
		this.checkMsg = checkMsg;
	}

	public void setOrders(String orders) {
		this.orders = orders;
	}
}
