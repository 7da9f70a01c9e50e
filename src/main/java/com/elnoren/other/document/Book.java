package com.elnoren.other.document;

/**
 * A book on the shelf. bookType: 0 pdz, 1 epub, 2 pdf, 3 pdg, 5 pdzx, -1 unknown. completed: 1
 * downloaded, 0 downloading, 2 download failed.
 */
public class Book {

	public int ssid;
	public String title;
	public String author;
	public String publisher;
	public String publishdate;
	public int pageNum;
	public int startPage;
	public int bookType;
	public String bookProtocol;
	public String pdzUrl;
	public String cover;
	public int completed;

	/**
	 * The book type of a file extension with its dot, for example ".pdf" gives 2; -1 when it is
	 * not a book format.
	 */
	public static int getBookType(String extension) {
		if (extension == null) {
			return -1;
		}
		String ext = extension.toLowerCase();
		if (ext.equals(".pdz")) {
			return 0;
		} else if (ext.equals(".epub")) {
			return 1;
		} else if (ext.equals(".pdf")) {
			return 2;
		} else if (ext.equals(".pdg")) {
			return 3;
		} else if (ext.equals(".pdzx")) {
			return 5;
		}
		return -1;
	}

	public int getSsid() {
		return ssid;
	}

	public void setSsid(int ssid) {
		this.ssid = ssid;
	}

	public String getTitle() {
		return title;
	}

	public String getAuthor() {
		return author;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getPublishdate() {
		return publishdate;
	}

	public int getPageNum() {
		return pageNum;
	}

	public String getBookProtocol() {
		return bookProtocol;
	}

	public int getCompleted() {
		return completed;
	}

	public void setCompleted(int completed) {
		this.completed = completed;
	}

	/** One book per ssid: a shelf selection holds a book once, whichever row it was read from. */
	@Override
	public boolean equals(Object o) {
		return o instanceof Book && ((Book) o).ssid == ssid;
	}

	@Override
	public int hashCode() {
		return ssid;
	}
}
