package com.gartetor.dao;

import static org.junit.Assert.assertEquals;

import com.gartetor.document.RssCollectionsInfo;
import com.jalvitec.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(AppTestRunner.class)
public class SqliteCollectionsDaoTest {

	@Test
	public void collectionsAreKeptPerOwnerAndSchoolInTheirOrder() {
		SqliteCollectionsDao dao = SqliteCollectionsDao.getInstance(RuntimeEnvironment.getApplication());
		dao.insert(row("np1", 2, "zhang", 4518));
		dao.insert(row("np2", 2, "zhang", 4518));
		dao.insert(row("vs1", 3, "zhang", 4518));
		dao.insert(row("np3", 2, "guest", -1));
		dao.updateOrder(Arrays.asList("vs1", "np2", "np1"), 4518, "zhang");
		assertEquals("np2", dao.getCollections(4518, "zhang", 2).get(0).getSiteId());

		// a guest's rows move to the school the app is set to
		dao.updateSchoolIdByUsername("guest", 4518);
		assertEquals("np3", dao.getCollections(4518, "guest", 2).get(0).getSiteId());

		dao.delete("np2", 4518, "zhang");
		List<RssCollectionsInfo> all = dao.getAll();
		assertEquals(3, all.size());
		assertEquals("vs1", all.get(0).getSiteId());
		assertEquals(1, dao.getCollections(4518, "zhang", 2).size());
	}

	private static RssCollectionsInfo row(String siteId, int type, String owner, int schoolId) {
		RssCollectionsInfo info = new RssCollectionsInfo();
		info.setSiteId(siteId);
		info.setResourceType(type);
		info.setOwner(owner);
		info.setSchoolId(schoolId);
		return info;
	}
}
