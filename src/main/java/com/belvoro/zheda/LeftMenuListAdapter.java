/*
 * List adapter whose rows are tab entries; each entry is displayed as a title and an icon, and
 * each selection swaps that tab's fragment into a frame container. addTab appends entries and
 * refreshes the list, and getView chooses the row's icon by comparing the tag text.
 * showContentFragment queues a detach for the previously shown tab, then attaches that tab's
 * existing fragment or instantiates a new one, and commits and executes everything at once.
 * Fragments are looked up by a name built from the container id and the tag, so two tabs with the
 * same tag resolve to the same fragment. setSlidingMenuView must be called before the first
 * showContentFragment, because the sliding-menu mode is set on every switch.
 */
package com.belvoro.zheda;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gartetor.util.L;
import com.belvoro.widget.RightSlidingMenuView;
import com.jalvitec.R;

import java.util.ArrayList;

/**
 * List adapter whose rows are tabs. Showing a row's content adds or attaches that tab's fragment
 * inside mTabContainer and detaches the fragment of the tab shown before.
 */
public class LeftMenuListAdapter extends BaseAdapter {

	private static final String TAG = LeftMenuListAdapter.class.getSimpleName();
	private static final boolean DEBUG = true;
	/**
	 * -2 means no tab has been shown yet; it cannot collide with a real position or with the -1
	 * that getItemPositionByTag returns for an unknown tag.
	 */
	private static final int INIT_VALUE = -2;

	/**
	 * The tag serves as the row title, the key for choosing the icon, and part of the fragment's
	 * lookup name.
	 */
	static final class TabInfo {
		private final String tag;
		private final Class<?> clss;
		private final Bundle args;

		TabInfo(String _tag, Class<?> _class, Bundle _args) {
			tag = _tag;
			clss = _class;
			args = _args;
		}
	}

	private RightSlidingMenuView mSlidingMenuView;
	private final Context mContext;
	private final FrameLayout mTabContainer;

	private final FragmentManager mFragmentManager;
	private final ArrayList<TabInfo> mTabInfos = new ArrayList<TabInfo>();
	/**
	 * One transaction is shared by destroyItem and showContentFragment so that the detach and the
	 * attach or add commit together; it is reset to null after each commit.
	 */
	private FragmentTransaction mCurTransaction = null;
	private Fragment mCurrentPrimaryItem = null;
	/**
	 * Position of the tab shown last, which is detached on the next switch to a different
	 * position.
	 */
	private int lastItemPosition = INIT_VALUE;

	public static final int SUBSCRIPTION_FRAGMENT_POSITION = 0;

	private final ListView mListView;

	public LeftMenuListAdapter(FragmentActivity activity, FrameLayout tabContanier, ListView listView,
			FragmentManager fragmentManager) {

		this.mFragmentManager = fragmentManager;
		this.mContext = activity;

		this.mTabContainer = tabContanier;
		this.mListView = listView;

		// The adapter attaches itself to the list, so constructing it is enough to display the
		// rows.
		mListView.setAdapter(this);
	}

	public void setSlidingMenuView(RightSlidingMenuView slidingMenuView) {
		this.mSlidingMenuView = slidingMenuView;
	}

	public void addTab(String tag, Class<?> clss, Bundle args) {
		TabInfo info = new TabInfo(tag, clss, args);
		mTabInfos.add(info);

		// Refreshes the list so the new row appears without the adapter being set again.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mTabInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the tag string rather than the TabInfo.
		return mTabInfos.get(position).tag;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		String currentTag = mTabInfos.get(position).tag;

		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sliding_menu_bar_list, null);

			holder = new ViewHolder();

			holder.tv = (TextView) convertView.findViewById(R.id.tv);

			holder.iv = (ImageView) convertView.findViewById(R.id.ivLeft);

			holder.layout = convertView.findViewById(R.id.itemLayout);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.tv.setText("" + currentTag);

		// The "我的图书馆" row hides its item layout, and other rows make it visible again, because a
		// recycled view may come from that hidden row.
		if (currentTag.equals("我的图书馆")) {
			if (holder.layout.getVisibility() == View.VISIBLE) {
				holder.layout.setVisibility(View.GONE);
			}
		} else {
			if (holder.layout.getVisibility() == View.GONE) {
				holder.layout.setVisibility(View.VISIBLE);
			}
			if (currentTag.equals("我的收藏")) {
				holder.iv.setImageResource(R.drawable.icon_my_favorite);
			} else if (currentTag.equals("扫描历史")) {
				holder.iv.setImageResource(R.drawable.icon_scan_history);
			} else if (currentTag.equals("检索历史")) {
				holder.iv.setImageResource(R.drawable.icon_search_history);
			} else if (currentTag.equals("浏览历史")) {
				holder.iv.setImageResource(R.drawable.icon_web_history);
			} else if (currentTag.equals("借阅信息")) {
				holder.iv.setImageResource(R.drawable.icon_borrow_info);
			} else if (currentTag.equals("账户绑定")) {
				holder.iv.setImageResource(R.drawable.icon_bind_account);
			} else if (currentTag.equals("离线下载")) {
				holder.iv.setImageResource(R.drawable.icon_download);
			} else if (currentTag.equals("设置")) {
				holder.iv.setImageResource(R.drawable.icon_setting);
			}
		}

