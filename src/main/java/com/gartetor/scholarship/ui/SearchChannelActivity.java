/*
 * Takes a keyword for one channel and opens that channel's result screen. The "channel" extra is a
 * value from ScholarshipConfig.resourceChannelItem, and indexOf turns it into a position that
 * picks the title name, the hint and the target screen. A search GBK-encodes the keyword. For
 * chapter and thesis the full URL is built here; for the other channels the encoded keyword is
 * sent alone and the target screen builds its own URL.
 */
package com.gartetor.scholarship.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gartetor.scholarship.R;
import com.gartetor.scholarship.ScholarshipConfig;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.util.ToastManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The search entry of one channel ("channel": book, chapter, journal, newspaper, video or thesis as
 * ScholarshipConfig.resourceChannelItem numbers them) with the keyword "searchKeyWord" filled in. A
 * search opens that channel's result screen with the GBK-encoded keyword.
 */
public class SearchChannelActivity extends Activity implements View.OnClickListener,
		TextView.OnEditorActionListener {
	/**
	 * Both arrays are indexed by the position from indexOf, so they must keep
	 * resourceChannelItem's order and hold at least resourceChannelCount entries.
	 */
	private static final String[] CHANNEL_NAMES = { "图书", "章节", "期刊", "报纸", "视频", "论文" };
	private static final int[] HINTS = { R.string.please_input_book_keyword, R.string.please_input_chapter_keyword,
			R.string.please_input_journal_keyword, R.string.please_input_newspaper_keyword,
			R.string.please_input_video_keyword, R.string.please_input_thesis_keyword };

	private int channel;
	private EditText etSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_channel);
		channel = getIntent().getIntExtra("channel", ScholarshipConfig.resourceChannelItem[0]);
		((TextView) findViewById(R.id.tvTitle)).setText(CHANNEL_NAMES[indexOf(channel)] + "搜索");
		etSearch = (EditText) findViewById(R.id.etSearch);
		etSearch.setHint(HINTS[indexOf(channel)]);
		String keyWord = getIntent().getStringExtra("searchKeyWord");
		if (keyWord != null) {
			etSearch.setText(keyWord);
			etSearch.setSelection(keyWord.length());
		}
		etSearch.setOnEditorActionListener(this);
		findViewById(R.id.btnLeft).setOnClickListener(this);
		findViewById(R.id.ivDelete).setOnClickListener(this);
		findViewById(R.id.ivSearch).setOnClickListener(this);
	}

	/**
	 * Searches the first resourceChannelCount items in order. A channel that is not found falls
	 * back to position 0, so it gets the first title and hint and, in search, SearchBookActivity.
	 */
	private static int indexOf(int channel) {
		for (int i = 0; i < ScholarshipConfig.resourceChannelCount; i++) {
			if (ScholarshipConfig.resourceChannelItem[i] == channel) {
				return i;
			}
		}
		return 0;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnLeft) {
			finish();
		} else if (id == R.id.ivDelete) {
			etSearch.setText("");
		} else if (id == R.id.ivSearch) {
			search();
		}
	}

	/**
	 * Runs the search for every editor action, key events included, and returns true to mark the
	 * action as handled.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		search();
		return true;
	}

	private void search() {
		String keyWord = etSearch.getText().toString();
		if (keyWord.length() == 0) {
			ToastManager.showTextToast(this, "请输入搜索内容");
			return;
		}
		String encoded;
		// Encoding in GBK turns a space into "+", so "big data" becomes "big+data". If GBK is not
		// supported, the raw keyword is sent instead.
		try {
			encoded = URLEncoder.encode(keyWord, "GBK");
		} catch (UnsupportedEncodingException e) {
			encoded = keyWord;
		}
		Intent intent;
		// Switches on the position, not the channel value, so renumbering resourceChannelItem
		// keeps the routing. The default branch covers position 0 and any unknown channel.
		switch (indexOf(channel)) {
		case 1:
			intent = new Intent(this, SearchChapterActivity.class).putExtra("searchPath",
					String.format(ScholarshipWebInterfaces.URL_SEARCH_CHAPTER, encoded));
			break;
		case 2:
			intent = new Intent(this, SearchJournalActivity.class).putExtra("searchPath", encoded).putExtra("type", 0);
			break;
		case 3:
			intent = new Intent(this, SearchNewspaperActivity.class).putExtra("searchPath", encoded);
			break;
		case 4:
			intent = new Intent(this, SearchVideoActivity.class).putExtra("keywords", encoded);
			break;
		case 5:
			intent = new Intent(this, SearchThesisActivity.class).putExtra("searchPath",
					String.format(ScholarshipWebInterfaces.URL_SEARCH_THESIS, encoded));
			break;
		default:
			intent = new Intent(this, SearchBookActivity.class).putExtra("searchPath", encoded);
			break;
		}
		startActivity(intent);
		overridePendingTransition(com.gartetor.core.R.anim.slide_in_right, com.gartetor.core.R.anim.scale_out_left);
	}
}
