package com.gartetor.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.gartetor.R;
import com.gartetor.WebInterfaces;
import com.gartetor.document.PersonalCenterInfo;
import com.gartetor.util.JsonParser;
import com.gartetor.util.NetUtil;
import com.gartetor.util.ToastManager;

import java.util.ArrayList;

/**
 * Fetches the user's library links and answers its caller: result code 1 with "url" and "title"
 * for one link, result code 2 with "pcInfo" (the list) for several. No network or no link: a
 * toast, and it finishes without a result.
 */
@SuppressLint("HandlerLeak")
public class BorrowingInformationLoading extends BaseActivity {
	private static final int NO_LINK = 0;
	private static final int LINKS = 1;

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NO_LINK:
				ToastManager.showTextToast(BorrowingInformationLoading.this, "未获取到借阅信息");
				break;
			case LINKS:
				ArrayList<PersonalCenterInfo> pcs = (ArrayList<PersonalCenterInfo>) msg.obj;
				Intent data = new Intent();
				if (pcs.size() == 1) {
					data.putExtra("url", pcs.get(0).getOpaclendurl());
					data.putExtra("title", pcs.get(0).getShowName());
					setResult(1, data);
				} else {
					data.putExtra("pcInfo", pcs);
					setResult(2, data);
				}
				break;
			default:
				break;
			}
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wait_circle_bar);
		if (!NetUtil.checkNetwork(this)) {
			ToastManager.showNoNetWorkMessage(this);
			finish();
			return;
		}
		new Thread() {
			@Override
			public void run() {
				ArrayList<PersonalCenterInfo> pcs = new ArrayList<PersonalCenterInfo>();
				JsonParser.getPersonalCenterUrl(WebInterfaces.PERSONAL_CENTER_URL, pcs);
				if (pcs.size() > 0) {
					handler.obtainMessage(LINKS, pcs).sendToTarget();
				} else {
					handler.sendEmptyMessage(NO_LINK);
				}
			}
		}.start();
	}
}
