package com.gartetor.messagecenter;

import java.io.Serializable;

/** One message of the message center: its id and who sent it. Travels as the extra "msg". */
public class MessageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private MessageSender sender;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public MessageSender getSender() {
		return sender;
	}

	public void setSender(MessageSender sender) {
		this.sender = sender;
	}
}
