/*
 * Fills the cells of a draggable paged grid from one channel list, in which a null entry is the
 * add slot. getView binds each cell, and both the delete click handler and move change that same
 * list object, so the caller's list and the grid stay in step. The delete handler calls the
 * collections dao and the delete listener, so setCollectionsDao and setOnItemDeleteListener must
 * be called before a delete button can be tapped. setEditMode only changes a flag that getView
 * reads, so it takes effect when cells are next bound.
 */
package com.gartetor.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gartetor.dao.SqliteCollectionsDao;
import com.gartetor.document.MyStyle;
import com.gartetor.document.RssChannelInfo;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.school.SaveLoginInfo;
import com.gartetor.widget.ScrollPager;
import com.jalvitec.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The cells of the subscription grid: a channel's cover and name in the style colour, the add
 * slot (a null entry) as "+". In edit mode a subscribed channel shows its delete button, which
 * removes the channel's row and tells the OnItemDeleteListener.
 */
public class SubscriptionScrollPagerAdapter extends ScrollPager.DragAdapter {
	private Context context;
	/**
	 * Held by reference, not copied: removals and moves made here change the caller's list.
	 */
	private ArrayList<RssChannelInfo> channelList;
	private SqliteCollectionsDao collectionsDao;
	private OnItemDeleteListener onItemDeleteListener;
	private boolean editMode;

	public SubscriptionScrollPagerAdapter(Context context,
			ArrayList<RssChannelInfo> channelList) {
		this.context = context;
		this.channelList = channelList;
	}

	public void setCollectionsDao(SqliteCollectionsDao collectionsDao) {
		this.collectionsDao = collectionsDao;
	}

	public void setOnItemDeleteListener(OnItemDeleteListener listener) {
		this.onItemDeleteListener = listener;
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
	}

	public boolean isEditMode() {
		return editMode;
	}

	@Override
	public int getCount() {
		return channelList.size();
	}

	@Override
	public Object getItem(int position) {
		return channelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled cell may still show another channel's cover, title or delete button, so every
		// view below is set again on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.subscription_content_item, parent, false);
		}
		RssChannelInfo channelInfo = channelList.get(position);
		convertView.findViewById(R.id.vContainer).setBackgroundColor(
				context.getResources().getColor(MyStyle.getColorResId()));
		ImageView ivCover = (ImageView) convertView
				.findViewById(R.id.ivSubscriptionItemCover);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tvItemTitle);
		View ibtnDelete = convertView.findViewById(R.id.ibtnSubscriptionDelete);
		// Clears the cover first, so a reused cell shows no old image for the add slot or for a
		// channel with no cover file.
		ivCover.setImageBitmap(null);
		if (channelInfo == null) {
			tvTitle.setText("+");
			ibtnDelete.setVisibility(View.GONE);
			return convertView;
		}
		tvTitle.setText(channelInfo.getChannel());
		// The cover comes only from a local file keyed by the channel uuid. When that file is
		// missing, the cover stays empty.
		File cover = new File(PathUtil.getLocalSiteCoverPath(channelInfo.getUuid()));
		if (cover.exists()) {
			ivCover.setImageBitmap(BitmapFactory.decodeFile(cover.getPath()));
		}
		// the fixed channels are no subscriptions: they can't be deleted
		boolean fixed = channelInfo.getUuid().startsWith(
				context.getString(com.belvoro.R.string.fixed_site_id_header));
		ibtnDelete.setVisibility(editMode && !fixed ? View.VISIBLE : View.GONE);
		// The tag carries the channel to the one shared click listener, which serves every cell.
		ibtnDelete.setTag(channelInfo);
		ibtnDelete.setOnClickListener(deleteClick);
		return convertView;
	}

	private final View.OnClickListener deleteClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			RssChannelInfo channelInfo = (RssChannelInfo) v.getTag();
			// A result of -1 means the channel is no longer in the list, so nothing is deleted and
			// the listener is not told.
			int posi = channelList.indexOf(channelInfo);
			if (posi < 0) {
				return;
			}
			// Deletes the stored row for the current school and user, then the list entry. The
			// listener gets the index the channel had before removal. The adapter does not redraw
			// itself here.
			collectionsDao.delete(channelInfo.getUuid(),
					SaveLoginInfo.getSchoolId(context),
					SaveLoginInfo.getUsername(context));
			channelList.remove(posi);
			onItemDeleteListener.onDelete(channelInfo, posi);
		}
	};

	/** Channels change places; the add slot stays last. */
	@Override
	public boolean move(int from, int to) {
		// Refuses any move that starts or ends on the add slot. With [A, B, null], move(0, 1)
		// gives [B, A, null], and move(0, 2) returns false with the list unchanged.
		if (channelList.get(from) == null || channelList.get(to) == null) {
			return false;
		}
		// Removes first, then inserts at the target index of the shortened list. In [A, B, C,
		// null], move(0, 2) removes A to give [B, C, null], then inserts it to give [B, C, A,
		// null].
		channelList.add(to, channelList.remove(from));
		notifyDataSetChanged();
		return true;
	}

	/**
	 * Called after a channel is deleted, with the index it had in the list.
	 */
	public interface OnItemDeleteListener {
		void onDelete(RssChannelInfo channelInfo, int posi);
	}
}
