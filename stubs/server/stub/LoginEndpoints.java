package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The library login and the logged-in user's account: opacLogin.jspx (opens a session, sent back
 * as the JSESSIONID cookie), showOpacLink.jspx (the session user's OPAC links) and
 * editUserInfo.jspx (changes the session user's details), from data/login.json (changes stay in
 * memory).
 */
class LoginEndpoints {
	private static JSONObject data;
	/** The logged-in users by session id. */
	private static final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();

	static void register(PortalStub stub) {
		stub.route("opacLogin.jspx", (uri, params, headers) -> {
			JSONObject user = user(params.get("schoolid"), params.get("username"));
			if (user == null) {
				return PortalStub.Answer.json(new JSONObject().put("result", 0).put("errorCode", "用户不存在"));
			}
			if (!user.getString("password").equals(params.get("password"))) {
				return PortalStub.Answer.json(new JSONObject().put("result", 0).put("errorCode", "密码错误"));
			}
			String session = UUID.randomUUID().toString();
			sessions.put(session, user);
			JSONObject answer = new JSONObject().put("result", 1);
			for (String key : new String[] { "email", "displayname", "department", "phone" }) {
				answer.put(key, user.getString(key));
			}
			return PortalStub.Answer.json(answer).header("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
		});
		stub.route("showOpacLink.jspx", (uri, params, headers) -> {
			JSONObject user = sessionUser(headers);
			return PortalStub.Answer.json(new JSONObject().put("result", user == null ? 0 : 1)
					.put("opacUrl", user == null ? new JSONArray() : user.getJSONArray("links")));
		});
		stub.route("editUserInfo.jspx", (uri, params, headers) -> {
			JSONObject user = sessionUser(headers);
			if (user == null) {
				return PortalStub.Answer.json(new JSONObject().put("result", 0).put("msg", "请先登录"));
			}
			for (String key : new String[] { "email", "displayname", "department", "phone" }) {
				String value = params.get("userinfo." + key);
				if (value != null && !value.isEmpty()) {
					user.put(key, value);
				}
			}
			return PortalStub.Answer.json(new JSONObject().put("result", 1).put("msg", "修改成功"));
		});
	}

	/** The user of the request's JSESSIONID cookie, or null. */
	private static JSONObject sessionUser(Map<String, String> headers) {
		String cookie = headers.get("cookie");
		if (cookie == null) {
			return null;
		}
		for (String pair : cookie.split(";")) {
			String[] kv = pair.trim().split("=", 2);
			if (kv.length == 2 && kv[0].equals("JSESSIONID")) {
				return sessions.get(kv[1]);
			}
		}
		return null;
	}

	/** A user of data/login.json by school id and user name, or null. */
	static synchronized JSONObject user(String schoolId, String username) throws Exception {
		if (data == null) {
			data = PortalStub.data("login.json");
		}
		JSONArray schools = data.getJSONArray("schools");
		for (int i = 0; i < schools.length(); i++) {
			JSONObject school = schools.getJSONObject(i);
			if (!String.valueOf(school.getInt("id")).equals(schoolId)) {
				continue;
			}
			JSONArray users = school.getJSONArray("users");
			for (int j = 0; j < users.length(); j++) {
				if (users.getJSONObject(j).getString("username").equals(username)) {
					return users.getJSONObject(j);
				}
			}
		}
		return null;
	}
}
