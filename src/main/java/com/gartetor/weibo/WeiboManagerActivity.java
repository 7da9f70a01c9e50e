package com.gartetor.weibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.weibo.R;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.gartetor.weibo.signin.WeiboSignIn;

/**
 * 账户绑定: Sina Weibo, Tencent Weibo and RenRen with their bound names; binding signs in with the
 * name the user enters, unbinding signs out. The bindings stay in WeiboBindings for sharing.
 * Extra "from": the screen that opened this one ("MainActivity" slides it in from the bottom).
 */
public class WeiboManagerActivity extends Activity implements View.OnClickListener {
	private String from;
	private WeiboAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_manager);
		from = getIntent().getStringExtra("from");
		((TextView) findViewById(R.id.tvTitle)).setText("账户绑定");
		findViewById(R.id.btnBack).setOnClickListener(this);
		adapter = new WeiboAdapter();
		((ListView) findViewById(R.id.lvWeiboList)).setAdapter(adapter);
		StatWrapper.onOpenBindAccount(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			onBackPressed();
		} else if (v.getId() == R.id.btnBindWeibo) {
			String service = (String) v.getTag();
			if (WeiboBindings.getToken(this, service) == null) {
				askName(service);
			} else {
				unbind(service);
			}
		}
	}

	private void askName(final String service) {
		final EditText etName = new EditText(this);
		new AlertDialog.Builder(this).setTitle(WeiboBindings.label(service)).setView(etName)
				.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						bind(service, etName.getText().toString().trim());
					}
				}).setNegativeButton(com.jalvitec.R.string.no, null).create().show();
	}

	private void bind(String service, String name) {
		String token = WeiboSignIn.signIn(service, name);
		if (token == null) {
			ToastManager.showTextToast(this, "绑定失败");
			return;
		}
		WeiboBindings.bind(this, service, name, token);
		if (WeiboSignIn.SINA.equals(service)) {
			StatWrapper.onBindSinaWeibo(this);
		} else if (WeiboSignIn.TENCENT.equals(service)) {
			StatWrapper.onBindTencentWeibo(this);
		} else {
			StatWrapper.onBindRenRen(this);
		}
		adapter.notifyDataSetChanged();
	}

	private void unbind(String service) {
		WeiboSignIn.signOut(service, WeiboBindings.getToken(this, service));
		WeiboBindings.unbind(this, service);
		if (WeiboSignIn.SINA.equals(service)) {
			StatWrapper.onUnbindSinaWeibo(this);
		} else if (WeiboSignIn.TENCENT.equals(service)) {
			StatWrapper.onUnbindTencentWeibo(this);
		} else {
			StatWrapper.onUnbindRenRen(this);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if ("MainActivity".equals(from)) {
			overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
		}
	}

	/** One row per service: its name, the bound name, and the bind or unbind button. */
	private class WeiboAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return WeiboSignIn.SERVICES.length;
		}

		@Override
		public Object getItem(int position) {
			return WeiboSignIn.SERVICES[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.weibo_list_item, parent, false);
			}
			String service = WeiboSignIn.SERVICES[position];
			String name = WeiboBindings.getName(WeiboManagerActivity.this, service);
			((TextView) convertView.findViewById(R.id.tvWeiboName)).setText(WeiboBindings.label(service));
			TextView tvUsername = (TextView) convertView.findViewById(R.id.tvUsername);
			Button btnBindWeibo = (Button) convertView.findViewById(R.id.btnBindWeibo);
			if (name == null) {
				tvUsername.setText(R.string.weibo_unbind_click_to_bind);
				btnBindWeibo.setText(R.string.weibo_bind);
			} else {
				tvUsername.setText(name);
				btnBindWeibo.setText(R.string.weibo_unbind);
			}
			btnBindWeibo.setTag(service);
			btnBindWeibo.setOnClickListener(WeiboManagerActivity.this);
			return convertView;
		}
	}
}
