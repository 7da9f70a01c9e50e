/*
 * Holds paging data for a list: the item count, the current page, the items per page and the total
 * pages, with getters only for the count and the total pages.
 */
package com.gartetor.document;

public class RssPageInfo {

	private int count;
	private int cpage;
	private int numPerPage;
	private int totalPage;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCpage(int cpage) {
		this.cpage = cpage;
	}

	public void setNumPerPage(int numPerPage) {
		this.numPerPage = numPerPage;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
}
