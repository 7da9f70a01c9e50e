package com.elnoren.pathserver;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.elnoren.core.DefaultActivity;
import com.elnoren.core.util.StringUtil;
import com.gartetor.util.NetUtil;

/**
 * Resolves the book protocol "bookProtocal" with the path server while a progress wheel turns.
 * For usestyle 2 (put on the shelf) it returns RESULT_OK with "usestyle", "response" (the
 * PathResponse) and "bookProtocal"; for a read style it opens the reader action "readerAction" with
 * the book's file and returns RESULT_OK. A failed request returns its error code as result code.
 * Extras handed on to the path server: "uniqueId", "extra_user_name".
 */
public class PathRequestActivity extends DefaultActivity {
	private String bookProtocal;
	private int usestyle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new ProgressBar(this));
		Intent intent = getIntent();
		bookProtocal = intent.getStringExtra("bookProtocal");
		usestyle = StringUtil.parseInt(NetUtil.getParam(NetUtil.parseUrl(bookProtocal), "usestyle"));
		AsynPathRequest pathClient = new AsynPathRequest();
		pathClient.setUserName(intent.getStringExtra("extra_user_name"));
		pathClient.setUniqueId(intent.getStringExtra("uniqueId"));
		new PathHelper().setContext(this).setPathClient(pathClient).setAlert(false).execute(bookProtocal);
	}

	private void onPathFound(PathResponse response) {
		Intent data = new Intent();
		data.putExtra("usestyle", usestyle);
		data.putExtra("response", response);
		data.putExtra("bookProtocal", bookProtocal);
		if (usestyle != 2) {
			Intent reader = new Intent(getIntent().getStringExtra("readerAction"));
			reader.setPackage(getPackageName());
			reader.putExtras(getIntent());
			reader.putExtra("bookPath", response.getPdzUrl());
			reader.putExtra("bookId", StringUtil.parseInt(response.getSSId()));
			reader.putExtra("bookTitle", response.getBookName());
			startActivity(reader);
		}
		setResult(RESULT_OK, data);
		finish();
	}

	private class PathHelper extends AsynPathRequestHelper {

		@Override
		protected void proccesPathResponse(String protocol, PathResponse response) {
			onPathFound(response);
		}

		@Override
		protected void onException(int code, PathResponse response) {
			setResult(code);
			finish();
		}
	}
}
