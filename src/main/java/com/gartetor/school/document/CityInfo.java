/*
 * Holds a city's id, name, level, parentId, pinyin and simPin, set one by one; it has setters
 * only, so nothing here reads them back.
 */
package com.gartetor.school.document;

public class CityInfo {

	private int id;
	private String name;
	private int level;
	private int parentId;
	private String pinyin;
	private String simPin;

	public void setId(int id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setSimPin(String simPin) {
		this.simPin = simPin;
	}
}
