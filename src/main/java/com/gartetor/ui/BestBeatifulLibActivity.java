/*
 * Shows the best-library ranking by supplying fetchPage and bindRow to PagedListActivity. Each
 * row's praise button carries its position as a tag. A click sends that entry's id to the portal
 * on a new thread, and the answer returns to the handler with the position. On success the handler
 * adds one to the entry's count and redraws the list.
 */
package com.gartetor.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnoren.core.util.StringUtil;
import com.elnoren.video.document.PageInfo;
import com.gartetor.WebInterfaces;
import com.gartetor.document.BestLibsInfo;
import com.gartetor.util.JsonParser;
import com.gartetor.util.ToastManager;
import com.jalvitec.R;

import java.util.List;
import java.util.Map;

/**
 * The ranking of the best-library contest, a page at a time as the list reaches its end; an entry
 * can be praised.
 */
public class BestBeatifulLibActivity extends PagedListActivity<Map<String, BestLibsInfo>> implements View.OnClickListener {
	private static final int MSG_PRAISED = 2;

	/**
	 * Created with the activity on the main thread, so handleMessage can touch items and adapter.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PRAISED:
				String result = (String) msg.obj;
				// a "$" marks the server's message on success
				if (result != null && result.startsWith("$")) {
					// msg.arg1 is the row position that praise sent.
					BestLibsInfo info = items.get(msg.arg1).get("bestLibsInfo");
					info.setGoodSize(info.getGoodSize() + 1);
					adapter.notifyDataSetChanged();
					// The marker is cut off, so "$Thanks" shows as "Thanks"; an answer without it
					// is shown unchanged and the count stays the same.
					result = result.substring(1);
				}
				if (!StringUtil.isEmpty(result)) {
					ToastManager.showTextToast(BestBeatifulLibActivity.this, result);
				}
				break;
			}
		}
	};

	public BestBeatifulLibActivity() {
		super(R.layout.best_beautiful_libs_ranking, R.layout.best_beautiful_libs_new_content_item);
	}

	@Override
	PageInfo fetchPage(int page, List<Map<String, BestLibsInfo>> pageItems) {
		return JsonParser.getBestLibsRankInfo(String.format(WebInterfaces.BESTLIBS_RANK_URL, page, PAGE_SIZE), pageItems);
	}

	@Override
	void bindRow(View row, Map<String, BestLibsInfo> entry, int position) {
		BestLibsInfo info = entry.get("bestLibsInfo");
		((TextView) row.findViewById(R.id.txtTitle)).setText((position + 1) + ". "
				+ info.getSchoolName() + "  " + info.getUserName());
		((TextView) row.findViewById(R.id.txtRemark)).setText(info.getContent());
		Button btnAction = (Button) row.findViewById(R.id.btnAction);
		btnAction.setText("赞 " + info.getGoodSize());
		// onClick reads this tag back as an Integer to find the entry.
		btnAction.setTag(position);
		btnAction.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		praise((Integer) v.getTag());
	}

	private void praise(final int position) {
		final int posterId = items.get(position).get("bestLibsInfo").getId();
		new Thread() {
			@Override
			public void run() {
				// The request runs off the main thread; only the posted message reaches the UI.
				String result = JsonParser.addToPraise(String.format(WebInterfaces.ADD_TO_PRAISE, posterId));
				handler.obtainMessage(MSG_PRAISED, position, 0, result).sendToTarget();
			}
		}.start();
	}
}
