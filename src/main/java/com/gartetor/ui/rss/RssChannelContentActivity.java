/*
 * Runs in one of two modes, picked in onCreate by whether the channelInfo extra is present. In
 * list mode it loads the channel's items a page at a time on a background thread; the handler
 * appends them, and the footer's more button asks for the next page. Tapping a row starts this
 * same activity in pager mode with a copy of the loaded items, the row position and the channel
 * uuid. Pager mode shows each item as an article fragment. Fields used only by one mode stay unset
 * in the other.
 */
package com.gartetor.ui.rss;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetor.R;
import com.gartetor.WebInterfaces;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.document.RssChannelItemInfo;
import com.gartetor.document.RssPageInfo;
import com.gartetor.ui.BaseActivity;
import com.gartetor.util.AnimationHelper;
import com.gartetor.util.JsonParser;
import com.gartetor.util.ToastManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A channel's articles. With the extra channelInfo: the channel's items, page by page. With the
 * extras items and position (uuid: their channel, if one): the article pager over those items.
 */
public class RssChannelContentActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
		ViewPager.OnPageChangeListener {
	private static final int MSG_ITEMS_LOADED = 1;

	private RssChannelInfo channelInfo;
	private String uuid;
	/**
	 * In pager mode this is replaced by the list from the intent.
	 */
	private ArrayList<RssChannelItemInfo> items = new ArrayList<RssChannelItemInfo>();
	private ItemAdapter<RssChannelItemInfo> adapter;
	private ListView lvContent;
	private View btnMore;
	private View rlWaitMore;
	/**
	 * cpage is the last page that added items, 0 before the first; totalPage is the count reported
	 * with it.
	 */
	private int cpage;
	private int totalPage;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == MSG_ITEMS_LOADED) {
				@SuppressWarnings("unchecked")
				List<RssChannelItemInfo> pageItems = (List<RssChannelItemInfo>) msg.obj;
				// An empty page changes nothing, so more asks for the same next page again. If the
				// first page is empty, 0 < 0 keeps more hidden and the empty view shows.
				if (!pageItems.isEmpty()) {
					cpage = msg.arg1;
					totalPage = msg.arg2;
					items.addAll(pageItems);
					adapter.notifyDataSetChanged();
				}
				rlWaitMore.setVisibility(View.GONE);
				// More shows only while pages remain: after page 2 of 3 it shows, and after page 3
				// of 3 it hides.
				btnMore.setVisibility(cpage < totalPage ? View.VISIBLE : View.GONE);
				// Attached only after the first load ends, so the empty view does not appear while
				// page 1 is loading.
				lvContent.setEmptyView(findViewById(R.id.empty));
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		channelInfo = (RssChannelInfo) getIntent().getSerializableExtra("channelInfo");
		// Without channelInfo, the screen is the article pager built from the items, position and
		// uuid extras.
		if (channelInfo == null) {
			initPager();
			return;
		}
		setContentView(R.layout.rss_channel_content);
		((TextView) findViewById(R.id.tvTitle)).setText(channelInfo.getChannel());
		findViewById(R.id.btnBack).setOnClickListener(this);
		lvContent = (ListView) findViewById(R.id.lvContent);
		View footer = getLayoutInflater().inflate(R.layout.rss_channel_content_footer, null);
		btnMore = footer.findViewById(R.id.btnMore);
		rlWaitMore = footer.findViewById(R.id.rlWaitMore);
		btnMore.setOnClickListener(this);
		// The footer is not selectable, so taps on it never reach onItemClick. Because the footer
		// comes after the rows, row positions equal item indices.
		lvContent.addFooterView(footer, null, false);
		adapter = new ItemAdapter<RssChannelItemInfo>(this, items);
		lvContent.setAdapter(adapter);
		lvContent.setOnItemClickListener(this);
		loadPage(1);
	}

	private void initPager() {
		setContentView(R.layout.rss_channel_content_viewpager);
		// Replaces the empty list created in the field, so items now holds the list passed in the
		// intent.
		items = getIntent().getParcelableArrayListExtra("items");
		uuid = getIntent().getStringExtra("uuid");
		ViewPager vpReadContent = (ViewPager) findViewById(R.id.vpReadContent);
		vpReadContent.setAdapter(new ArticlePagerAdapter(getSupportFragmentManager()));
		// Called after setAdapter, so the pager already has the pages to move to.
		vpReadContent.setCurrentItem(getIntent().getIntExtra("position", 0));
		vpReadContent.setOnPageChangeListener(this);
		findViewById(R.id.rss_read_back).setOnClickListener(this);
	}

	private void loadPage(final int page) {
		// Hiding more while a page loads keeps it from starting a second load.
		btnMore.setVisibility(View.GONE);
		rlWaitMore.setVisibility(View.VISIBLE);
		new Thread() {
			@Override
			public void run() {
				List<RssChannelItemInfo> pageItems = new ArrayList<RssChannelItemInfo>();
				RssPageInfo pageInfo;
				// Resource type 2 uses the NP search url; every other type uses the RSS channel
				// url. Both take the uuid and the page.
				if (channelInfo.getResourceType() == 2) {
					pageInfo = JsonParser.getNPChannelItems(String.format(WebInterfaces.RESOURCE_NP_SEARCH_URL, channelInfo.getUuid(), page), pageItems);
				} else {
					pageInfo = JsonParser.getRssChannelItems(String.format(WebInterfaces.RSS_CHANNEL_URL, channelInfo.getUuid(), page), pageItems);
				}
				handler.obtainMessage(MSG_ITEMS_LOADED, page, pageInfo.getTotalPage(), pageItems).sendToTarget();
			}
		}.start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnMore) {
			// Asks for the page after the last one that added items.
			loadPage(cpage + 1);
		} else if (id == R.id.btnBack || id == R.id.rss_read_back) {
			AnimationHelper.finishWithAnimation(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, RssChannelContentActivity.class);
		// A new list goes into the intent, so the pager activity gets its own copy of the items
		// loaded so far.
		intent.putParcelableArrayListExtra("items", new ArrayList<RssChannelItemInfo>(items));
		intent.putExtra("position", position);
		intent.putExtra("uuid", channelInfo.getUuid());
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
	}

	@Override
	public void onPageSelected(int position) {
		// With a single item, position 0 is both first and last, and only the first-article toast
		// shows.
		if (position == 0) {
			ToastManager.showTextToast(this, R.string.message_fisrt_article);
		} else if (position == items.size() - 1) {
			ToastManager.showTextToast(this, R.string.message_last_article);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	/** One article per page. */
	private class ArticlePagerAdapter extends FragmentStatePagerAdapter {

		ArticlePagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			RssChannelItemInfo item = items.get(position);
			// The uuid from the intent takes priority. Without it, each item's own channel uuid is
			// used.
			return RssArticleFragment.newInstance(uuid != null ? uuid : item.getChnlUuid(), position, item);
		}

		@Override
		public int getCount() {
			return items.size();
		}
	}

	/** Rows of articles: the title, then the date and the source. */
	public static class ItemAdapter<T extends RssChannelItemInfo> extends ArrayAdapter<T> {

		public ItemAdapter(Context context, List<T> items) {
			// ArrayAdapter writes each item's toString into text1; getView below overwrites it
			// with the title and fills text2.
			super(context, android.R.layout.simple_list_item_2, android.R.id.text1, items);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			T item = getItem(position);
			((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
			((TextView) view.findViewById(android.R.id.text2)).setText(item.getPubDate() + "  " + item.getSource());
			return view;
		}
	}
}
