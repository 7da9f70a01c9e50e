package stub;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The path server and the book file server of the shelf (data: shelf.json).
 * <ul>
 * <li>bookpath.jsp?protocol=&amp;user=&amp;uniqueid=: a book protocol "book://ss/?ssid=..&amp;expires=yyyyMMdd"
 * in; the book's ssid, bookName, author, publisher, publishDate, pages, mediaType and pdzUrl out
 * (errorCode 0); errorCode 300 when expires has passed, 404 for a book not in the catalogue.</li>
 * <li>renewpath.jsp?ssid=&amp;user=: a new protocol for the book, valid pathLifetimeDays days;
 * errorCode 401 without a user.</li>
 * <li>each catalogue book's file and cover (a JPEG in its coverColor), and the OPDS files, which
 * need their basic-auth login (404 without it).</li>
 * </ul>
 */
class ShelfEndpoints {

	static void register(PortalStub stub) {
		try {
			routes(stub);
		} catch (Exception e) {
			throw new IllegalStateException("shelf.json", e);
		}
	}

	private static void routes(PortalStub stub) throws Exception {
		JSONObject data = PortalStub.data("shelf.json");
		JSONArray books = data.getJSONArray("books");
		stub.route("bookpath.jsp", (uri, params, headers) -> {
			Map<String, String> protocol = PortalStub.query(afterQuestionMark(params.get("protocol")));
			JSONObject book = PortalStub.find(books, "ssid", protocol.get("ssid"));
			if (book == null) {
				return error(404, "没有这本书");
			}
			String expires = protocol.get("expires");
			if (expires != null && expires.compareTo(day(0)) < 0) {
				return error(300, "下载地址已过期");
			}
			return PortalStub.Answer.json(new JSONObject().put("errorCode", 0).put("ssid", book.getString("ssid"))
					.put("bookName", book.getString("bookName")).put("author", book.getString("author"))
					.put("publisher", book.getString("publisher")).put("publishDate", book.getString("publishDate"))
					.put("pages", book.getInt("pages")).put("mediaType", book.getString("mediaType"))
					.put("pdzUrl", data.getString("fileBase") + book.getString("file")));
		});
		stub.route("renewpath.jsp", (uri, params, headers) -> {
			JSONObject book = PortalStub.find(books, "ssid", params.get("ssid"));
			if (book == null) {
				return error(404, "没有这本书");
			}
			if (params.getOrDefault("user", "").isEmpty()) {
				return error(401, "验证错误");
			}
			return PortalStub.Answer.json(new JSONObject().put("errorCode", 0).put("protocol", "book://ss/?ssid="
					+ book.getString("ssid") + "&expires=" + day(data.getInt("pathLifetimeDays"))));
		});
		for (int i = 0; i < books.length(); i++) {
			JSONObject book = books.getJSONObject(i);
			byte[] file = content(book.getString("bookName"), book.getInt("size"));
			stub.route(book.getString("file"), (uri, params, headers) -> new PortalStub.Answer(file, "application/octet-stream"));
			byte[] cover = cover(Color.decode(book.getString("coverColor")));
			stub.route(book.getString("cover"), (uri, params, headers) -> new PortalStub.Answer(cover, "image/jpeg"));
		}
		JSONArray opds = data.getJSONArray("opds");
		for (int i = 0; i < opds.length(); i++) {
			JSONObject book = opds.getJSONObject(i);
			byte[] file = content(book.getString("title"), book.getInt("size"));
			String auth = "Basic " + Base64.getEncoder().encodeToString(
					(book.getString("user") + ":" + book.getString("password")).getBytes(StandardCharsets.UTF_8));
			stub.route(book.getString("file"), (uri, params, headers) -> auth.equals(headers.get("authorization"))
					? new PortalStub.Answer(file, "application/epub+zip") : null);
		}
	}

	private static String afterQuestionMark(String s) {
		return s == null || s.indexOf('?') < 0 ? null : s.substring(s.indexOf('?') + 1);
	}

	private static PortalStub.Answer error(int code, String message) throws Exception {
		return PortalStub.Answer.json(new JSONObject().put("errorCode", code).put("message", message));
	}

	/** yyyyMMdd of today plus days. */
	private static String day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	/** A file of size bytes: the title over and over. */
	private static byte[] content(String title, int size) {
		byte[] t = (title + "\n").getBytes(StandardCharsets.UTF_8);
		byte[] b = new byte[size];
		for (int i = 0; i < size; i++) {
			b[i] = t[i % t.length];
		}
		return b;
	}

	private static byte[] cover(Color color) throws Exception {
		BufferedImage image = new BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 60; x++) {
			for (int y = 0; y < 80; y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "jpg", out);
		return out.toByteArray();
	}
}
