/*
 * Shows the logged-in user's scanned books from SqliteScannedRecordsDao, with a title and an
 * author on each row. refresh() replaces the field records with a new list from the DAO and
 * notifies the adapter, which reads that field on every call. It runs on each resume and after
 * each delete. A tapped row starts CaptureISBNLoading with the record's ISBN under the extra
 * "CaptureIsbn".
 */
package com.gartetor.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elnoren.core.DefaultActivity;
import com.gartetor.R;
import com.gartetor.dao.SqliteScannedRecordsDao;
import com.gartetor.document.SearchResultInfo;
import com.gartetor.ui.CaptureISBNLoading;
import com.gartetor.school.SaveLoginInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The scan history of the logged-in user, newest first: a row looks its ISBN up again as a scan does
 * (the book's detail screen), its delete button removes it.
 */
public class ScannedRecordsActivity extends DefaultActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	private SqliteScannedRecordsDao scannedRecordsDao;
	private List<SearchResultInfo> records = new ArrayList<SearchResultInfo>();
	private RecordsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanned_records);
		scannedRecordsDao = SqliteScannedRecordsDao.getInstance(getApplicationContext(),
				SaveLoginInfo.getUsername(getApplicationContext()));
		findViewById(R.id.btnBack).setOnClickListener(this);
		ListView lvContent = (ListView) findViewById(R.id.lvContent);
		lvContent.setEmptyView(findViewById(R.id.tvNoInfor));
		adapter = new RecordsAdapter();
		lvContent.setAdapter(adapter);
		lvContent.setOnItemClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	private void refresh() {
		// Assigning a new list is enough because the adapter always goes through this field, never
		// a copy of it.
		records = scannedRecordsDao.getAll();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnBack) {
			finish();
		} else if (v.getId() == R.id.ivDelete) {
			scannedRecordsDao.delete((SearchResultInfo) v.getTag());
			refresh();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, CaptureISBNLoading.class);
		intent.putExtra("CaptureIsbn", records.get(position).getIsbn());
		startActivity(intent);
	}

	private class RecordsAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.scanned_records_list_item, parent, false);
				// The click listener is set once per inflated row; recycled rows keep it, and only
				// their tag changes below.
				convertView.findViewById(R.id.ivDelete).setOnClickListener(ScannedRecordsActivity.this);
			}
			SearchResultInfo info = records.get(position);
			((TextView) convertView.findViewById(R.id.tvTitle)).setText(info.getTitle());
			((TextView) convertView.findViewById(R.id.tvAuthor)).setText(info.getAuthor());
			// Updated on every bind, so a recycled row's delete button removes the record now
			// shown, not the one the row was first made for.
			convertView.findViewById(R.id.ivDelete).setTag(info);
			return convertView;
		}
	}
}
