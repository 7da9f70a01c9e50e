package com.elnoren.other.dao;

import com.elnoren.other.document.Book;

import java.util.List;

/** The books on the shelf: their classify, download state and last use, by ssid. */
public interface IShelfDao {

	boolean isExist(int ssid);

	/** The shelf row joined with the book's data, through the mapper; null when not on the shelf. */
	<T> T get(int ssid, RowMapper<T> mapper);

	List<Book> getAllshelfbooks();

	/** The "add book" placeholder: oldest of all, so it stays last. */
	void insertShelfAddBook(Book book);

	/** Puts a book that is being downloaded on the shelf (completed 0), or renews its row. */
	void insertOrUpdate(Book book);

	void updateLastestTime(int ssid);

	boolean updateBookProtocol(int ssid, String bookProtocol);

	boolean updateCompletedFlag(int ssid, int completed);

	/** classify null: the unclassified shelf. */
	boolean updateClassify(int ssid, String classify);

	boolean delete(int ssid);
}
