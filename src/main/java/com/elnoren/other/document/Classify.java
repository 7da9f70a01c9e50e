package com.elnoren.other.document;

/**
 * A shelf classification.
 */
public class Classify {

	public String uuid;
	public String name;
}
