/*
 * Shows a web page whose URL is built by formatting the intent's url extra with an sn value. The
 * sn is reused from preferences when it was saved less than six hours ago. Otherwise a background
 * thread reads it from the personal-center interface, saves it with the time and posts the URL.
 * Load errors show tvEmpty with the error text, and tapping it reloads the page.
 */
package com.belvoro.zheda;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import com.elnoren.core.util.StringUtil;
import com.gartetor.WebInterfaces;
import com.gartetor.document.PersonalCenterInfo;
import com.gartetor.ui.WebAppWebViewer;
import com.gartetor.ui.WebClient;
import com.gartetor.util.JsonParser;
import com.gartetor.util.L;
import com.jalvitec.R;

import java.util.ArrayList;

/**
 * 个人中心
 */
@SuppressLint("HandlerLeak")
public class MyLibraryActivity extends WebAppWebViewer implements
		WebClient.WebClientListener, View.OnClickListener {
	protected static final String TAG = MyLibraryActivity.class.getSimpleName();
	private TextView tvEmpty;
	private Thread thread;
	private MyLibraryActivity context;

	
	/**
	 * When no date has been saved, getLong returns 0, so the age equals the current time in
	 * milliseconds and far exceeds the window, which sends onCreate down the network path. Either
	 * path fills the inherited url field by applying String.format to the url extra, so a template
	 * "x?sn=%s" with sn "XY" gives "x?sn=XY". That URL is then posted to the inherited handler as
	 * message 1.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		
		SharedPreferences sharedPreferences = getSharedPreferences("sn", 0);
		String sn = null;
		long curTimeMillis = System.currentTimeMillis();
		// 6*60*60*1000 = 21,600,000 ms, which is six hours.
		int DEFAULT_LIVE_TIME = 6*60*60*1000;
		if(sharedPreferences!=null&&curTimeMillis-sharedPreferences.getLong("date", 0)<DEFAULT_LIVE_TIME){//如果6小时以内，则使用存储的sn
			sn = sharedPreferences.getString("sn", "");
			L.i(TAG, "use Default sn:"+sn);
			url = String.format(getIntent().getStringExtra("url"),sn);
			handler.obtainMessage(1, url).sendToTarget();
		}else{
			getSnFromNet(sharedPreferences, curTimeMillis);
		}
		
		webClient.setWebClientListener(this);
		tvEmpty = (TextView)findViewById(R.id.tvEmpty);
		tvEmpty.setOnClickListener(this);
	}

	/**
	 * Runs the lookup off the UI thread and posts only when a non-empty sn is found. When no
	 * entry, opac URL or sn is available, it logs an error and nothing is posted.
	 */
	private void getSnFromNet(final SharedPreferences sharedPreferences,
			final long curTimeMillis) {
		thread = new Thread(){
			@Override
			public void run() {
				ArrayList<PersonalCenterInfo> pcs = new ArrayList<PersonalCenterInfo>();
				JsonParser.getPersonalCenterUrl(WebInterfaces.PERSONAL_CENTER_URL, pcs);
				if (pcs.size() > 0) {
					String opacUrl = pcs.get(0).getOpaclendurl();			
					if(!StringUtil.isEmpty(opacUrl)){
						// The sn is the text of the sn parameter, wherever it stands in the query:
						// "a?sn=XY&xc=4" and "a?xc=4&sn=XY" both give "XY".
						String sn = null;
						// With several sn parameters the last one wins, since the loop does not
						// stop. With no '?', indexOf gives -1, so the whole string is split.
						for (String param : opacUrl.substring(opacUrl.indexOf('?') + 1).split("&")) {
							if (param.startsWith("sn=")) {
								sn = param.substring(3);
							}
						}
						if(!StringUtil.isEmpty(sn)){
							// The sn and its date go in two separate commits; the date stamps the
							// six-hour window checked in onCreate.
							sharedPreferences.edit().putString("sn", sn).commit();
							sharedPreferences.edit().putLong("date", curTimeMillis).commit();
							L.i(TAG, "get sn from internet:"+sn);
							url = String.format(getIntent().getStringExtra("url"),sn);
							handler.obtainMessage(1, url).sendToTarget();
							L.i(TAG, "url:"+url);
						}else{
							L.e(TAG, "sn is null");
						}
					}else{
						L.e(TAG, "opacUrl is null");
					}
				} else {
					L.e(TAG, "get sn failed, interface is:"+WebInterfaces.PERSONAL_CENTER_URL);
				}
			}
		};
		thread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Interrupts the lookup thread if one was started and drops the reference.
		if(thread != null){
			thread.interrupt();
			thread = null;
		}
	}
	/**
	 * Left empty because url is assigned in onCreate or by the lookup thread.
	 */
	@Override
	protected void getUrl() {
	}
	
	@Override
	public void onOverridUrlLoading(WebView v, String url) {
		// Loads every followed link inside the same WebView.
		v.loadUrl(url);
	}

	@Override
	public void onPageStarted(WebView v, String url, Bitmap favicon) {

	}

	@Override
	public void onPageFinished(WebView v, String url) {
	}

	@Override
	public void onReceivedError(WebView v, int errorCode, String description,
			String failingUrl) {
		L.i(TAG, "onReceivedError " + errorCode + ", " + description);
		tvEmpty.setVisibility(View.VISIBLE);
		tvEmpty.setText("" + description);
		
		
	}

	@Override
	public void onReceivedSslError(WebView v, SslErrorHandler handler,
			SslError error) {

	}

	/**
	 * Reloads the page and hides the error text that onReceivedError made visible.
	 */
	@Override
	public void onClick(View v) {
		webClient.getWebView().reload();
		tvEmpty.setVisibility(View.GONE);
	}
}
