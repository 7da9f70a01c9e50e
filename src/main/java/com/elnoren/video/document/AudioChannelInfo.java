/*
 * An audio's identity, handed to AudioPlayerActivity3 as the Serializable extra "audioInfo"; that
 * screen shows name as its title and puts dxid into WebInterfaces.AUDIO_INFO_URL to fetch the
 * tracks.
 */
package com.elnoren.video.document;

import java.io.Serializable;

public class AudioChannelInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dxid;
	private String name;
	private String author;
	private String inserttime;

	public String getDxid() {
		return dxid;
	}

	public void setDxid(String dxid) {
		this.dxid = dxid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setInserttime(String inserttime) {
		this.inserttime = inserttime;
	}
}
