/*
 * Login screen that fixes the school and area to ids read from string resources and fetches both
 * records through the SQLite DAO singletons. The DAOs are obtained before super.onCreate, so they
 * are already set when the base class's onCreate runs, and btnBack is hidden once that call
 * returns.
 */
package com.belvoro.zheda;

import android.os.Bundle;
import android.view.View;

import com.gartetor.school.dao.SqliteAreaDao;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.ui.LoginActivity;
import com.jalvitec.R;

public class LoggingActivity extends LoginActivity{
	
	private SqliteSchoolsDao schoolsDao;
	private SqliteAreaDao areaDao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		schoolsDao = SqliteSchoolsDao.getInstance(getApplicationContext());
		areaDao = SqliteAreaDao.getInstance(getApplicationContext());
		super.onCreate(savedInstanceState);
		btnBack.setVisibility(View.GONE);
	}

	@Override
	protected SchoolInfo getSchoolInfo() {
		// Integer.parseInt throws NumberFormatException if the school_id resource is not a plain
		// integer.
		return schoolsDao.get(Integer.parseInt(getResources().getString(R.string.school_id)));
	}

	@Override
	protected AreaInfo getAreaInfo() {
		int areaId = Integer.parseInt(getResources().getString(com.belvoro.R.string.area_id));
		return areaDao.get(areaId);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, so the closing transition slides the screen out to the
		// bottom.
		overridePendingTransition(R.anim.hold, R.anim.slide_out_bottom);
	}
	
}
