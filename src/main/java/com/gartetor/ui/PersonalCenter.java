/*
 * Reads the "pcInfo" list that BorrowingInformationLoading returns with result code 2 and lists
 * the links by show name. A tap opens BorrowingInformationWebViewer with that link's opaclendurl
 * as "url" and its show name as "title". The title-bar back button and the back key both leave
 * with the slide-out-to-bottom animation.
 */
package com.gartetor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.gartetor.R;
import com.gartetor.document.PersonalCenterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's library links ("pcInfo", a list of PersonalCenterInfo) by name; a chosen link opens
 * in the borrowing information page.
 */
public class PersonalCenter extends BaseActivity implements AdapterView.OnItemClickListener {
	private List<PersonalCenterInfo> pcInfo;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center);
		pcInfo = (List<PersonalCenterInfo>) getIntent().getSerializableExtra("pcInfo");
		List<String> names = new ArrayList<String>();
		// Names are copied in list order, so a row position indexes pcInfo directly in
		// onItemClick.
		for (PersonalCenterInfo info : pcInfo) {
			names.add(info.getShowName());
		}
		ListView lvContent = (ListView) findViewById(R.id.lvContent);
		lvContent.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		lvContent.setOnItemClickListener(this);
		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Routing the button through onBackPressed gives it the same closing animation as
				// the back key.
				onBackPressed();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PersonalCenterInfo info = pcInfo.get(position);
		Intent intent = new Intent(this, BorrowingInformationWebViewer.class);
		intent.putExtra("url", info.getOpaclendurl());
		intent.putExtra("title", info.getShowName());
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The animation is set after super.onBackPressed has finished the activity, so it applies
		// to that exit.
		overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
	}
}
