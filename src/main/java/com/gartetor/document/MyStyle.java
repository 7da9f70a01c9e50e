package com.gartetor.document;

import com.gartetor.R;

/**
 * The colour style the user picked; MY_STYLE indexes the style colours.
 */
public class MyStyle {

	public static int MY_STYLE = 0;

	private static final int[] COLORS = { R.color.default_style,
			R.color.green_style, R.color.pink_style, R.color.red_style,
			R.color.purple_style, R.color.blue_style, R.color.yellow_style };

	public static int getColorResId() {
		if (MY_STYLE < 0 || MY_STYLE >= COLORS.length) {
			return COLORS[0];
		}
		return COLORS[MY_STYLE];
	}
}
