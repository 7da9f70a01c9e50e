package com.gartetor.util;

public class ProductConfig {
	public static String clientType;
	public static String version;
	public static int productId = 1;
	public static int unitId;
}
