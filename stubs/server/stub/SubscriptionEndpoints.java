package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Base64;

/**
 * The subscription home (data: subscription.json): the session user's cloud subscriptions
 * (showUserScribes.jspx), a channel's newest cover (channelNewCover.jspx by uuid, pointing at the
 * image channelCover.jspx by uuid) and the school's home apps (boundApps.jspx by schoolId).
 */
class SubscriptionEndpoints {

	static void register(PortalStub stub) {
		stub.route("showUserScribes.jspx", (uri, params, headers) -> {
			JSONObject user = LoginEndpoints.sessionUser(headers);
			if (user == null) {
				return PortalStub.Answer.json(new JSONObject().put("result", 0).put("errorMsg", "请先登录").put("scribeList", new JSONArray()));
			}
			JSONArray scribes = PortalStub.data("subscription.json").getJSONObject("cloud").optJSONArray(user.getString("username"));
			JSONArray list = new JSONArray();
			for (int i = 0; scribes != null && i < scribes.length(); i++) {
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

	private static JSONObject covers() throws Exception {
		return PortalStub.data("subscription.json").getJSONObject("covers");
	}
}
