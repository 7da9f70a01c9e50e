package com.gartetor.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.gartetor.R;

/**
 * A web page with a title bar. Extras: "url" (the page), "title" (shown in the title bar) and
 * "useClientTool" (1: the page's links go to the screen's WebClientListener). Subclasses may
 * build the url themselves: they override getUrl() and send message 1 with the url when it is
 * known.
 */
@SuppressLint("HandlerLeak")
public class WebAppWebViewer extends BaseActivity {
	protected static final int MSG_LOAD_URL = 1;

	protected String url;
	protected WebClient webClient;

	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_LOAD_URL:
				webClient.loadUrl((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webviewer);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(getIntent().getStringExtra("title"));
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		webClient = new WebClient(getWindow().getDecorView(), getIntent().getIntExtra("useClientTool", 0) == 1);
		getUrl();
	}

	/** Takes the page from the "url" extra and loads it. */
	protected void getUrl() {
		url = getIntent().getStringExtra("url");
		handler.obtainMessage(MSG_LOAD_URL, url).sendToTarget();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.scale_in_left, R.anim.slide_out_right);
	}
}
