package com.baidu.push;

import android.content.Context;
import android.content.SharedPreferences;

/** Stand-in for the Baidu push module's stored binding (no registry serves it). */
public class PushSharedPreferences {

	static SharedPreferences get(Context context) {
		return context.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
	}

	public static boolean isBound(Context context) {
		return get(context).getBoolean("bound", false);
	}
}
