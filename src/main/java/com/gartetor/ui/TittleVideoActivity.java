/*
 * Shows micro videos in a paged list run by PagedListActivity. The constructor gives it the screen
 * and row layouts, fetchPage fetches one page into the given list, and bindRow fills a row with
 * the name, author and length. Tapping a row plays that video with its id, name and cover.
 */
package com.gartetor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.elnoren.video.document.PageInfo;
import com.gartetor.WebInterfaces;
import com.gartetor.document.MicroVideoInfo;
import com.gartetor.util.JsonParser;
import com.jalvitec.R;

import java.util.List;

/**
 * The micro videos, a page at a time as the list reaches its end; a video plays in the video player.
 */
public class TittleVideoActivity extends PagedListActivity<MicroVideoInfo> implements OnItemClickListener {

	public TittleVideoActivity() {
		super(R.layout.tittlevideo_activity, R.layout.tittlevideo_gv_item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lvContent.setOnItemClickListener(this);
	}

	@Override
	PageInfo fetchPage(int page, List<MicroVideoInfo> pageItems) {
		// The url takes the page number, then PAGE_SIZE. The parser fills pageItems and returns
		// the page info that the base class uses for paging.
		return JsonParser.getMicroVideoList(String.format(WebInterfaces.MICROVIDEO_BYCATA, page, PAGE_SIZE), pageItems);
	}

	@Override
	void bindRow(View row, MicroVideoInfo video, int position) {
		((TextView) row.findViewById(R.id.txtTitle)).setText(video.getVideoName());
		((TextView) row.findViewById(R.id.txtRemark)).setText(video.getAuthor() + "  " + video.getLonger());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The click position is used directly as an index into items.
		MicroVideoInfo video = items.get(position);
		playVideo(video.getVideodxid(), video.getVideoName(), video.getCover());
	}
}
