package com.gartetor;

import com.elnoren.bookshelf.BookShelfManager;

/** The library app's answers to the shelf's requests. */
public class BookShelfActionCallBackInstance implements BookShelfManager.BookShelfCallBack {
}
