package com.gartetor.document;

public class RssFavoriteInfo {

}
