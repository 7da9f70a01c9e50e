/*
 * Resolves the URL for the user's library page. An sn saved within the last six hours is reused.
 * Otherwise the personal center data is parsed, the sn is taken from the first entry's URL, and it
 * is saved with the time. Any failure sends msgNoNetwork or msgFailed to MyLibHandler. A back
 * press or onStop sets exitRequested.
 */
package com.jalvitec;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.elnoren.core.util.TextUtil;
import com.elnoren.pathserver.LoadingActivity;
import com.gartetor.UrlConfig;
import com.gartetor.document.PersonalCenterInfo;
import com.gartetor.util.DataParser;
import com.gartetor.util.NetworkUtil;

import java.util.ArrayList;

public class MyLibLoadingActivity extends LoadingActivity {

	private boolean exitRequested = false;

	int msgNoNetwork = 0x00;

	int msgFailed = 0x01;

	private Handler handler = new MyLibHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tvTitle = (TextView) findViewById(R.id.ivTitleName);
		tvTitle.setText(R.string.mylib);
		startLoading();
	}

	@Override
	protected int resolveUrl(Intent intent) {
		if (!NetworkUtil.isConnected(this)) {
			handler.sendEmptyMessage(msgNoNetwork);
			// Without a network no request is made, and only the no-network message is sent.
			return 0;
		} else {
			SharedPreferences prefs = getSharedPreferences("sn", MODE_PRIVATE);
			final long time = System.currentTimeMillis();
			// The window is 6 * 3600000 ms = 21,600,000 ms, six hours. A missing "date" reads as
			// 0, so the first run always fetches.
			if (prefs != null && (time - prefs.getLong("date", 0) < 6 * 3600000)) {
				//取sn
				String sn = prefs.getString("sn", "");
				String url = String.format("http://m1.lib.university.example:8080/sms/opac/user/getMyLibrary.action?sn=%s&xc=4", sn);
				intent.putExtra("urlWithSN", url);
				return 1;
			}
			ArrayList<PersonalCenterInfo> list = new ArrayList<PersonalCenterInfo>();
			DataParser.parsePersonalCenterInfo(UrlConfig.PERSONAL_CENTER_URL, list);
			// If the user left during the parse, it returns 0 with no failure message.
			if (exitRequested) {
				return 0;
			}
			if (list.size() > 0) {
				PersonalCenterInfo pInfo = list.get(0);
				String url = pInfo.a();
				if (!TextUtil.isEmpty(url)) {
					// Takes the text from "sn=" to the next "&" or the end, e.g. "...sn=ab12&xc=4"
					// gives "ab12". Without "sn=" the sn is empty and the loading fails.
					int startIndex = url.indexOf("sn=") + 3;
					int endIndex = url.indexOf("&", startIndex);
					String sn = startIndex < 3 ? "" : url.substring(startIndex, endIndex < 0 ? url.length() : endIndex);
					if (!TextUtil.isEmpty(sn)) {
						// The sn and the time of this request are saved in two separate commits.
						// That starts a new six-hour window for reuse.
						prefs.edit().putString("sn", sn).commit();
						prefs.edit().putLong("date", time).commit();
						url = String.format("http://m1.lib.university.example:8080/sms/opac/user/getMyLibrary.action?sn=%s&xc=4", sn);
						intent.putExtra("urlWithSN", url);
						return 1;
					}
				}

			}
			// 失败
			handler.sendEmptyMessage(msgFailed);
			// Reaching here means no entry, an empty URL or an empty sn, and msgFailed has just
			// been sent.
			return 0;
		}
	}

	@Override
	public void onBackPressed() {
		exitRequested = true;
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		exitRequested = true;
	}

}
