/*
 * Splash screen that makes sure local SQLite records exist for the school and area ids read from
 * string resources. Any missing record is built from constants in this class and from the
 * WebInterfaces domains, and MainActivity is then started after a one-second delay. updateSchools
 * assigns the DAO fields that insertSchoolInfo uses, so insertSchoolInfo is only valid after
 * updateSchools has started it.
 */
package com.belvoro.zheda;

import android.content.Intent;
import android.os.SystemClock;

import com.gartetor.WebInterfaces;
import com.gartetor.school.dao.SqliteAreaDao;
import com.gartetor.school.dao.SqliteSchoolsDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.ui.Logo;
import com.jalvitec.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LogoZheDa extends Logo{
	private static final String DOMAIN = "203.0.113.56:8080";
	private static final String OPACURL = "http://203.0.113.56:8080/sms/opac/search/showiphoneSearch.action";
	private static final String LOGO = "/images/logos/schools/656/logo_phmbl.png";
	
	private SqliteSchoolsDao schoolsDao;
	private SqliteAreaDao areaDao;
	
	@Override
	protected void updateSchools() {
		schoolsDao = SqliteSchoolsDao.getInstance(getApplicationContext());
		areaDao = SqliteAreaDao.getInstance(getApplicationContext());
		int schoolId = Integer.parseInt(getResources().getString(R.string.school_id));
		int areaId = Integer.parseInt(getResources().getString(com.belvoro.R.string.area_id));
		// Writes whichever of the school and the area is not stored yet; a stored one is left as
		// it is.
		if (!schoolsDao.exist(schoolId) || !areaDao.exist(areaId)) {
			insertSchoolInfo();
		}
	}
	
	private void insertSchoolInfo() {
		String opacEnc = null;
		try {
			// If encoding fails, opacEnc stays null and the school is stored with a null value.
			opacEnc = URLEncoder.encode(DOMAIN, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		int schoolId = Integer.parseInt(getResources().getString(R.string.school_id));
		String schoolName = getString(com.gartetor.R.string.app_title);
		// The logo URL joins the current WebInterfaces.DOMAIN with the fixed LOGO path.
		String logoUrl = "http://" + WebInterfaces.DOMAIN + LOGO;
		int cityId = 100;
		int areaId = Integer.parseInt(getString(com.belvoro.R.string.area_id));
		String opac = OPACURL;
		String info = "初始密码为9999或者身份证后6位或者生日的月、日四位数字";
		
		SchoolInfo school = new SchoolInfo(schoolId, schoolName, logoUrl, opac, opacEnc, areaId, cityId, "", info, "", "");
		// Each record is checked again on its own, so insertOrUpdate never overwrites a school or
		// area that is already stored.
		if (!schoolsDao.exist(schoolId)) {
			schoolsDao.insertOrUpdate(school);
		}
		
		AreaInfo area = new AreaInfo(areaId, logoUrl, schoolName, WebInterfaces.DOMAIN, WebInterfaces.BOOK_DOMAIN, WebInterfaces.ENG_DOMAIN, WebInterfaces.JOUR_DOMAIN, WebInterfaces.NP_DOMAIN, WebInterfaces.QW_DOMAIN, WebInterfaces.WAP_DOMAIN);
		if (!areaDao.exist(areaId)) {
			areaDao.insertOrUpdate(area);
		}
	}
	
	@Override
	protected void delayStart() {

		// The one-second wait runs on a separate thread so the splash screen's UI thread is not
		// blocked.
		Thread delayStart = new Thread() {
			@Override
			public void run() {
				super.run();
				SystemClock.sleep(1000);
				startActivityWithAnim(new Intent(LogoZheDa.this, MainActivity.class));
				// Called right after starting MainActivity, so the switch uses the fade-in and
				// fade-out animations.
				overridePendingTransition(R.anim.alpha_in, com.gartetor.core.R.anim.alpha_out);
			}
		};
		delayStart.start();
	}
}
