package com.elnoren.video.parser;

import static org.junit.Assert.assertEquals;

import com.elnoren.video.document.VideoSeriesInfo;
import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class XmlParserFactoryTest {

	@Test
	public void readsTheHotVideoSeriesOfThePortal() throws Exception {
		PortalStub.start();
		XmlParserFactory parser = new XmlParserFactory();
		assertEquals(-1, parser.getResponse());
		parser.getRequestFile(String.format(ScholarshipWebInterfaces.URL_HOST_VIDEO, 1));
		assertEquals(0, parser.getResponse());
		List<VideoSeriesInfo> series = parser.parseCategoryVideoXML();
		assertEquals(1, series.size());
		assertEquals("vs1001", series.get(0).getSerid());
		assertEquals("中国古代建筑", series.get(0).getTitle());
		assertEquals("http://m.libportal.example/media/cover.png", series.get(0).getCover());

		parser.getRequestFile("http://m.libportal.example/api/ird/noSuchList.jspx");
		assertEquals(1, parser.getResponse());
	}
}
