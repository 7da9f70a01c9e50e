package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The subscription home's own channels: the resource catalogues and their channels, the cloud
 * subscribe and cancel calls (by uuid or dxid, on the session user's cloud list of
 * SubscriptionEndpoints), the best-library ranking and its praise, the recommended open courses
 * and the micro videos. Data: subscreens.json.
 */
class SubscreensEndpoints {
	/** Praise given since the stub started, by poster id. */
	static final Map<String, Integer> praised = new ConcurrentHashMap<>();

	static void register(PortalStub stub) {
		stub.route("resourceCataList.jspx", (uri, params, headers) -> {
			JSONArray catas = new JSONArray();
			for (JSONObject cata : items("catalogues", null, null)) {
				catas.put(cata.put("childUrl", "http://" + uri.getAuthority() + "/api/rss/rssCataChannelList.jspx?cataid=" + cata.getString("cataid")));
			}
			return PortalStub.Answer.json(catas);
		});
		stub.route("rssCataChannelList.jspx", (uri, params, headers) -> {
			JSONObject page = page(items("channels", "cataid", params.get("cataid")), params.get("cpage"), null);
			return PortalStub.Answer.json(new JSONObject().put("totalPage", page.get("pageCount")).put("channelList", page.get("list")));
		});
		stub.route("addScribe.jspx", (uri, params, headers) -> {
			String key = params.containsKey("uuid") ? "uuid" : "dxid";
			List<JSONObject> channels = items("channels", "uuid", params.get(key));
			JSONArray cloud = SubscriptionEndpoints.cloud(headers);
			boolean ok = !channels.isEmpty() && cloud != null;
			if (ok && SubscriptionEndpoints.indexOf(cloud, key, params.get(key)) < 0) {
				JSONObject channel = channels.get(0);
				cloud.put(new JSONObject().put(key, params.get(key)).put("cataid", channel.getString("cataid")).put("name", channel.getString("channel"))
						.put("cover", channel.getString("imgUrl")).put("inserttime", System.currentTimeMillis()).put("scribeType", 5));
			}
			return PortalStub.Answer.json(new JSONObject().put("result", ok ? 1 : 0));
		});
		stub.route("cancelScribe.jspx", (uri, params, headers) -> {
			String key = params.containsKey("uuid") ? "uuid" : "dxid";
			JSONArray cloud = SubscriptionEndpoints.cloud(headers);
			int index = cloud == null ? -1 : SubscriptionEndpoints.indexOf(cloud, key, params.get(key));
			if (index >= 0) {
				cloud.remove(index);
			}
			return PortalStub.Answer.json(new JSONObject().put("result", index >= 0 ? 1 : 0));
		});
		stub.route("superPosters.jspx", (uri, params, headers) -> {
			List<JSONObject> posters = items("posters", null, null);
			for (JSONObject poster : posters) {
				poster.put("goodSize", poster.getInt("goodSize") + praised.getOrDefault(poster.getString("id"), 0));
			}
			posters.sort((a, b) -> b.optInt("goodSize") - a.optInt("goodSize"));
			return PortalStub.Answer.json(new JSONObject().put("result", 1).put("msg", page(posters, params.get("page"), params.get("pageSize"))));
		});
		stub.route("addGoodPoster.jspx", (uri, params, headers) -> {
			String id = params.get("posterId");
			if (items("posters", "id", id).isEmpty()) {
				return PortalStub.Answer.json(new JSONObject().put("result", 0).put("errorMsg", "作品不存在"));
			}
			praised.merge(id, 1, Integer::sum);
			return PortalStub.Answer.json(new JSONObject().put("result", 1).put("msg", "点赞成功"));
		});
		stub.route("videoRecoms.jspx", (uri, params, headers) -> PortalStub.Answer.json(new JSONObject()
				.put("result", 1).put("msg", page(items("courses", null, null), params.get("page"), params.get("pageSize")))));
		stub.route("microVideos.jspx", (uri, params, headers) -> PortalStub.Answer.json(new JSONObject()
				.put("result", 1).put("msg", page(items("microVideos", null, null), params.get("page"), params.get("pageSize")))));
	}

	/** The entries of a list of the data file, those whose key has the value when a key is given. */
	private static List<JSONObject> items(String list, String key, String value) throws Exception {
		JSONArray all = PortalStub.data("subscreens.json").getJSONArray(list);
		List<JSONObject> found = new ArrayList<>();
		for (int i = 0; i < all.length(); i++) {
			if (key == null || all.getJSONObject(i).optString(key).equals(value)) {
				found.add(all.getJSONObject(i));
			}
		}
		return found;
	}

	/** One page (1 and 20 by default) of the items, with the paging fields. */
	private static JSONObject page(List<JSONObject> items, String page, String pageSize) throws Exception {
		int size = number(pageSize, 20);
		int current = number(page, 1);
		JSONArray list = new JSONArray();
		for (int i = (current - 1) * size; i < items.size() && i < current * size; i++) {
			list.put(items.get(i));
		}
		return new JSONObject().put("allCount", items.size()).put("page", current).put("pageSize", size)
				.put("pageCount", (items.size() + size - 1) / size).put("list", list);
	}

	private static int number(String value, int otherwise) {
		try {
			return Math.max(1, Integer.parseInt(value));
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}
}
