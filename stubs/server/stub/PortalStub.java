package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the library's servers (portal JSON APIs, statistics, path server, downloads), which
 * can't be had here. One local HTTP server on 127.0.0.1: the app reaches it through Java's HTTP
 * proxy setting (http.proxyHost/http.proxyPort), so every request arrives with its full URL and is
 * dispatched on the last segment of its path. Answers are computed from the data files in
 * stubs/server/data by the request's parameters.
 */
public class PortalStub {
	/** An endpoint: the request's URL and parameters in, the answer out (null: 404). */
	public interface Endpoint {
		Answer handle(URI uri, Map<String, String> params, Map<String, String> headers) throws Exception;
	}

	/** A response body with its content type. */
	public static class Answer {
		final byte[] body;
		final String type;
		final Map<String, String> headers = new LinkedHashMap<>();

		public Answer(byte[] body, String type) {
			this.body = body;
			this.type = type;
		}

		public static Answer json(Object json) {
			return new Answer(json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
		}

		public static Answer text(String text, String type) {
			return new Answer(text.getBytes(StandardCharsets.UTF_8), type);
		}

		/** Adds a response header (e.g. Set-Cookie). */
		public Answer header(String name, String value) {
			headers.put(name, value);
			return this;
		}
	}

	private static PortalStub running;

	private final HttpServer server;
	private final Map<String, Endpoint> endpoints = new HashMap<>();
	private final List<URI> hits = Collections.synchronizedList(new ArrayList<URI>());

	private PortalStub() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::serve);
		StatsEndpoints.register(this);
		AcademicEndpoints.register(this);
		RssEndpoints.register(this);
		PushEndpoints.register(this);
		ScanEndpoints.register(this);
		SubscreensEndpoints.register(this);
		LoginEndpoints.register(this);
		SubscriptionEndpoints.register(this);
		ReadListenEndpoints.register(this);
		ShelfEndpoints.register(this);
		OtherEndpoints.register(this);
		server.start();
	}

	/** Starts the stub once and points the app's HTTP traffic at it. */
	public static synchronized PortalStub start() throws IOException {
		if (running == null) {
			running = new PortalStub();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(running.server.getAddress().getPort()));
		System.setProperty("http.nonProxyHosts", "");
		return running;
	}

	public void route(String lastPathSegment, Endpoint endpoint) {
		endpoints.put(lastPathSegment, endpoint);
	}

	/** The URLs of the requests so far whose path ends with the given segment. */
	public List<URI> hits(String lastPathSegment) {
		List<URI> found = new ArrayList<>();
		synchronized (hits) {
			for (URI uri : hits) {
				if (lastSegment(uri).equals(lastPathSegment)) {
					found.add(uri);
				}
			}
		}
		return found;
	}

	/** A data file of stubs/server/data as JSON. */
	public static JSONObject data(String name) throws Exception {
		return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data", name)), StandardCharsets.UTF_8));
	}

	/** The item of a data list whose key has the given value, or null. */
	public static JSONObject find(JSONArray items, String key, String value) throws Exception {
		for (int i = 0; i < items.length(); i++) {
			if (items.getJSONObject(i).getString(key).equals(value)) {
				return items.getJSONObject(i);
			}
		}
		return null;
	}

	public static Map<String, String> query(String rawQuery) {
		Map<String, String> params = new LinkedHashMap<>();
		if (rawQuery == null) {
			return params;
		}
		for (String pair : rawQuery.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return params;
	}

	private static String lastSegment(URI uri) {
		String path = uri.getPath() == null ? "" : uri.getPath();
		return path.substring(path.lastIndexOf('/') + 1);
	}

	private void serve(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		if (uri.getHost() == null) {
			String host = exchange.getRequestHeaders().getFirst("Host");
			uri = URI.create("http://" + host + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
		}
		hits.add(uri);
		Answer answer = null;
		int status = 404;
		try {
			Endpoint endpoint = endpoints.get(lastSegment(uri));
			if (endpoint != null) {
				Map<String, String> headers = new HashMap<>();
				exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
				answer = endpoint.handle(uri, query(uri.getRawQuery()), headers);
			}
			status = answer == null ? 404 : 200;
		} catch (Exception e) {
			status = 500;
			answer = Answer.text(String.valueOf(e), "text/plain");
		}
		byte[] body = answer == null ? new byte[0] : answer.body;
		if (answer != null) {
			exchange.getResponseHeaders().set("Content-Type", answer.type);
			answer.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
		}
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
