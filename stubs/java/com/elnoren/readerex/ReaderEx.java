package com.elnoren.readerex;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the book reader (the renderer of pdz/epub/pdf books that ConstantModule.ReaderExAction
 * and Util.getOpenIntent open), which can't be had here. It renders nothing: it shows which book
 * file it was handed (extras "bookTitle", "bookPath") and, for a logged-in user, the user extra.
 */
public class ReaderEx extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(24, 24, 24, 24);
		layout.addView(text("《" + getIntent().getStringExtra("bookTitle") + "》", 20));
		layout.addView(text(getIntent().getStringExtra("bookPath"), 14));
		String user = getIntent().getStringExtra("extra_user_name");
		if (user != null) {
			layout.addView(text(user, 14));
		}
		setContentView(layout);
	}

	private TextView text(String s, int sp) {
		TextView tv = new TextView(this);
		tv.setText(s);
		tv.setTextSize(sp);
		return tv;
	}
}
