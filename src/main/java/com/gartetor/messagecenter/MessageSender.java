package com.gartetor.messagecenter;

import java.io.Serializable;

/** The sender of a message, shown as the message body's title. */
public class MessageSender implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
