/*
 * Previews one image, either from a local file path in the "imagePath" extra or from the intent's
 * data Uri. A local file is decoded directly and takes priority. A failed decode falls back to the
 * Uri, which goes to ImageFetcher with caching turned off and PreviewImageLoadListener as the
 * callback. The "preview_image" action hides the submit button. saveBitmap writes a bitmap to a
 * file as PNG and asks the media scanner to index it.
 */
package com.gartetor.ui.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.gartetor.image.loader.FetchOptions;
import com.gartetor.image.loader.FetchOptionsBuilder;
import com.gartetor.image.loader.ImageFetcher;
import com.gartetor.ui.BaseImageActivity;
import com.elnoren.core.util.StringUtil;
import com.belvoro.R;

import java.io.File;
import java.io.FileOutputStream;

public class ImagePreviewActivity extends BaseImageActivity {
	ImageView imageView;

	ProgressBar progressBar;

	private Button submitButton;

	private ImageButton backButton;

	private ImageFetcher imageLoader;

	Bitmap previewBitmap;

	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_preview);
		imageLoader = ImageFetcher.getInstance();
		intent = getIntent();
		initViews();
		handleIntent(intent);
	}

	private void initViews() {
		progressBar = (ProgressBar) findViewById(R.id.pbLoading);
		imageView = (ImageView) findViewById(R.id.ivSeletedImage);
		backButton = (ImageButton) findViewById(R.id.ibtnGoBack);
		backButton.setOnClickListener(new PreviewBackClickListener(this));
		submitButton = (Button) findViewById(R.id.btnSubmit);
		submitButton.setOnClickListener(new PreviewSubmitClickListener(this));
	}

	private void handleIntent(Intent intent) {
		Uri uri = intent.getData();
		String flag = intent.getStringExtra("flag");
		String imagePath = intent.getStringExtra("imagePath");
		// With neither a Uri nor a path there is nothing to show, and the views stay as laid out.
		if (uri == null && StringUtil.isEmpty(imagePath)) {
			return;
		}
		if ("preview_image".equals(intent.getAction())) {
			submitButton.setVisibility(View.GONE);
		}
		// The progress bar is hidden only in this local-path branch; a Uri-only load leaves it as
		// it is.
		if (!StringUtil.isEmpty(imagePath)) {
			previewBitmap = BitmapFactory.decodeFile(imagePath);
			progressBar.setVisibility(View.GONE);
			if (previewBitmap != null) {
				imageView.setImageBitmap(previewBitmap);
			} else if (uri == null) {
				Toast.makeText(this, R.string.loading_failed,
						Toast.LENGTH_SHORT).show();
				return;
			} else {
				loadRemoteImage(uri, flag);
			}

		} else {
			loadRemoteImage(uri, flag);
		}
	}

	private void loadRemoteImage(Uri uri, final String flag) {
		if (uri != null) {
			// Memory and disk caching are both off, so each preview downloads the image again.
			FetchOptions options = new FetchOptionsBuilder().setCacheInMemory(false).setCacheOnDisk(false).build();

			imageLoader.load(uri.toString(), options,
					new PreviewImageLoadListener(this, flag));
		}
	}

	private void notifyMediaScanner(File photoFile) {
		if (photoFile != null) {
			Uri uri = Uri.fromFile(photoFile);
			Intent mediaScannerIntent = new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
			sendBroadcast(mediaScannerIntent);
		}
	}

	/**
	 * Returns true only when the PNG is written, flushed and closed and the scan broadcast is
	 * sent; a null argument or any exception gives false.
	 */
	public boolean saveBitmap(Bitmap bitmap, File personImage) {
		boolean saved = false;
		if (bitmap != null && personImage != null) {
			try {
				FileOutputStream out = new FileOutputStream(personImage);
				// PNG is lossless, so the quality value 100 has no effect on the output.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				out.flush();
				out.close();
				// Broadcasting ACTION_MEDIA_SCANNER_SCAN_FILE for the new file lets media apps
				// list it.
				notifyMediaScanner(personImage);
				saved = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return saved;
	}
}
