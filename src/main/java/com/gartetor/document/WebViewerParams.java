/*
 * Serializable set of values for opening a web view: a title, a URL, an HTML string and an int
 * toolbar type, each with a getter and a setter.
 */
package com.gartetor.document;

import java.io.Serializable;

public class WebViewerParams implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String url;
	/**
	 * Both url and html can be set, and this class does not choose between them when both are
	 * present.
	 */
	private String html;
	private int toolbarType;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public int getToolbarType() {
		return toolbarType;
	}

	public void setToolbarType(int toolbarType) {
		this.toolbarType = toolbarType;
	}
}
