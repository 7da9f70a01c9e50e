/*
 * Carries one journal between screens. It is Serializable so it fits in the "jourCateInfo" extra,
 * which JourOneCategoryInfoActivity reads for its title (magname) and its detail URL (magid).
 */
package com.gartetor.scholarship.document;

import java.io.Serializable;

public class JourCategoryInfo implements Serializable {

	/**
	 * The fixed id lets a serialized instance be read back as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String magid;
	private String magname;
	private String issn;
	private String period;
	private String imgLink;

	public String getMagid() {
		return magid;
	}

	public void setMagid(String magid) {
		this.magid = magid;
	}

	public String getMagname() {
		return magname;
	}

	public void setMagname(String magname) {
		this.magname = magname;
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
