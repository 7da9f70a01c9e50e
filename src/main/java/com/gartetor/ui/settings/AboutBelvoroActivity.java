/*
 * Runs the About screen: a title bar, the app version, and contact rows for phone, email and a
 * Weibo account, the last two shown only when ApplicationConfig allows. When the check-update
 * button is enabled, a tap starts a background thread that clears the global version fields,
 * fetches version info, and posts messages to a main-thread handler. On the finish message the
 * handler compares the fetched version with the installed one and shows a toast or an update
 * dialog. A right fling or Back closes the screen with an animation.
 */
package com.gartetor.ui.settings;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnoren.core.DefaultActivity;
import com.elnoren.core.util.StringUtil;
import com.elnoren.other.document.Global;
import com.elnoren.other.util.ConstantModule;
import com.gartetor.ApplicationConfig;
import com.gartetor.WebInterfaces;
import com.gartetor.dao.RssSharedData;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.util.AnimationHelper;
import com.gartetor.util.JsonParser;
import com.gartetor.util.L;
import com.gartetor.util.MyGestureListener;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.gartetor.weibo.WeiboShareActivity;
import com.belvoro.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关于超星移动图书馆的更新界面
 *
 */
public class AboutBelvoroActivity extends DefaultActivity implements View.OnClickListener {

	private static final String TAG = AboutBelvoroActivity.class.getSimpleName();
	private Context context;

	private TextView tvVersion;

	private GestureDetector gestureDetector;

	/**
	 * Message codes posted by the check thread to updateVersionHandler.
	 */
	private static final int UPDATE_VERSION_START = 0;
	private static final int UPDATE_VERSION_FINISH = 1;

