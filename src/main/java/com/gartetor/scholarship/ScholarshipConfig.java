package com.gartetor.scholarship;

public class ScholarshipConfig {
	public static boolean isUseAction4TitledWebviewer;
	public static String titledWebviewerAction;
	public static boolean isAddResourceToFavorite;
	/** The channels of the academic-resource screen: book, chapter, journal, newspaper, video, thesis. */
	public static int[] resourceChannelItem = { 0, 1, 2, 3, 4, 5 };
	public static int resourceChannelCount = 6;
}
