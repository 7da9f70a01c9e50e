/*
 * Converts between dp or sp and pixels using the screen's display metrics, rounding to the nearest
 * pixel; at density 2.0, for example, 80 dp is 160 px and a 720 px wide screen is 360 dp wide.
 */
package com.gartetor.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {

	public static int dp2px(Context context, float dp) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int sp2px(Context context, float sp) {
		return Math.round(sp * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public static int getScreenWidthInPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenWidthInDp(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return Math.round(metrics.widthPixels / metrics.density);
	}
}
