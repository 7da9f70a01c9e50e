package com.gartetor.util;

import static org.junit.Assert.assertEquals;

import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.List;
import java.util.Map;

import stub.PortalStub;

@RunWith(AppTestRunner.class)
public class StatWrapperTest {

	@Test
	public void eventReachesTheStatisticsEndpoint() throws Exception {
		PortalStub stub = PortalStub.start();
		ProductConfig.unitId = 4518;
		// other tests of the run count their events too: this one's is the hit that comes now
		int before = stub.hits("tong.jsp").size();
		StatWrapper.onOpenBookShelf(RuntimeEnvironment.getApplication());
		List<URI> hits = stub.hits("tong.jsp");
		for (int i = 0; i < 100 && hits.size() == before; i++) {
			Thread.sleep(50);
			hits = stub.hits("tong.jsp");
		}
		hits = hits.subList(before, hits.size());
		Map<String, String> params = PortalStub.query(hits.get(0).getRawQuery());
		assertEquals(String.valueOf(ProductConfig.productId), params.get("productId"));
		assertEquals("4518", params.get("unitid"));
		assertEquals("tushu", params.get("appid"));
		assertEquals("openbookshelf", params.get("funName"));
		assertEquals("打开书架", params.get("info"));
		// the label travels URL-encoded
		assertEquals(true, hits.get(0).getRawQuery().contains("info=%E6%89%93%E5%BC%80"));
	}
}
