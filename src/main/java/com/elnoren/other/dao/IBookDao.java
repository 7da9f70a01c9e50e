package com.elnoren.other.dao;

import com.elnoren.other.document.Book;

/** The books the app knows (their bibliographic data), by ssid. */
public interface IBookDao {

	boolean exist(int ssid);

	void insertIfNotExist(Book book);

	/** The book's row through the mapper, or null when there is none. */
	<T> T get(int ssid, RowMapper<T> mapper);

	boolean delete(int ssid);
}
