/*
 * Carries one newspaper between screens. It is Serializable so it fits in the "npCategoryInfo"
 * extra, which NewspaperOneCategoryInfoActivity reads for its title (npname) and its detail URL
 * (npid).
 */
package com.gartetor.scholarship.document;

import java.io.Serializable;

public class NPCategoryInfo implements Serializable {

	/**
	 * The fixed id lets a serialized instance be read back as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String npid;
	private String npname;
	private String issn;
	private String period;
	private String imgLink;

	public String getNpid() {
		return npid;
	}

	public void setNpid(String npid) {
		this.npid = npid;
	}

	public String getNpname() {
		return npname;
	}

	public void setNpname(String npname) {
		this.npname = npname;
	}

	public String getIssn() {
		return issn;
	}

	public void setIssn(String issn) {
		this.issn = issn;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getImgLink() {
		return imgLink;
	}

	public void setImgLink(String imgLink) {
		this.imgLink = imgLink;
	}
}
