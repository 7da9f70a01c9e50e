/*
 * Supplies PagedListActivity with the open-course layouts, a page fetcher and a row binder, and
 * plays a tapped course. Each page is requested by formatting the page number and PAGE_SIZE into
 * OPENCOURSE_RECOMMEND_URL and parsing the answer into pageItems. The returned PageInfo carries
 * the page count that the base class uses to stop loading.
 */
package com.gartetor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.elnoren.video.document.PageInfo;
import com.gartetor.WebInterfaces;
import com.gartetor.document.OpenCourseRecommendInfo;
import com.gartetor.util.JsonParser;
import com.gartetor.util.StatWrapper;
import com.jalvitec.R;

import java.util.List;

/**
 * The recommended open courses, a page at a time as the list reaches its end; a course plays in the
 * video player.
 */
public class OpenCourseActivity extends PagedListActivity<OpenCourseRecommendInfo> implements OnItemClickListener {

	public OpenCourseActivity() {
		// The layouts go through the constructor because the base onCreate calls setContentView
		// with them.
		super(R.layout.opencourse, R.layout.item_opencourse_video);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// lvContent exists only after super.onCreate, so the click listener must be set
		// afterwards.
		lvContent.setOnItemClickListener(this);
	}

	@Override
	PageInfo fetchPage(int page, List<OpenCourseRecommendInfo> pageItems) {
		// This runs on the base class's worker thread; page 2, for example, formats the URL with 2
		// and 20.
		return JsonParser.getOpenCourseRecommendList(
				String.format(WebInterfaces.OPENCOURSE_RECOMMEND_URL, page, PAGE_SIZE), pageItems);
	}

	@Override
	void bindRow(View row, OpenCourseRecommendInfo course, int position) {
		((TextView) row.findViewById(R.id.txtTitle)).setText(course.getVideoname());
		((TextView) row.findViewById(R.id.txtRemark)).setText(course.getLecturer() + "  " + course.getCollege());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions map straight onto items, since the list has no header rows.
		OpenCourseRecommendInfo course = items.get(position);
		StatWrapper.onOpenCourseShowVideo(String.valueOf(course.getVideoid()));
		// The numeric video id, as a string, serves both as the statistics key and as the series
		// id passed to the player.
		playVideo(String.valueOf(course.getVideoid()), course.getVideoname(), course.getVideocover());
	}
}
