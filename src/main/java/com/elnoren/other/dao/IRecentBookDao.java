package com.elnoren.other.dao;

/** The recently read books. */
public interface IRecentBookDao {

	boolean delete(int ssid);
}
