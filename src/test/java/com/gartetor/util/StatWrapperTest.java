/*
 * Sends one bookshelf-open event through StatWrapper and checks the tong.jsp request that
 * PortalStub receives: product id, unit id, app id, function name and the URL-encoded label.
 */
package com.gartetor.util;

import static org.junit.Assert.assertEquals;

import com.jalvitec.AppTestRunner;
import com.jalvitec.UiWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.Map;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class StatWrapperTest {

	@Test
	public void eventReachesTheStatisticsEndpoint() throws Exception {
		PortalStub stub = PortalStub.start();
		// The unit id is set before the event so that 4518 is sent in the request, which lets the
		// filter below find this test's hit.
		ProductConfig.unitId = 4518;
		// other tests of the run count their events too: this one's is the hit with unit 4518
		StatWrapper.onOpenBookShelf(RuntimeEnvironment.getApplication());
		// The one-element array lets the lambda keep the matched URI, because a local variable
		// captured by a lambda must be effectively final.
		URI[] found = new URI[1];
		UiWait.until(() -> (found[0] = stub.hits("tong.jsp").stream()
				.filter(uri -> "4518".equals(PortalStub.query(uri.getRawQuery()).get("unitid"))).findFirst().orElse(null)) != null);
		URI hit = found[0];
		Map<String, String> params = PortalStub.query(hit.getRawQuery());
		assertEquals(String.valueOf(ProductConfig.productId), params.get("productId"));
		assertEquals("4518", params.get("unitid"));
		assertEquals("tushu", params.get("appid"));
		assertEquals("openbookshelf", params.get("funName"));
		assertEquals("打开书架", params.get("info"));
		// the label travels URL-encoded
		assertEquals(true, hit.getRawQuery().contains("info=%E6%89%93%E5%BC%80"));
	}
}
