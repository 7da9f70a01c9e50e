package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
import java.util.Iterator;
import java.util.Map;

/**
 * The RSS and newspaper endpoints (data: rss.json): a channel's items page by page (channel.jspx
 * by uuid, searchlastnps.jsp by newid), an article by id (item.jspx, searchlastnpdetail.jsp) and
 * the article images (image.jspx by name).
 */
class RssEndpoints {

	static void register(PortalStub stub) {
		stub.route("channel.jspx", (uri, params, headers) -> page(params.get("uuid"), params));
		stub.route("searchlastnps.jsp", (uri, params, headers) -> page(params.get("newid"), params));
		stub.route("item.jspx", (uri, params, headers) -> article(params.get("id")));
		stub.route("searchlastnpdetail.jsp", (uri, params, headers) -> article(params.get("id")));
		stub.route("image.jspx", (uri, params, headers) -> {
			String image = PortalStub.data("rss.json").getJSONObject("images").optString(String.valueOf(params.get("name")), null);
			return image == null ? null : new PortalStub.Answer(Base64.getDecoder().decode(image), "image/png");
		});
	}

	private static PortalStub.Answer page(String uuid, Map<String, String> params) throws Exception {
		JSONObject channel = PortalStub.data("rss.json").getJSONObject("channels").optJSONObject(String.valueOf(uuid));
		if (channel == null) {
			return null;
		}
		JSONArray all = channel.getJSONArray("items");
		int size = Integer.parseInt(params.getOrDefault("pageSize", "20"));
		int cpage = Integer.parseInt(params.getOrDefault("cpage", "1"));
		JSONArray items = new JSONArray();
		for (int i = (cpage - 1) * size; i >= 0 && i < Math.min(all.length(), cpage * size); i++) {
			JSONObject item = new JSONObject(all.getJSONObject(i).toString()).put("chnlUuid", uuid);
			item.remove("article");
			items.put(item);
		}
		JSONObject pageInfo = new JSONObject().put("count", all.length()).put("cpage", cpage)
				.put("totalPage", (all.length() + size - 1) / size);
		return PortalStub.Answer.json(new JSONObject().put("pageInfo", pageInfo).put("channel", new JSONObject().put("items", items)));
	}

	private static PortalStub.Answer article(String id) throws Exception {
		JSONObject channels = PortalStub.data("rss.json").getJSONObject("channels");
		for (Iterator<String> uuids = channels.keys(); uuids.hasNext();) {
			String uuid = uuids.next();
			JSONArray items = channels.getJSONObject(uuid).getJSONArray("items");
			for (int i = 0; i < items.length(); i++) {
				if (items.getJSONObject(i).getString("id").equals(id)) {
					return PortalStub.Answer.json(new JSONObject(items.getJSONObject(i).toString()).put("chnlUuid", uuid));
				}
			}
		}
		return null;
	}
}
