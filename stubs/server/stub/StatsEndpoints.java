package stub;

import org.json.JSONObject;

/** The statistics endpoint: it records each hit (see PortalStub.hits) and answers OK. */
class StatsEndpoints {

	static void register(PortalStub stub) {
		stub.route("tong.jsp", (uri, params, headers) -> PortalStub.Answer.json(new JSONObject().put("result", 1)));
	}
}
