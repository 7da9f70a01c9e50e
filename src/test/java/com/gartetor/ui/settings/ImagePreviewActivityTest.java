/*
 * Checks ImagePreviewActivity in two modes. Given a file path in imagePath, it shows the image at
 * once, and its submit button returns a saved copy with RESULT_OK. Given a data URI, it fetches
 * the image on a thread, hides submit for the preview_image action, and toasts a failure when the
 * file is missing. png writes a small real PNG to a temp file that both modes read.
 */
package com.gartetor.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import com.belvoro.R;
import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(AppTestRunner.class)
public class ImagePreviewActivityTest {

	private File png() throws Exception {
		File file = File.createTempFile("pick", ".png");
		FileOutputStream out = new FileOutputStream(file);
		// A 4 by 3 ARGB bitmap compressed at quality 100 gives a valid, non-empty PNG.
		Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	private ImagePreviewActivity start(Intent intent) {
		// setClass keeps each test's action, data and extras and only points the intent at the
		// activity.
		intent.setClass(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class);
		ActivityController<ImagePreviewActivity> controller = Robolectric.buildActivity(ImagePreviewActivity.class, intent);
		return controller.setup().get();
	}

	/** The fetch runs on a thread and posts its end to the main looper. */
	private void awaitLoaded(ImagePreviewActivity activity) throws InterruptedException {
		// Waits on the progress bar instead of a fixed delay; it stays visible until the fetch
		// posts its end.
		UiWait.until(() -> activity.progressBar.getVisibility() != View.VISIBLE);
	}

	@Test
	public void localImageIsShownAndSubmitReturnsTheSavedCopy() throws Exception {
		ImagePreviewActivity activity = start(new Intent().putExtra("imagePath", png().getPath()));
		// The path mode needs no fetch, so the loading view is already gone after setup.
		assertEquals(View.GONE, activity.findViewById(R.id.pbLoading).getVisibility());
		activity.findViewById(R.id.btnSubmit).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The returned path must name a written, non-empty file.
		assertTrue(new File(shadowOf(activity).getResultIntent().getStringExtra("imagePath")).length() > 0);
	}

	@Test
	public void uriIsFetchedAndPreviewActionHidesSubmit() throws Exception {
		// The preview_image action hides the submit button even before the load ends.
		ImagePreviewActivity activity = start(new Intent("preview_image", Uri.fromFile(png())));
		assertEquals(View.GONE, activity.findViewById(R.id.btnSubmit).getVisibility());
		awaitLoaded(activity);
		assertNotNull(((BitmapDrawable) activity.imageView.getDrawable()).getBitmap());
		assertEquals(View.GONE, activity.progressBar.getVisibility());
	}

	@Test
	public void failedFetchToastsLoadingFailed() throws Exception {
		// A null action with a file URI that does not exist makes the fetch fail, and that failure
		// shows the 加载失败 toast.
		ImagePreviewActivity activity = start(new Intent(null, Uri.parse("file:///no/such.png")));
		awaitLoaded(activity);
		assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
	}
}
