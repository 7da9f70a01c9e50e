package com.elnoren.core.util;

import android.app.AlertDialog;
import android.content.Context;

public class AlertDialogUtil {

	/** Shows the message in a dialog with one button that closes it. */
	public static void alert(Context context, String message) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
				.setPositiveButton("确定", null).create().show();
	}
}