		return convertView;
	}

	class ViewHolder {
		public TextView tv;

		public ImageView iv;
		
		public View layout;
	}

	/**
	 * Intercepts sliding only for the "我的图书馆" tab; if that tag was never added, its position is
	 * -1, which no row matches, so interception is always off.
	 */
	private void setSlidingMenuMode(int position) {

		// 只有“我的图书馆”需要截获滑动事件
		if (position == getItemPositionByTag("我的图书馆")) {
			mSlidingMenuView.setNeedIntercept(true);
		} else {
			mSlidingMenuView.setNeedIntercept(false);
		}
	}

	/**
	 * Only queues a detach on the shared transaction without committing it. showContentFragment,
	 * which calls it for the tab shown before, commits it together with its own change.
	 */
	private void destroyItem(int position) {

		// Begins the shared transaction only if none is pending, so the queued detach joins the
		// transaction that showContentFragment commits.
		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}
		TabInfo info = mTabInfos.get(position);
		String name = makeFragmentName(mTabContainer.getId(), info.tag);
		Fragment fragment = mFragmentManager.findFragmentByTag(name);
		// A tab whose fragment was never created has nothing to detach, so nothing is queued.
		if (fragment != null) {
			if (DEBUG)
				Log.v(TAG, "Detaching item #" + getItemId(position) + ": f=" + fragment + " v=" + fragment.getView());
			mCurTransaction.detach(fragment);
		}
	}

	public void showContentFragment(int position) {
		// Detaches only when switching to another tab; for example, with the last position at 2
		// and a new position of 0, tab 2 is detached and tab 0 is attached or added, while
		// reselecting 2 only attaches it again.
		if (lastItemPosition != INIT_VALUE && lastItemPosition != position) {
			destroyItem(lastItemPosition);
		}
		lastItemPosition = position;
		this.setSlidingMenuMode(position);

		if (mCurTransaction == null) {
			mCurTransaction = mFragmentManager.beginTransaction();
		}

		TabInfo info = mTabInfos.get(position);
		if (info == null) {
			if (DEBUG)
				L.e(TAG, "showContentFragment failed! current tab info is null! check is it added!");
			return;
		}

		String name = makeFragmentName(mTabContainer.getId(), info.tag);
		// An existing fragment is reattached so that its instance is reused; otherwise a new
		// fragment is created by reflection from the class name and the tab's args.
		Fragment fragment = mFragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			if (DEBUG)
				Log.v(TAG, "Attaching item #" + info.tag + ": f=" + fragment);
			mCurTransaction.attach(fragment);
		} else {
			fragment = Fragment.instantiate(mContext, info.clss.getName(), info.args);

			if (DEBUG) {
				Log.v(TAG, "Adding item #" + info.tag + ": f=" + fragment);
			}

			// Added under the same name makeFragmentName produces, so later lookups by tag find
			// this fragment.
			mCurTransaction.add(mTabContainer.getId(), fragment, makeFragmentName(mTabContainer.getId(), info.tag));
		}

		mCurrentPrimaryItem = fragment;

		if (mCurTransaction != null) {
			// commitAllowingStateLoss avoids an exception when the activity's state has already
			// been saved, and executePendingTransactions applies the change at once, so the
			// fragment is in place when this method returns.
			mCurTransaction.commitAllowingStateLoss();
			mCurTransaction = null;

			mFragmentManager.executePendingTransactions();
		}
	}

	/**
	 * For container id 2131 and tag "设置", this yields "android:list_container:2131:设置".
	 */
	private static String makeFragmentName(int containerId, String tag) {
		return new StringBuilder().append("android:list_container:").append(containerId).append(":").append(tag)
				.toString();
	}

	public Fragment getCurrentPrimaryItem() {
		return mCurrentPrimaryItem;
	}

	/**
	 * Linear search that returns the first matching position, or -1 when no tab has the tag.
	 */
	public int getItemPositionByTag(String tag) {
		for (int i = 0; i < mTabInfos.size(); i++) {
			if (mTabInfos.get(i).tag.equals(tag)) {
				return i;
			}
		}
		return -1;
	}
}
