/*
 * Checks that the static domains and URL templates of WebInterfaces follow the area passed to
 * resetInterfaces, including templates held in ScholarshipWebInterfaces and StatWrapper. It also
 * checks that resetDescriptionLength rewrites the descripLen parameter in the channel URLs. The
 * fields are static, so each assertion sees the state left by the last reset.
 */
package com.gartetor;

import static org.junit.Assert.assertEquals;

import com.gartetor.scholarship.ScholarshipWebInterfaces;
import com.gartetor.school.document.AreaInfo;
import com.gartetor.util.StatWrapper;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class WebInterfacesTest {

	@Test
	public void resetInterfacesRepointsTheDomainsAndTheUrlsBuiltFromThem() {
		// The AreaInfo gives each service its own host. Going by the assertions, wap feeds the
		// login, upload and statistics URLs, book feeds the ISBN and book-detail URLs, and np
		// becomes NP_DOMAIN.
		WebInterfaces.resetInterfaces(new AreaInfo(7, "", "area", "a.example", "book.a.example", "eng.a.example",
				"jour.a.example", "np.a.example", "qw.a.example", "wap.a.example"));
		assertEquals("a.example", WebInterfaces.DOMAIN);
		// LOGIN_PARAM takes school id, user name and password in that order: 3, u and p become
		// schoolid=3, username=u and password=p.
		assertEquals("http://wap.a.example/api/phone/opacLogin.jspx?schoolid=3&userType=0&username=u&password=p",
				String.format(WebInterfaces.LOGIN_PARAM, 3, "u", "p"));
		assertEquals("http://wap.a.example/apis/activity/canUpload.jspx?fileLength=1024",
				String.format(WebInterfaces.BESTLIBS_CANUPLOAD_URL2, 1024));
		assertEquals("http://book.a.example/search?Field=4&channel=search&sw=1&json=mjson&Sort=3&gcdomain=d&terminal=ipad",
				String.format(WebInterfaces.ISBN_SEARCH_BASE_URL, "1", "d"));
		assertEquals("np.a.example", ScholarshipWebInterfaces.NP_DOMAIN);
		assertEquals("http://book.a.example/views/specific/mobilejson/bookdetail.jsp?json=mjson&",
				ScholarshipWebInterfaces.BOOK_DETAIL_URL);
		assertEquals("http://wap.a.example/tong.jsp?productId=%d&unitid=%d&appid=%s&funName=%s&info=%s",
				StatWrapper.ELNOREN_STATISTICS);
		// a null area changes nothing
		WebInterfaces.resetInterfaces(null);
		assertEquals("a.example", WebInterfaces.DOMAIN);
	}

	@Test
	public void resetDescriptionLengthRebuildsTheTwoChannelUrls() {
		// Only the descripLen part is checked, because the rest of both URLs depends on whichever
		// area was set last.
		WebInterfaces.resetDescriptionLength("30");
		assertEquals(true, WebInterfaces.RSS_CHANNEL_URL.endsWith("&descripLen=30"));
		assertEquals(true, WebInterfaces.RESOURCE_NP_SEARCH_URL.contains("&descripLen=30&"));
	}
}
