package com.gartetor.document;

public class RssSiteInfo {

}
