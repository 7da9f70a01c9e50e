package com.gartetor.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnoren.core.util.StringUtil;
import com.elnoren.weibo.R;
import com.gartetor.util.ToastManager;
import com.gartetor.weibo.signin.WeiboSignIn;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares a text (extras name, url, content) to the accounts bound on the account-binding screen,
 * at most 140 characters; with none bound it opens that screen.
 */
public class WeiboShareActivity extends Activity implements View.OnClickListener, TextWatcher {
	private static final int MAX_LENGTH = 140;
	private static final int MSG_SENT = 1;

	private EditText etWeiboContent;
	private TextView tvWeiboLimit;
	private TextView tvShareTo;
	private View rlSending;
	private String url;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_SENT) {
				rlSending.setVisibility(View.GONE);
				if (msg.arg2 == 0) {
					ToastManager.showTextToast(WeiboShareActivity.this, "分享成功");
					finish();
				} else {
					ToastManager.showTextToast(WeiboShareActivity.this, "分享失败");
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_share);
		url = getIntent().getStringExtra("url");
		String name = getIntent().getStringExtra("name");
		((TextView) findViewById(R.id.tvTitle)).setText(StringUtil.isEmpty(name) ? getString(R.string.weibo_share) : name);
		etWeiboContent = (EditText) findViewById(R.id.etWeiboContent);
		tvWeiboLimit = (TextView) findViewById(R.id.tvWeiboLimit);
		tvShareTo = (TextView) findViewById(R.id.tvShareTo);
		rlSending = findViewById(R.id.rlSending);
		findViewById(R.id.btnBack).setOnClickListener(this);
		findViewById(R.id.btnShare).setOnClickListener(this);
		tvShareTo.setOnClickListener(this);
		etWeiboContent.addTextChangedListener(this);
		String content = getIntent().getStringExtra("content");
		etWeiboContent.setText(content == null ? "" : content);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StringBuilder accounts = new StringBuilder();
		for (String service : boundServices()) {
			accounts.append(getString(WeiboBindings.label(service))).append('(').append(WeiboBindings.getName(this, service)).append(") ");
		}
		tvShareTo.setText(accounts.length() == 0 ? getString(R.string.weibo_unbind_click_to_bind)
				: getString(R.string.weibo_share_to, accounts.toString().trim()));
	}

	private List<String> boundServices() {
		List<String> services = new ArrayList<String>();
		for (String service : WeiboSignIn.SERVICES) {
			if (WeiboBindings.getToken(this, service) != null) {
				services.add(service);
			}
		}
		return services;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnBack) {
			finish();
		} else if (id == R.id.tvShareTo) {
			openBindingScreen();
		} else if (id == R.id.btnShare) {
			share();
		}
	}

	private void share() {
		final String text = etWeiboContent.getText().toString();
		if (text.length() > MAX_LENGTH) {
			ToastManager.showTextToast(this, getString(R.string.weibo_word_overflow, text.length() - MAX_LENGTH));
			return;
		}
		final List<String> services = boundServices();
		if (services.isEmpty()) {
			ToastManager.showTextToast(this, R.string.message_weibo_unbind);
			openBindingScreen();
			return;
		}
		rlSending.setVisibility(View.VISIBLE);
		new Thread() {
			@Override
			public void run() {
				int failed = 0;
				for (String service : services) {
					if (!WeiboSignIn.post(service, WeiboBindings.getToken(WeiboShareActivity.this, service), text, url)) {
						failed++;
					}
				}
				handler.obtainMessage(MSG_SENT, services.size() - failed, failed).sendToTarget();
			}
		}.start();
	}

	/** The account-binding screen. */
	private void openBindingScreen() {
		Intent intent = new Intent(this, WeiboManagerActivity.class);
		intent.putExtra("from", "WeiboShareActivity");
		startActivity(intent);
	}

	@Override
	public void afterTextChanged(Editable s) {
		int left = MAX_LENGTH - s.length();
		tvWeiboLimit.setText(left >= 0 ? getString(R.string.weibo_word_limit, left) : getString(R.string.weibo_word_overflow, -left));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int count, int after) {
	}
}
