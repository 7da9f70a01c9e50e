/*
 * Lists video series for the search screen. Each row map holds a VideoSeriesInfo under
 * "videoInfo", and getView shows its title and a cover read from the image cache by series id, or
 * a loading picture when none is stored. The adapter keeps the caller's list itself, so changes to
 * that list appear once the list view is told to refresh.
 */
package com.gartetor.scholarship.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnoren.video.document.VideoSeriesInfo;
import com.gartetor.imagecache.ImageCache;
import com.gartetor.imagecache.util.PathUtil;
import com.gartetor.scholarship.R;

import java.util.List;
import java.util.Map;

/** Video series rows ({"videoInfo": VideoSeriesInfo}): the cached cover and the title. */
public class VideoSearchResultAdapter extends BaseAdapter {
	private List<Map<String, Object>> list;
	private LayoutInflater layoutInflater;
	/**
	 * Covers are only looked up by their local path; nothing here downloads them.
	 */
	private ImageCache imageCache = ImageCache.getInstance();

	public VideoSearchResultAdapter(Context context, List<Map<String, Object>> list) {
		this.layoutInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; the title and the cover are both set again below, so
		// nothing from its old entry stays.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.video_search_result_list_item, null);
		}
		VideoSeriesInfo videoInfo = (VideoSeriesInfo) list.get(position).get("videoInfo");
		ImageView ivCover = (ImageView) convertView.findViewById(R.id.ivCover);
		((TextView) convertView.findViewById(R.id.tvTitle)).setText(videoInfo.getTitle());
		Bitmap cover = imageCache.getLocalImgByPath(PathUtil.getLocalResourceCoverPath(videoInfo.getSerid()));
		if (cover != null) {
			ivCover.setImageBitmap(cover);
		} else {
			ivCover.setImageResource(R.drawable.book_loading_cover);
		}
		return convertView;
	}
}
