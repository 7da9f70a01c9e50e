package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * The scanning endpoints (data: scan.json): the ISBN search at the book domain, and the borrow
 * machine's book info, book file and cover.
 */
class ScanEndpoints {

	static void register(PortalStub stub) {
		stub.route("search", (uri, params, headers) -> {
			if (!"mjson".equals(params.get("json"))) {
				return null;
			}
			return PortalStub.Answer.json(isbnSearch(params.get("sw"), params.get("gcdomain")));
		});
		stub.route("bookInfo.jspx", (uri, params, headers) -> {
			JSONObject book = borrowBook(params.get("bookNum"));
			if (book == null) {
				return PortalStub.Answer.json(new JSONObject().put("result", 2).put("msg", "no such book"));
			}
			String host = "http://" + uri.getHost() + "/";
			JSONObject msg = new JSONObject().put("bookNum", book.getString("bookNum"))
					.put("title", book.getString("title")).put("author", book.getString("author"))
					.put("cover", host + "bookcover.jspx?bookNum=" + book.getString("bookNum"))
					.put("path", host + "bookfile.jspx?bookNum=" + book.getString("bookNum") + "&name=" + book.getString("file"));
			return PortalStub.Answer.json(new JSONObject().put("result", 1).put("msg", msg));
		});
		stub.route("bookfile.jspx", (uri, params, headers) -> {
			JSONObject book = borrowBook(params.get("bookNum"));
			return book == null ? null : PortalStub.Answer.text("%PDF-1.4\n% " + book.getString("title") + "\n%%EOF\n", "application/pdf");
		});
		stub.route("bookcover.jspx", (uri, params, headers) -> {
			JSONObject book = borrowBook(params.get("bookNum"));
			return book == null ? null : new PortalStub.Answer(bmp(Integer.parseInt(book.getString("color").substring(1), 16)), "image/bmp");
		});
	}

	/** The search answer for an ISBN: links and book info for a known one, the error page for an unknown one. */
	private static JSONObject isbnSearch(String isbn, String gcdomain) throws Exception {
		JSONObject data = PortalStub.data("scan.json").getJSONObject("isbnSearch");
		JSONArray books = data.getJSONArray("books");
		for (int i = 0; i < books.length(); i++) {
			JSONObject book = books.getJSONObject(i);
			if (!book.getString("isbn").equals(isbn)) {
				continue;
			}
			JSONObject answer = new JSONObject();
			if (book.getBoolean("holdings")) {
				answer.put("gcurl", String.format(data.getString("gcurl"), gcdomain, isbn));
			}
			if (book.has("title")) {
				String ssnum = book.getString("ssnum");
				answer.put("readurl", String.format(data.getString("readurl"), ssnum));
				answer.put("downurl", String.format(data.getString("downurl"), ssnum));
				JSONObject info = new JSONObject();
				for (String key : new String[] { "title", "author", "publisher", "year", "dxid", "ssnum", "introduce", "coverurl", "isbn" }) {
					info.put(key, book.getString(key));
				}
				answer.put("bookinfo", new JSONArray().put(info));
			}
			return answer;
		}
		return new JSONObject().put("errorurl", String.format(data.getString("errorurl"), isbn));
	}

	private static JSONObject borrowBook(String bookNum) throws Exception {
		return PortalStub.find(PortalStub.data("scan.json").getJSONObject("borrowMachine").getJSONArray("books"), "bookNum", bookNum);
	}

	/** A 1x1 BMP image of one colour. */
	static byte[] bmp(int rgb) {
		ByteBuffer b = ByteBuffer.allocate(58).order(ByteOrder.LITTLE_ENDIAN);
		b.put((byte) 'B').put((byte) 'M').putInt(58).putInt(0).putInt(54);
		b.putInt(40).putInt(1).putInt(1).putShort((short) 1).putShort((short) 24).putInt(0).putInt(4).putInt(2835).putInt(2835).putInt(0).putInt(0);
		b.put((byte) rgb).put((byte) (rgb >> 8)).put((byte) (rgb >> 16)).put((byte) 0);
		return b.array();
	}
}
