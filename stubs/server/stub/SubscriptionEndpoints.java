package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * The subscription home (data: subscription.json): the session user's cloud subscriptions
 * (showUserScribes.jspx; kept in memory per user, seeded from the data file and changed by
 * addScribe.jspx and cancelScribe.jspx), a channel's newest cover (channelNewCover.jspx by uuid,
 * pointing at the image channelCover.jspx by uuid) and the school's home apps (boundApps.jspx by
 * schoolId).
 */
class SubscriptionEndpoints {
	/** Each user's cloud subscriptions, by user name. */
	private static final Map<String, JSONArray> clouds = new HashMap<>();

	static void register(PortalStub stub) {
		stub.route("showUserScribes.jspx", (uri, params, headers) -> {
			JSONObject user = LoginEndpoints.sessionUser(headers);
			if (user == null) {
				return PortalStub.Answer.json(new JSONObject().put("result", 0).put("errorMsg", "请先登录").put("scribeList", new JSONArray()));
			}
			JSONArray scribes = cloud(headers);
			JSONArray list = new JSONArray();
			for (int i = 0; i < scribes.length(); i++) {
				list.put(scribes.getJSONObject(i).put("userid", user.getString("username")));
			}
			return PortalStub.Answer.json(new JSONObject().put("result", 1).put("scribeList", list));
		});
		stub.route("channelNewCover.jspx", (uri, params, headers) -> {
			String uuid = params.get("uuid");
			if (!covers().has(String.valueOf(uuid))) {
				return PortalStub.Answer.json(new JSONObject().put("chnlUuid", uuid));
			}
			String cover = "http://" + uri.getAuthority() + "/rss/channelCover.jspx?uuid=" + uuid;
			return PortalStub.Answer.json(new JSONObject().put("chnlUuid", uuid).put("adrcover", cover).put("iphcover", cover));
		});
		stub.route("channelCover.jspx", (uri, params, headers) -> {
			String image = covers().optString(String.valueOf(params.get("uuid")), null);
			return image == null ? null : new PortalStub.Answer(Base64.getDecoder().decode(image), "image/png");
		});
		stub.route("boundApps.jspx", (uri, params, headers) -> {
			JSONArray apps = PortalStub.data("subscription.json").getJSONObject("apps").optJSONArray(String.valueOf(params.get("schoolId")));
			JSONArray msg = new JSONArray().put(new JSONObject().put("apptype", 2).put("applist", apps == null ? new JSONArray() : apps));
			return PortalStub.Answer.json(new JSONObject().put("result", 1).put("msg", msg));
		});
	}

	/** The session user's cloud subscriptions (seeded from the data file at first use), null without a session. */
	static synchronized JSONArray cloud(Map<String, String> headers) throws Exception {
		JSONObject user = LoginEndpoints.sessionUser(headers);
		if (user == null) {
			return null;
		}
		String username = user.getString("username");
		if (!clouds.containsKey(username)) {
			JSONArray seed = PortalStub.data("subscription.json").getJSONObject("cloud").optJSONArray(username);
			clouds.put(username, seed == null ? new JSONArray() : seed);
		}
		return clouds.get(username);
	}

	/** The index of the subscription whose key (uuid or dxid) has the value, -1 for none. */
	static int indexOf(JSONArray scribes, String key, String value) throws Exception {
		for (int i = 0; i < scribes.length(); i++) {
			if (scribes.getJSONObject(i).optString(key).equals(value)) {
				return i;
			}
		}
		return -1;
	}

	private static JSONObject covers() throws Exception {
		return PortalStub.data("subscription.json").getJSONObject("covers");
	}
}
