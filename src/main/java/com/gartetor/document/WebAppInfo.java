/*
 * Holds one web app entry of a resource list: id, name, URL, four phone icon and logo strings, and
 * int flags for availability, login, registration, account, binding, focus and client tool use. It
 * also holds a webApp boolean.
 */
package com.gartetor.document;

public class WebAppInfo implements IResourceInfo {

	private String id;
	private String name;
	private String url;
	private int available;
	private String phoneIcon;
	/**
	 * phoneIconH and phoneLogoH are set apart from phoneIcon and phoneLogo, so setting one string
	 * of a pair leaves the other unchanged.
	 */
	private String phoneIconH;
	private String phoneLogo;
	private String phoneLogoH;
	private int needLogin;
	private int needRegist;
	/**
	 * accountId is an int that is 0 until set.
	 */
	private int accountId;
	private int bind;
	private int focus;
	/**
	 * webApp is the only boolean. The other flags are ints, so code reading them compares numbers
	 * rather than true or false.
	 */
	private boolean webApp;
	private int useClientTool;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getAvailable() {
		return available;
	}

	public void setAvailable(int available) {
		this.available = available;
	}

	public void setPhoneIcon(String phoneIcon) {
		this.phoneIcon = phoneIcon;
	}

	public void setPhoneIconH(String phoneIconH) {
		this.phoneIconH = phoneIconH;
	}

	public void setPhoneLogo(String phoneLogo) {
		this.phoneLogo = phoneLogo;
	}

	public void setPhoneLogoH(String phoneLogoH) {
		this.phoneLogoH = phoneLogoH;
	}

	public int getNeedLogin() {
		return needLogin;
	}

	public void setNeedLogin(int needLogin) {
		this.needLogin = needLogin;
	}

	public void setNeedRegist(int needRegist) {
		this.needRegist = needRegist;
	}

	public void setAccountId(int accountId) {
		this.accountId = accountId;
	}

	public void setBind(int bind) {
		this.bind = bind;
	}

	public void setFocus(int focus) {
		this.focus = focus;
	}

	public void setWebApp(boolean webApp) {
		this.webApp = webApp;
	}

	public int getUseClientTool() {
		return useClientTool;
	}

	public void setUseClientTool(int useClientTool) {
		this.useClientTool = useClientTool;
	}
}
