/*
 * Replacement for the app's backend. The real server can't be had, so this small server was
 * written from the app's own calls (ApiService and its callers, see the project's notes): every
 * endpoint under /fft-api/ that the app calls, with its data in memory and seed data in Store.
 * It runs on the JDK's com.sun.net.httpserver with Gson, on 127.0.0.1 only.
 * Uploaded files are served back from the server root (GET /<path>), where the app's image URLs point.
 * One admin path stands in for the runner's app: POST /admin/order/advance?orderId=..[&runnerId=..][&at=<epoch ms>]
 * moves a paid order 2 -> 3 (accepted) -> 4 (delivering).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ReplacementServer {
	static final String API_PREFIX = "/fft-api/";

	interface Handler {
		Object handle(Request request);
	}

	/** A business error: answered with HTTP 200 and a code other than "100", as the app expects. */
	static final class Fail extends RuntimeException {
		final String code;

		Fail(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	/** A JSON object under construction. */
	static final class Json extends LinkedHashMap<String, Object> {
		Json with(String key, Object value) {
			put(key, value);
			return this;
		}
	}

	/** The parameters of one call: query string, form body, and the file of a multipart upload. */
	static final class Request {
		final Map<String, List<String>> params = new HashMap<>();
		String fileName;
		byte[] fileBytes;

		/** The first value of a parameter, or "" when it was not sent. */
		String text(String name) {
			List<String> values = params.get(name);
			return values == null || values.get(0) == null ? "" : values.get(0).trim();
		}

		boolean has(String name) {
			return !text(name).isEmpty();
		}

		int integer(String name) {
			try {
				return Integer.parseInt(text(name));
			} catch (NumberFormatException e) {
				throw new Fail("101", "参数错误：" + name);
			}
		}

		double number(String name) {
			try {
				return Double.parseDouble(text(name));
			} catch (NumberFormatException e) {
				throw new Fail("101", "参数错误：" + name);
			}
		}
	}

	private final HttpServer http;
	private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private final Map<String, Handler> routes = new HashMap<>();
	final Store store = new Store();

	private ReplacementServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		new AccountApi(this).register(routes);
		new CatalogApi(this).register(routes);
		new OrderApi(this).register(routes);
		new WalletApi(this).register(routes);
		http.createContext("/", this::serve);
	}

	/** Starts the server on 127.0.0.1; port 0 takes a free port. */
	public static ReplacementServer start(int port) {
		try {
			ReplacementServer server = new ReplacementServer(port);
			server.http.start();
			return server;
		} catch (IOException e) {
			throw new IllegalStateException("The replacement server could not start on port " + port, e);
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port() + "/";
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Replacement server running at " + server.baseUrl() + " (API under " + server.baseUrl() + "fft-api/)");
	}

	private void serve(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String route = path.startsWith(API_PREFIX) ? path.substring(API_PREFIX.length())
					: path.startsWith("/admin/") ? path.substring(1) : null;
			Handler handler = route == null ? null : routes.get(route);
			if (handler != null) {
				Request request = read(exchange);
				String answer;
				synchronized (store) {
					try {
						answer = gson.toJson(handler.handle(request));
					} catch (Fail fail) {
						answer = gson.toJson(new Json().with("code", fail.code).with("message", fail.getMessage()));
					}
				}
				send(exchange, 200, "application/json; charset=UTF-8", answer.getBytes(StandardCharsets.UTF_8));
				return;
			}
			byte[] file;
			synchronized (store) {
				file = store.files.get(path.substring(1));
			}
			if (file != null && "GET".equals(exchange.getRequestMethod())) {
				send(exchange, 200, contentType(path), file);
			} else {
				String message = route != null ? "{\"code\":\"404\",\"message\":\"接口不存在\"}" : "Not found";
				send(exchange, 404, route != null ? "application/json; charset=UTF-8" : "text/plain; charset=UTF-8",
						message.getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String contentType(String path) {
		String lower = path.toLowerCase();
		if (lower.endsWith(".png")) {
			return "image/png";
		}
		if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
			return "image/jpeg";
		}
		if (lower.endsWith(".gif")) {
			return "image/gif";
		}
		return "application/octet-stream";
	}

	private static Request read(HttpExchange exchange) throws IOException {
		Request request = new Request();
		parseForm(exchange.getRequestURI().getRawQuery(), request);
		byte[] body = readAll(exchange.getRequestBody());
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		type = type == null ? "" : type;
		if (type.startsWith("application/x-www-form-urlencoded")) {
			parseForm(new String(body, StandardCharsets.UTF_8), request);
		} else if (type.startsWith("multipart/form-data") && type.contains("boundary=")) {
			String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
			int semicolon = boundary.indexOf(';');
			parseMultipart(body, semicolon < 0 ? boundary : boundary.substring(0, semicolon), request);
		}
		return request;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseForm(String form, Request request) throws UnsupportedEncodingException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int equals = pair.indexOf('=');
			String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8");
			String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8");
			request.params.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
		}
	}

	/** Reads the parts of a multipart body: a part with a file name is the upload, other parts are parameters. */
	private static void parseMultipart(byte[] body, String boundary, Request request) {
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int headersStart = start + delimiter.length + 2;
			int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
			int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersStart);
			if (headersEnd < 0 || next < 0 || headersEnd > next) {
				return;
			}
			String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
			String name = headerValue(headers, "name");
			String fileName = headerValue(headers, "filename");
			if (fileName != null) {
				request.fileName = fileName;
				request.fileBytes = content;
			} else if (name != null) {
				request.params.computeIfAbsent(name, key -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
			}
			start = next + 2;
		}
	}

	private static String headerValue(String headers, String key) {
		int at = headers.indexOf(" " + key + "=\"");
		if (at < 0) {
			at = headers.indexOf(";" + key + "=\"");
		}
		if (at < 0) {
			return null;
		}
		int from = at + key.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
