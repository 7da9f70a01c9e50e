package com.gartetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.google.zxing.client.android.CaptureActivity2;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class ScanTest {

	/** The views of a screen, depth first. */
	private static void collect(View view, java.util.List<View> out) {
		out.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private static <T extends View> T find(Activity activity, Class<T> type, String text) {
		java.util.List<View> views = new java.util.ArrayList<View>();
		collect(activity.getWindow().getDecorView(), views);
		for (View v : views) {
			if (type.isInstance(v) && (text == null || text.equals(((android.widget.TextView) v).getText().toString()))) {
				return type.cast(v);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " " + text);
	}

	@Test
	public void scannerHandsBackTheCodeOrAsksForManualEntry() {
		Intent launch = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity2.class)
				.putExtra("use_defualt_isbn_activity", true);
		Activity scanner = Robolectric.buildActivity(CaptureActivity2.class, launch).setup().get();
		find(scanner, EditText.class, null).setText("9787302147510");
		find(scanner, Button.class, "确定").performClick();
		assertTrue(scanner.isFinishing());
		assertEquals("9787302147510", shadowOf(scanner).getResultIntent().getStringExtra("CaptureIsbn"));

		scanner = Robolectric.buildActivity(CaptureActivity2.class, launch).setup().get();
		find(scanner, Button.class, "手动输入").performClick();
		assertTrue(shadowOf(scanner).getResultIntent().getBooleanExtra("inputIsbn", false));
	}
}
