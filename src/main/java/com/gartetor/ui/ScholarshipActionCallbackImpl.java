/*
 * Gives ScholarshipManager the school id and username saved by the app's login. Each book download
 * the module reports is stored as a BookDownloadAssistInfo through
 * SqliteBookDownloadAssistDao.insertOrUpdate.
 */
package com.gartetor.ui;

import android.app.Activity;
import android.content.Context;

import com.gartetor.dao.SqliteBookDownloadAssistDao;
import com.gartetor.document.BookDownloadAssistInfo;
import com.gartetor.scholarship.ScholarshipManager;
import com.gartetor.school.SaveLoginInfo;

/** Answers the academic-resource module from the app's login and records its shelf books. */
public class ScholarshipActionCallbackImpl implements ScholarshipManager.ScholarshipActionCallback {

	private Context context;

	public ScholarshipActionCallbackImpl(Activity activity) {
		// Only the application context is kept, so this callback holds no reference to the
		// activity that created it.
		this.context = activity.getApplicationContext();
	}

	@Override
	public int getSchoolId() {
		// Each call reads the saved login again, so a later login is picked up without recreating
		// the callback.
		return SaveLoginInfo.getSchoolId(context);
	}

	@Override
	public String getUsername() {
		return SaveLoginInfo.getUsername(context);
	}

	@Override
	public void onBookDownload(int schoolId, String dxNumber, int ssid, String d) {
		BookDownloadAssistInfo info = new BookDownloadAssistInfo();
		info.setSchoolId(schoolId);
		info.setDxNumber(dxNumber);
		// The numeric ssid is stored as its decimal string.
		info.setSsid(String.valueOf(ssid));
		info.setD(d);
		SqliteBookDownloadAssistDao.getInstance(context).insertOrUpdate(info);
	}
}
