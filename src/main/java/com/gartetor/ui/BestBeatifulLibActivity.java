package com.gartetor.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.core.util.StringUtil;
import com.elnoren.video.document.PageInfo;
import com.gartetor.WebInterfaces;
import com.gartetor.document.BestLibsInfo;
import com.gartetor.util.JsonParser;
import com.gartetor.util.NetUtil;
import com.gartetor.util.ToastManager;
import com.jalvitec.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The ranking of the best-library contest, a page at a time as the list reaches its end; an entry
 * can be praised.
 */
public class BestBeatifulLibActivity extends BaseActivity implements OnScrollListener {
	private static final int PAGE_SIZE = 20;
	private static final int MSG_RANK_LOADED = 1;
	private static final int MSG_PRAISED = 2;

	private ListView lvContent;
	private TextView emptyView;
	private List<Map<String, BestLibsInfo>> rankList = new ArrayList<Map<String, BestLibsInfo>>();
	private RankAdapter adapter;
	private int page = 0;
	private int totalPage = 1;
	private boolean loading;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_RANK_LOADED:
				loading = false;
				// arg2 is the page count, -1 when the server did not answer
				if (msg.arg2 < 0) {
					showNoNetwork();
					return;
				}
				page = msg.arg1;
				totalPage = msg.arg2;
				rankList.addAll((List<Map<String, BestLibsInfo>>) msg.obj);
				adapter.notifyDataSetChanged();
				emptyView.setText(R.string.no_data);
				break;
			case MSG_PRAISED:
				String result = (String) msg.obj;
				// a "$" marks the server's message on success
				if (result != null && result.startsWith("$")) {
					BestLibsInfo info = rankList.get(msg.arg1).get("bestLibsInfo");
					info.setGoodSize(info.getGoodSize() + 1);
					adapter.notifyDataSetChanged();
					result = result.substring(1);
				}
				if (!StringUtil.isEmpty(result)) {
					ToastManager.showTextToast(BestBeatifulLibActivity.this, result);
				}
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.best_beautiful_libs_ranking);
		lvContent = (ListView) findViewById(R.id.lvContent);
		emptyView = (TextView) findViewById(R.id.emptyView);
		lvContent.setEmptyView(emptyView);
		adapter = new RankAdapter();
		lvContent.setAdapter(adapter);
		lvContent.setOnScrollListener(this);
		loadPage(1);
	}

	private void loadPage(final int pageToLoad) {
		if (!NetUtil.checkNetwork(this)) {
			showNoNetwork();
			return;
		}
		loading = true;
		new Thread() {
			@Override
			public void run() {
				List<Map<String, BestLibsInfo>> items = new ArrayList<Map<String, BestLibsInfo>>();
				PageInfo pageInfo = JsonParser.getBestLibsRankInfo(
						String.format(WebInterfaces.BESTLIBS_RANK_URL, pageToLoad, PAGE_SIZE), items);
				handler.obtainMessage(MSG_RANK_LOADED, pageToLoad,
						pageInfo == null ? -1 : pageInfo.getTotalPage(), items).sendToTarget();
			}
		}.start();
	}

	private void showNoNetwork() {
		if (rankList.isEmpty()) {
			emptyView.setText(R.string.message_no_network);
		} else {
			ToastManager.showNoNetWorkMessage(this);
		}
	}

	private void praise(final int position) {
		final int posterId = rankList.get(position).get("bestLibsInfo").getId();
		new Thread() {
			@Override
			public void run() {
				String result = JsonParser.addToPraise(String.format(WebInterfaces.ADD_TO_PRAISE, posterId));
				handler.obtainMessage(MSG_PRAISED, position, 0, result).sendToTarget();
			}
		}.start();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!loading && page < totalPage && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadPage(page + 1);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	class RankAdapter extends BaseAdapter implements View.OnClickListener {

		@Override
		public int getCount() {
			return rankList.size();
		}

		@Override
		public Object getItem(int position) {
			return rankList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.best_beautiful_libs_new_content_item, parent, false);
			}
			BestLibsInfo info = rankList.get(position).get("bestLibsInfo");
			((TextView) convertView.findViewById(R.id.txtTitle)).setText((position + 1) + ". "
					+ info.getSchoolName() + "  " + info.getUserName());
			((TextView) convertView.findViewById(R.id.txtRemark)).setText(info.getContent());
			Button btnAction = (Button) convertView.findViewById(R.id.btnAction);
			btnAction.setText("赞 " + info.getGoodSize());
			btnAction.setTag(position);
			btnAction.setOnClickListener(this);
			return convertView;
		}

		@Override
		public void onClick(View v) {
			praise((Integer) v.getTag());
		}
	}
}
