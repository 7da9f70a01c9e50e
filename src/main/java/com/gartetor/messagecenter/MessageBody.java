package com.gartetor.messagecenter;

/**
 * The body of a message: its type (8: html, 7: a url) and its content, the JSON the message
 * endpoint gave, whose "content" is the html or the url.
 */
public class MessageBody {
	private int id;
	private int type;
	private String content;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
