package stub;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The push registration endpoints: the clients registered for push messages, by channel id. */
class PushEndpoints {
	static final Map<String, String> clients = new ConcurrentHashMap<>();

	static void register(PortalStub stub) {
		stub.route("addClient.jspx", (uri, params, headers) -> {
			String channel = params.get("bdChannelId");
			boolean ok = channel != null && !channel.isEmpty() && params.get("bdUserId") != null;
			if (ok) {
				clients.put(channel, params.get("bdUserId"));
			}
			return PortalStub.Answer.json(new JSONObject().put("result", ok ? 1 : 0));
		});
		stub.route("cancelClient.jspx", (uri, params, headers) -> {
			boolean ok = params.get("bdChannelId") != null && clients.remove(params.get("bdChannelId")) != null;
			return PortalStub.Answer.json(new JSONObject().put("result", ok ? 1 : 0));
		});
	}
}