	/**
	 * Kept by onPause and onResume so that a result arriving while the screen is in the background
	 * shows nothing.
	 */
	private boolean isPaused;
	/**
	 * Allows one version check at a time; see startCheckVersionThread.
	 */
	private boolean isStarted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.setting_about);

		injectView();
		setGestureDetector();
	}

	private void injectView() {
		((TextView) findViewById(R.id.tvTitle)).setText("关于");
		findViewById(R.id.btnDone).setVisibility(View.GONE);

		// The check-update button stays hidden and unwired unless the config flag is set.
		if (ApplicationConfig.isUpdateVersion) {
			Button btnCheckVersion = (Button) findViewById(R.id.btnRight2);
			btnCheckVersion.setVisibility(View.VISIBLE);
			btnCheckVersion.setText("检测更新");
			btnCheckVersion.setOnClickListener(this);
		}

		Button btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(this);

		tvVersion = (TextView) findViewById(R.id.versionNum);
		// The label uses Global.localVerName, while the update comparison uses the package's own
		// versionName from getLocalVersion.
		tvVersion.setText("版本" + Global.localVerName);

		View contactUsPhone = findViewById(R.id.contactUsPhone);
		contactUsPhone.setOnClickListener(this);
		View contactUsEmail = findViewById(R.id.contactUsEmail);
		contactUsEmail.setOnClickListener(this);
		if (!ApplicationConfig.isVisibleContactUsEmail) {
			contactUsEmail.setVisibility(View.GONE);
		}
		if (ApplicationConfig.isVisibleContactUsWeibo) {
			findViewById(R.id.contactUsWeibo).setOnClickListener(this);
			TextView tvWeibo = (TextView) findViewById(R.id.tvWeibo);
			tvWeibo.setText("@" + getString(R.string.contact_us_weibo));
		} else {
			findViewById(R.id.contactUsWeibo).setVisibility(View.GONE);
		}
	}

	private void updateVersion() {
		// When paused, the result is dropped rather than kept for onResume.
		if (!isPaused) {
			String localVersion = getLocalVersion();
			// An empty remote name means the fetch filled in nothing, since the thread cleared it
			// first; a non-empty updateInfo is then shown as the message, otherwise a no-network
			// toast appears.
			if (StringUtil.isEmpty(Global.verName)) {
				if (StringUtil.isEmpty(Global.updateInfo)) {
					ToastManager.showTextToast(context, "当前无网络或服务器无响应");
				} else {
					ToastManager.showTextToast(context, Global.updateInfo);
				}
			} else {
				// The ignored version name is only logged here and does not stop the dialog.
				L.i(TAG, "version local:" + localVersion + ", remote:"
						+ Global.verName + ", ignore:"
						+ RssSharedData.getIgnoreVersionName(context));
				// Equal strings skip the segment comparison; otherwise only a remote that wins it
				// opens the dialog, and a remote that is older or ties by segments, e.g. "2.1"
				// against "2.1.0", also reports up to date.
				if (Global.verName.equals(localVersion)) {
					// 当前版本为最新版本
					ToastManager.showTextToast(context, "已是最新版本");
				} else if (isRemoteVerLargerThanLocal(localVersion)) {
					showUpdateVersionDialog();
				} else {
					// 当前版本为最新版本
					ToastManager.showTextToast(context, "已是最新版本");
				}
			}
		}

	}

	private void showUpdateVersionDialog() {
		// Message order: first tip, remote version, blank line, second tip, then the update notes.
		String update_info = getString(R.string.update_tip1) + Global.verName
				+ "\n\n" + getString(R.string.update_tip2) + "\n"
				+ Global.updateInfo;
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(getString(R.string.update_title))
				.setMessage(update_info)
				.setPositiveButton(getString(R.string.update_ok),
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent updateIntent = new Intent();
								// A VIEW intent on the download URL lets the system choose an app
								// to open it.
								updateIntent.setAction("android.intent.action.VIEW");
								Uri content_url = Uri
										.parse(Global.downloadUrl);
								updateIntent.setData(content_url);
								startActivity(updateIntent);
							}
						})
				.setNegativeButton(getString(R.string.update_cancel),
						new android.content.DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						})
				.setNeutralButton(getString(R.string.update_ignore),
						new android.content.DialogInterface.OnClickListener() {

							// Saves the remote version name as ignored; this screen only logs that
							// name, so a later manual check still offers the same version.
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 以后不再显示此版本更新信息
								RssSharedData.saveIgnoreVersionName(
										AboutBelvoroActivity.this,
										Global.verName);
								dialog.dismiss();
							}
						});

		alert.create().show();
	}

	/**
	 * @param localVersion
	 * @return 远程版本是否比本地版本更高
	 */
	private boolean isRemoteVerLargerThanLocal(String localVersion) {
		// Compares dot-separated segments left to right, and the first differing segment decides,
		// e.g. remote "2.10" against local "2.9" gives true because 10 > 9. If all shared segments
		// match, only a longer remote wins: "2.1.1" over "2.1" is true, "2.1" against "2.1.0" is
		// false. A segment counts by the number it starts with ("5 beta" as 5, none as 0), so a
		// suffix, or the empty local version of a failed lookup, still compares.
		boolean update = true;
		String[] localNums = localVersion.split("\\.");
		String[] remoteServiceNums = Global.verName.split("\\.");

		// -1 marks that no shared segment differed.
		int differingSegment = -1;
		// The loop covers only segments both versions have; any remainder is settled by length
		// below.
		int min = Math.min(remoteServiceNums.length, localNums.length);
		for (int i = 0; i < min; i++) {
			if (versionSegment(remoteServiceNums[i]) > versionSegment(localNums[i])) {
				differingSegment = i;
				update = true;
				break;
			}
			if (versionSegment(remoteServiceNums[i]) < versionSegment(localNums[i])) {
				differingSegment = i;
				update = false;
				break;
			}
		}
		if (differingSegment == -1) {
			if (remoteServiceNums.length > localNums.length) {
				update = true;
			} else {
				update = false;
			}
		}
		return update;
	}

	/**
	 * @return 版本号一段开头的数字，没有数字为0
	 */
	private static int versionSegment(String segment) {
		// At most 9 digits are read so parseInt stays within int range: 999,999,999 is below
		// 2,147,483,647, and "12345678901" yields 123456789.
		Matcher digits = Pattern.compile("^\\s*(\\d{1,9})").matcher(segment);
		return digits.find() ? Integer.parseInt(digits.group(1)) : 0;
	}

	/**
	 * @return 本地版本信息
	 */
	private String getLocalVersion() {
		// Stays empty if the package lookup throws, and isRemoteVerLargerThanLocal still compares
		// it.
		String localVersion = "";
		try {
			localVersion = getPackageManager().getPackageInfo(getPackageName(),
					0).versionName;
			// Keeps the text before the first space, e.g. "3.2 beta" becomes "3.2".
			localVersion = localVersion.split(" ")[0];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return localVersion;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isPaused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
	}

	/**
	 * isStarted is set here on the tap, so a second tap before the START message finds it set, and
	 * the handler clears it on the main thread when the FINISH message arrives.
	 */
	private void startCheckVersionThread() {
		if (!isStarted) {
			isStarted = true;
			Thread t = new Thread() {
				@Override
				public void run() {
					// START is handled on the main thread and sets isStarted again.
					updateVersionHandler.obtainMessage(UPDATE_VERSION_START)
							.sendToTarget();
					// Clearing first means updateVersion reads only what this fetch writes, not
					// values left from an earlier check.
					Global.updateInfo = "";
					Global.verName = "";
					JsonParser
							.getUpdateVersion(String.format(
									WebInterfaces.UPDATE_VERSION_URL,
									ConstantModule.packageName));
					// FINISH is posted once the fetch call returns, which clears isStarted and
					// runs updateVersion on the main thread.
					updateVersionHandler.obtainMessage(UPDATE_VERSION_FINISH)
							.sendToTarget();
				}
			};
			t.start();
		} else {
			ToastManager.showTextToast(context, "正在获取新版本信息，请稍候");
		}
	}

	/**
	 * Created on the activity's thread, so handleMessage and updateVersion run there and can show
	 * toasts and dialogs.
	 */
	private Handler updateVersionHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPDATE_VERSION_START:
				isStarted = true;
				break;
			case UPDATE_VERSION_FINISH:
				isStarted = false;
				updateVersion();
				break;
			}
		}
	};

	private void setGestureDetector() {
		// A right fling finishes the screen through AnimationHelper.
		gestureDetector = new GestureDetector(this, new MyGestureListener(this) {
			@Override
			public void onFling2RightDetected() {
				AnimationHelper.finishWithAnimation(AboutBelvoroActivity.this);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every touch first but never consumes it, so children still get the
		// normal dispatch.
		if (gestureDetector != null) {
			gestureDetector.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onBackPressed() {
		finish();
		// Sets the exit animation pair for the finish just requested.
		overridePendingTransition(R.anim.scale_in_left, R.anim.slide_out_right);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.contactUsPhone) {
			try {
				// The dialing string takes priority, and the displayed number is the fallback when
				// it is empty.
				String phoneCall = getString(R.string.contact_us_phone_call);
				if (StringUtil.isEmpty(phoneCall)) {
					phoneCall = getString(R.string.contact_us_phone);
				}
				// ACTION_CALL dials directly; any exception, such as a missing call permission,
				// lands in the catch and shows the permission toast.
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
						+ phoneCall));
				startActivity(intent);
				StatWrapper.onCallUs(this);
			} catch (Exception e) {
				e.printStackTrace();
				ToastManager.showTextToast(context, R.string.message_phone_permission_denied);
			}
		} else if (id == R.id.contactUsEmail) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The address is trimmed so that whitespace around it in the resource does not reach
			// the mail app.
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getString(
					R.string.contact_us_email).trim() });
			startActivity(Intent.createChooser(intent, getResources()
					.getString(R.string.send_email)));
			StatWrapper.onEmailUs(this);
		} else if (id == R.id.contactUsWeibo) {
			// Opens the share screen prefilled with a mention, the account name and the download
			// URL.
			Intent intent = new Intent(context, WeiboShareActivity.class);
			intent.putExtra("content",
					"@" + getString(R.string.contact_us_weibo_detail));
			intent.putExtra("name", getString(R.string.contact_us_weibo));
			intent.putExtra("url", ScholarshipWebInterfaces.BELVORO_DOWNLOAD_URL);
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
			StatWrapper.onAtUs(this);
		} else if (id == R.id.btnRight2) {
			// Starts the check, then records the event.
			startCheckVersionThread();
			StatWrapper.onCheckUpdate(context);
		} else if (id == R.id.btnBack) {
			onBackPressed();
		}
	}
}
