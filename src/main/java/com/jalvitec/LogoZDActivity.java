/*
 * Acts as the launch viewer: before moving on to ZDMainActivity, it makes sure the school and area
 * set in string resources exist in the local DAOs. If either record is missing, saveSchoolInfo
 * builds both from the resource values and the domain fields and inserts both.
 */
package com.jalvitec;

import android.content.Intent;
import android.os.Bundle;

import com.gartetor.school.dao.AreaDao;
import com.gartetor.school.dao.SchoolDao;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.school.document.SchoolInfo;
import com.gartetor.ui.BaseViewerActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LogoZDActivity extends BaseViewerActivity {

	private SchoolDao schoolStore;
	private AreaDao areaStore;
	
	private String logoPath = "/images/logos/schools/656/logo_phmbl.png";
	
	private String schoolBrief = "";
	
	private String schoolIntro = "";
	
	private String mainDomain = "m.books.example";
	private String bookDomain = "book.m.books.example";
	private String engDomain = "eng.m.books.example";
	private String journalDomain = "jour.m.books.example";
	private String newspaperDomain = "newspaper.m.books.example";
	private String qwDomain = "qw.m.books.example";
	private String mcDomain = "mc.m.books.example";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void initData() {
		schoolStore = SchoolDao.getInstance(getApplicationContext());
		areaStore = AreaDao.getInstance(getApplicationContext());
		// schoolId and areaCode are stored as string resources and parsed as ints; non-numeric
		// text throws NumberFormatException here.
		if(!schoolStore.hasSchool(Integer.parseInt(getResources().getString(R.string.schoolId)))
				|| !areaStore.hasArea(Integer.parseInt(getResources().getString(R.string.areaCode)))){
			saveSchoolInfo();
		}
	}
	
	
	/**
	 * 保存学校信息
	 */
	private void saveSchoolInfo(){
		String introEncode = null;
		try {
			// The intro is stored URL-encoded as UTF-8. If encoding threw, introEncode would stay
			// null and be stored as null.
			introEncode = URLEncoder.encode(schoolIntro, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The school gets an absolute logo URL on the main domain, while the area below keeps only
		// the relative logoPath.
		SchoolInfo schoolInfo = new SchoolInfo(
				Integer.parseInt(getResources().getString(R.string.schoolId)), 
				getResources().getString(R.string.schoolName), 
				"http://" + mainDomain + logoPath, 
				schoolBrief, 
				introEncode, 
				Integer.parseInt(getResources().getString(R.string.areaCode)), 
				Integer.parseInt(getResources().getString(R.string.receiver)), 
				"", "", "", "", 0, "", "");
		schoolStore.insertSchool(schoolInfo);
		
		// The area row carries the main domain and one domain per content kind, in the order
		// AreaInfo's constructor takes them.
		AreaInfo areaInfo = new AreaInfo(
				Integer.parseInt(getResources().getString(R.string.areaCode)), 
				logoPath,
				getResources().getString(R.string.areaName), 
				mainDomain, 
				bookDomain, 
				engDomain, 
				journalDomain, 
				newspaperDomain, 
				qwDomain, 
				mcDomain);
		areaStore.insertArea(areaInfo);
	}
	
	@Override
	protected Intent getNextIntent() {
		return new Intent(this, ZDMainActivity.class);
	}

}
