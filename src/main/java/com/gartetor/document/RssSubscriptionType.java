package com.gartetor.document;

/**
 * Maps the resource type that the server sends with a catalog to the resource type codes used in
 * the app: 2 newspaper, 3 video, 4 audio, 5 rss, 15 web app. A number is taken as the code itself.
 */
public class RssSubscriptionType {

	public static int getType(String type) {
		if (type == null) {
			return -1;
		}
		type = type.trim().toLowerCase();
		if (type.equals("rss")) {
			return 5;
		} else if (type.equals("np") || type.equals("newspaper")) {
			return 2;
		} else if (type.equals("video")) {
			return 3;
		} else if (type.equals("audio")) {
			return 4;
		} else if (type.equals("app")) {
			return 15;
		}
		try {
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
