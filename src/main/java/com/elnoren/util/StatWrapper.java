package com.elnoren.util;

/** The book modules count their events through the statistics class the application names here. */
public class StatWrapper {
	public static Class<?> proxy;
}
