/*
 * Has no layout of its own. As soon as it is created, it starts the system recogniser for
 * free-form speech and finishes once the recogniser answers. If no app handles the intent, a toast
 * explains this and the activity cancels at once. Callers read "result" from the returned intent
 * only on RESULT_OK.
 */
package com.gartetor.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;

import com.gartetor.util.L;
import com.gartetor.util.ToastManager;

import java.util.ArrayList;

/**
 * Voice input: asks Android's speech recogniser and returns its first match as the extra "result"
 * with RESULT_OK; RESULT_CANCELED when nothing was heard.
 */
public class SpeechActivity extends Activity {
	private static final String TAG = SpeechActivity.class.getSimpleName();
	/**
	 * The request code lets onActivityResult ignore results meant for any other request.
	 */
	private static final int RECOGNIZE_REQUEST = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "请说出搜索内容");
		try {
			// startActivityForResult throws ActivityNotFoundException when no installed app
			// handles ACTION_RECOGNIZE_SPEECH.
			startActivityForResult(intent, RECOGNIZE_REQUEST);
		} catch (ActivityNotFoundException e) {
			L.e(TAG, "no speech recogniser: " + e);
			ToastManager.showTextToast(this, "没有找到语音识别程序");
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode != RECOGNIZE_REQUEST) {
			return;
		}
		// data can be null, for example when the recogniser is cancelled, so it is checked before
		// the list is read.
		ArrayList<String> matches = data == null ? null
				: data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
		// Recognisers order EXTRA_RESULTS by confidence, so index 0 is the best guess; an empty
		// list counts as nothing heard.
		if (resultCode == RESULT_OK && matches != null && matches.size() > 0) {
			setResult(RESULT_OK, new Intent().putExtra("result", matches.get(0)));
		} else {
			setResult(RESULT_CANCELED);
		}
		finish();
	}
}
