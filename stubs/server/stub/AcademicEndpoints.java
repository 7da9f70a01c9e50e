package stub;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The academic-resource channel's portal: hot books (reco.jspx), hot journals and newspapers of a
 * school (hotInfo.jspx), the book detail with its read and download protocols (bookdetail.jsp) and
 * the covers (cover.jspx), all from data/academic.json.
 */
class AcademicEndpoints {
	static final String COVER_URL = "http://img.books.example/cover.jspx?id=";
	static final String DETAIL_HREF = "http://book.m.libportal.example/views/specific/bookDetail.jsp?dxNumber=";

	static void register(PortalStub stub) {
		stub.route("reco.jspx", (uri, params, headers) -> {
			JSONArray list = new JSONArray();
			JSONArray books = PortalStub.data("academic.json").getJSONArray("books");
			for (int i = 0; i < books.length(); i++) {
				JSONObject book = books.getJSONObject(i);
				if (book.optBoolean("hot") && "book".equals(params.get("channel"))) {
					list.put(new JSONObject().put("title", book.getString("title"))
							.put("author", book.getString("author")).put("isbn", book.getString("isbn"))
							.put("dxid", book.optString("dxid")).put("ssnum", String.valueOf(book.getInt("ssid")))
							.put("imgLink", COVER_URL + book.getString("dxNumber"))
							.put("href", DETAIL_HREF + book.getString("dxNumber") + "&d=" + book.getString("d")));
				}
			}
			return PortalStub.Answer.json(new JSONObject().put("result", 1).put("list", list));
		});
		stub.route("hotInfo.jspx", (uri, params, headers) -> {
			String kind = params.get("hot");
			JSONArray items = PortalStub.data("academic.json").optJSONArray("jour".equals(kind) ? "journals"
					: "np".equals(kind) ? "newspapers" : "none");
			if (items == null) {
				return null;
			}
			int schoolId = Integer.parseInt(params.getOrDefault("schoolid", "-1"));
			JSONArray list = new JSONArray();
			for (int i = 0; i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				JSONArray schools = item.getJSONArray("schools");
				for (int j = 0; j < schools.length(); j++) {
					if (schools.getInt(j) == schoolId) {
						String id = item.has("magid") ? item.getString("magid") : item.getString("npid");
						JSONObject row = new JSONObject(item.toString()).put("imgLink", COVER_URL + id);
						row.remove("schools");
						list.put(row);
					}
				}
			}
			return PortalStub.Answer.json(new JSONObject().put("result", 1).put("list", list));
		});
		stub.route("bookdetail.jsp", (uri, params, headers) -> {
			JSONObject book = findBook(params.get("dxNumber"));
			if (book == null || !book.getString("d").equals(params.get("d"))) {
				return null;
			}
			String protocol = "book://ss.books.example/pdg?ssid=" + book.getInt("ssid");
			JSONObject info = new JSONObject().put("title", book.getString("title"))
					.put("author", book.getString("author")).put("isbn", book.getString("isbn"))
					.put("publisher", book.getString("publisher")).put("year", book.getString("year"))
					.put("introduce", book.getString("introduce")).put("dxid", book.optString("dxid"))
					.put("ssnum", String.valueOf(book.getInt("ssid")))
					.put("coverurl", COVER_URL + book.getString("dxNumber"));
			return PortalStub.Answer.json(new JSONObject()
					.put("gcurl", "http://opac.libportal.example/gc?isbn=" + book.getString("isbn"))
					.put("readurl", "bookread://" + protocol + "&usestyle=1")
					.put("downurl", "bookread://" + protocol + "&usestyle=2")
					.put("epuburl", book.getBoolean("epub") ? "bookdownload://" + protocol + "&usestyle=2&type=epub" : "")
					.put("bookinfo", new JSONArray().put(info)));
		});
		stub.route("cover.jspx", (uri, params, headers) -> {
			String id = params.get("id");
			return id == null ? null : new PortalStub.Answer(ScanEndpoints.bmp(id.hashCode() & 0xffffff), "image/bmp");
		});
	}

	private static JSONObject findBook(String dxNumber) throws Exception {
		return PortalStub.find(PortalStub.data("academic.json").getJSONArray("books"), "dxNumber", dxNumber);
	}
}
