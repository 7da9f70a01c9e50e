package stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Endpoints of the about, message, WeChat loading and shake screens, answered from other.json:
 * the app's newest version by apkid, a message's body by id, a book's detail links by dx number
 * (with its matching d), and the shake page.
 */
class OtherEndpoints {

	static void register(PortalStub stub) {
		stub.route("apkInfo.jspx", (uri, params, headers) -> {
			JSONObject app = PortalStub.data("other.json").getJSONObject("apps").optJSONObject(String.valueOf(params.get("apkid")));
			if (app == null) {
				return PortalStub.Answer.json(new JSONObject().put("result", 0).put("errorMsg", "未知的应用"));
			}
			return PortalStub.Answer.json(new JSONObject().put("result", 1).put("msg", new JSONObject().put("apkInfo", app)));
		});
		stub.route("messageDetail.jspx", (uri, params, headers) -> {
			JSONObject msg = PortalStub.data("other.json").getJSONObject("messages").optJSONObject(String.valueOf(params.get("id")));
			if (msg == null || !"android".equals(params.get("clientType"))) {
				return PortalStub.Answer.json(new JSONObject().put("result", 0).put("errorMsg", "消息不存在"));
			}
			return PortalStub.Answer.json(new JSONObject().put("result", 1).put("msg", msg.put("id", Integer.parseInt(params.get("id")))));
		});
		stub.route("bookDetail.jspx", (uri, params, headers) -> {
			String dx = params.containsKey("dxNumber") ? params.get("dxNumber") : params.get("dxid");
			JSONObject book = PortalStub.data("other.json").getJSONObject("books").optJSONObject(String.valueOf(dx));
			if (book == null || !book.getString("d").equals(params.get("d"))) {
				return PortalStub.Answer.json(new JSONObject().put("flag", 1).put("error", "未找到该书"));
			}
			JSONObject info = new JSONObject(book, new String[] { "title", "author", "publisher", "year", "isbn" }).put("dxid", dx);
			return PortalStub.Answer.json(new JSONObject().put("flag", 1).put("gcurl", book.getString("gcurl"))
					.put("readurl", book.getString("readurl")).put("bookinfo", new JSONArray().put(info).toString()));
		});
		stub.route("shake.jspx", (uri, params, headers) -> {
			JSONArray items = PortalStub.data("other.json").getJSONArray("shake");
			String page = params.get("page");
			JSONObject item = items.getJSONObject(Math.floorMod(page == null ? 0 : Integer.parseInt(page) - 1, items.length()));
			return PortalStub.Answer.text("<html><body><a href=\"" + item.getString("url") + "\">"
					+ item.getString("title") + "</a></body></html>", "text/html; charset=utf-8");
		});
	}
}
