/*
 * Lists three settings items and acts on a tap. Account opens the login details when logged in, or
 * otherwise the select-school-or-login action. About opens the about screen, and clear cache asks
 * for confirmation first. Clearing runs on a worker thread that gathers every file and folder
 * below the cache folders and deletes them one at a time. It posts progress to a main-thread
 * handler, which updates the dialog and closes it at the end. The cancel button only sets a flag
 * that the worker checks before each delete.
 */
package com.gartetor.ui.settings;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.other.util.ConstantModule;
import com.gartetor.ApplicationConfig;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.ui.BaseActivity;
import com.gartetor.util.L;
import com.gartetor.util.StatWrapper;
import com.gartetor.util.ToastManager;
import com.jalvitec.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置: the account (at ConstantModule.SettingsActivityItemAccount), clearing the cover and image
 * caches under ConstantModule.homeFolder (the books stay), and about.
 */
@SuppressLint("HandlerLeak")
public class SettingsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = SettingsActivity.class.getSimpleName();
	/** The cache folders under ConstantModule.homeFolder (see PathUtil). */
	private static final String[] CACHE_FOLDERS = { "covers", "images" };
	/**
	 * The what values of the messages the worker thread sends to handler.
	 */
	private static final int CLEAR_PROGRESS = 0;
	private static final int CLEAR_FINISH = 1;

	/** The string ids of the items, in list order. */
	private final List<Integer> items = new ArrayList<Integer>();
	private Dialog clearDialog;
	private TextView tvClearing;
	/**
	 * volatile so the worker thread sees a cancel set on the main thread.
	 */
	private volatile boolean clearCancelled;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CLEAR_PROGRESS:
				tvClearing.setText(getString(R.string.message_remove_cache_progress, msg.arg1, msg.arg2));
				break;
			case CLEAR_FINISH:
				clearDialog.dismiss();
				// The finish message also arrives after a cancel, so the flag picks the toast;
				// only a full run is counted as a cache clear.
				if (clearCancelled) {
					ToastManager.showTextToast(SettingsActivity.this, R.string.message_remove_cache_not_finished);
				} else {
					ToastManager.showTextToast(SettingsActivity.this, R.string.message_remove_cache_complete);
					StatWrapper.onClearCache(SettingsActivity.this);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		((TextView) findViewById(com.gartetor.R.id.tvTitle)).setText(R.string.setting);
		findViewById(R.id.btnBack).setOnClickListener(this);

		items.add(R.string.clear_cache);
		items.add(R.string.about);
		// Inserted at that index, which must be 0, 1 or 2 or add throws; onItemClick matches rows
		// by string id, so the order does not matter there.
		items.add(ConstantModule.SettingsActivityItemAccount, R.string.account);
		List<String> names = new ArrayList<String>();
		for (int item : items) {
			names.add(getString(item));
		}
		ListView lvContent = (ListView) findViewById(R.id.lvContent);
		lvContent.setAdapter(new ArrayAdapter<String>(this, R.layout.settings_item_view, R.id.btnTitle, names));
		lvContent.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int item = items.get(position);
		if (item == R.string.account) {
			Intent intent = new Intent();
			if (SaveLoginInfo.getMode(this) != SaveLoginInfo.UNLOGIN) {
				intent.setClass(this, LoginInfoActivity.class);
			} else {
				intent.setAction(ApplicationConfig.SelectSchoolOrLogin);
			}
			startActivity(intent);
			overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold);
		} else if (item == R.string.clear_cache) {
			new AlertDialog.Builder(this).setTitle(R.string.notice).setMessage("确定要清除缓存吗？")
					.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							clearCache();
						}
					}).setNegativeButton(R.string.no, null).create().show();
		} else if (item == R.string.about) {
			startActivity(new Intent(this, AboutBelvoroActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
		}
	}

	private void clearCache() {
		// Reset for each run; otherwise an earlier cancel would stop the new run at once.
		clearCancelled = false;
		clearDialog = new Dialog(this, R.style.Clear_File_Dialog);
		clearDialog.setContentView(R.layout.settings_clear_file_dialog);
		// Back and outside touches cannot dismiss the dialog; it closes only on the finish
		// message.
		clearDialog.setCancelable(false);
		tvClearing = (TextView) clearDialog.findViewById(R.id.clearing_files);
		tvClearing.setText(R.string.message_remove_cache_start);
		clearDialog.findViewById(R.id.cancel).setOnClickListener(this);
		clearDialog.show();
		new Thread() {
			@Override
			public void run() {
				List<File> files = new ArrayList<File>();
				for (String folder : CACHE_FOLDERS) {
					listFiles(new File(ConstantModule.homeFolder, folder), files);
				}
				// The flag is checked before each file, so a cancel stops after the current
				// delete; files already removed stay removed.
				for (int i = 0; i < files.size() && !clearCancelled; i++) {
					if (!files.get(i).delete()) {
						L.e(TAG, "cannot delete " + files.get(i));
					}
					// arg1 is the count handled so far and arg2 the total, for example 1 and 40
					// after the first of 40 files; a failed delete still counts.
					handler.obtainMessage(CLEAR_PROGRESS, i + 1, files.size()).sendToTarget();
				}
				// Sent in every case, also when no file was found, so the dialog always closes.
				handler.sendEmptyMessage(CLEAR_FINISH);
			}
		}.start();
	}

	/** The files and folders under the folder, each folder after its contents. */
	private static void listFiles(File folder, List<File> files) {
		File[] children = folder.listFiles();
		// listFiles gives null for a missing folder or a plain file, which ends the recursion
		// there.
		if (children == null) {
			return;
		}
		for (File child : children) {
			// Contents are added before their folder, so each folder is deleted only after it is
			// emptied, since File.delete fails on a non-empty folder; the cache folders themselves
			// are never added.
			listFiles(child, files);
			files.add(child);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnBack) {
			onBackPressed();
		} else if (id == R.id.cancel) {
			clearCancelled = true;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
	}
}
