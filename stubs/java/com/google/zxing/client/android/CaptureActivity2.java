package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the barcode scanner screen (a camera device, not here). The code is typed, or
 * comes filled in from the launching intent's "CaptureIsbn" extra; "确定" hands it back to the
 * caller as "CaptureIsbn", "手动输入" hands back "inputIsbn" = true. The caller's
 * "use_defualt_isbn_activity" needs nothing here: the code always goes back to the caller.
 */
public class CaptureActivity2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView tip = new TextView(this);
		tip.setText("扫描条码（输入条码内容）");
		final EditText etCode = new EditText(this);
		etCode.setText(getIntent().getStringExtra("CaptureIsbn"));
		Button btnOk = new Button(this);
		btnOk.setText("确定");
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String code = etCode.getText().toString().trim();
				if (code.length() > 0) {
					setResult(RESULT_OK, new Intent().putExtra("CaptureIsbn", code));
					finish();
				}
			}
		});
		Button btnInput = new Button(this);
		btnInput.setText("手动输入");
		btnInput.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, new Intent().putExtra("inputIsbn", true));
				finish();
			}
		});
		layout.addView(tip);
		layout.addView(etCode);
		layout.addView(btnOk);
		layout.addView(btnInput);
		setContentView(layout);
	}
}
