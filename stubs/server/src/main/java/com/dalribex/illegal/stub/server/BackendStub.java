/*
 * Stand-in for the app's backend server (HttpClientConfig.BASE_URL plus the paths of
 * http/APIClient.java), which cannot be had. A small working replacement on the JDK's built-in HTTP
 * server and Gson, listening on 127.0.0.1: one handler for each path that APIClient posts to, state
 * kept in memory (Store), answers computed from the request and that state, reference data read from
 * backend-data.json. SMS codes are not sent: each one is printed to the console and kept for
 * lastSmsCode(phone). Payment has no outside notifier here: notifyPaid(orderId) stands for it.
 *
 * Start: java -cp <classes>:<gson-2.10.1.jar> com.dalribex.illegal.stub.server.BackendStub 8080
 * and point the app at it with -Dillegal.base.url=http://127.0.0.1:8080/manage/ (and
 * illegal.wx.base.url / illegal.image.base.url = http://127.0.0.1:8080).
 */
package com.dalribex.illegal.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendStub {

	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

	/** One endpoint: answers the JSON envelope for a parsed request. */
	interface Endpoint {
		JsonObject handle(Call call) throws Exception;
	}

	private final Store store;
	private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
	private HttpServer server;
	private ExecutorService executor;

	public BackendStub() {
		store = new Store(loadData());
		UserEndpoints user = new UserEndpoints(store);
		CarEndpoints car = new CarEndpoints(store);
		InfoEndpoints info = new InfoEndpoints(store);
		OrderEndpoints order = new OrderEndpoints(store);
		// baoUser: account and profile
		endpoints.put("/client/baoUser/sendSms", user::sendSms);
		endpoints.put("/client/baoUser/loginByCode", user::loginByCode);
		endpoints.put("/client/baoUser/login", user::login);
		endpoints.put("/client/baoUser/registerUser", user::registerUser);
		endpoints.put("/client/baoUser/forgetPassword", user::forgetPassword);
		endpoints.put("/client/baoUser/updateUser", user::updateUser);
		endpoints.put("/client/baoUser/uploadHeadImage", user::uploadHeadImage);
		endpoints.put("/client/baoUser/bindingMobile", user::bindingMobile);
		endpoints.put("/client/baoUser/active", user::active);
		endpoints.put("/client/baoIndex/findMyData", user::findMyData);
		// coupons
		endpoints.put("/client/baoCoupon/getCoupon", user::getCoupon);
		endpoints.put("/client/message/getCouponListAndActivateByCode", user::activateCoupon);
		endpoints.put("/client/message/getMyCouponList", user::getMyCouponList);
		endpoints.put("/client/message/getLowestPrice", user::getLowestPrice);
		// cars and violations
		endpoints.put("/client/baoCar/batchSaveCarInfo", car::batchSaveCarInfo);
		endpoints.put("/client/baoCar/findCarList", car::findCarList);
		endpoints.put("/client/baoCar/saveOrUpdateCar", car::saveOrUpdateCar);
		endpoints.put("/client/baoCar/saveOrUpdateInsurance", car::saveOrUpdateInsurance);
		endpoints.put("/client/baoCar/delete", car::delete);
		endpoints.put("/client/baoCar/uploadLicenseImage", car::uploadLicenseImage);
		endpoints.put("/client/baoCar/uploadImage", car::uploadImage);
		endpoints.put("/client/weizhang/queryByTime", car::queryByTime);
		endpoints.put("/client/weizhang/queryWzCount", car::queryWzCount);
		endpoints.put("/client/baoIndex/findXubaoWebView", car::findXubaoWebView);
		// start-up, content and dictionaries
		endpoints.put("/client/baoIndex/getDataFile", info::getDataFile);
		endpoints.put("/client/baoIndex/findStartupUrl", info::findStartupUrl);
		endpoints.put("/client/baoProduct/findProduct", info::findProduct);
		endpoints.put("/client/baoIndex/findIndexList", info::findIndexList);
		endpoints.put("/client/baoIndex/findIndexPage", info::findIndexPage);
		endpoints.put("/client/baoIndex/getConsult", info::getConsult);
		endpoints.put("/client/baoWeatherCity/getWeatherByCity", info::getWeatherByCity);
		endpoints.put("/client/baoDictarea/getLocation", info::getLocation);
		endpoints.put("/client/dictInit/getCityDict", info::getCityDict);
		endpoints.put("/client/dictInit/getInsuranceDict", info::getInsuranceDict);
		// insurance orders
		endpoints.put("/client/baoInsuranceProps/getInsuranceUrlList", order::getInsuranceUrlList);
		endpoints.put("/client/baoInsuConcep/findInsurModelByCompanyId", order::findInsurModelByCompanyId);
		endpoints.put("/client/baoOrder/saveOrUpdateOrder", order::saveOrUpdateOrder);
		endpoints.put("/client/baoOrder/getOrderPage", order::getOrderPage);
		endpoints.put("/client/baoOrder/getOrderPayPageInfo", order::getOrderPayPageInfo);
	}

	/** Starts listening on 127.0.0.1; port 0 takes a free port (see port()). */
	public synchronized BackendStub start(int port) throws IOException {
		if (server != null) {
			return this;
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		server.createContext("/", this::dispatch);
		executor = Executors.newFixedThreadPool(4);
		server.setExecutor(executor);
		server.start();
		return this;
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			executor.shutdownNow();
			server = null;
		}
	}

	public synchronized int port() {
		return server == null ? -1 : server.getAddress().getPort();
	}

	/** The last SMS code generated for the phone (null when none). */
	public String lastSmsCode(String phone) {
		synchronized (store) {
			return store.smsCode(phone);
		}
	}

	/**
	 * Stands for the payment provider's notification: marks an order awaiting payment as paid and
	 * uses up its coupon. False when the order does not exist or cannot be paid.
	 */
	public boolean notifyPaid(int orderId) {
		synchronized (store) {
			return store.pay(orderId);
		}
	}

	/**
	 * Changes a number of the data file's "settings" (e.g. quoteSeconds, paySeconds, pageSize,
	 * smsCodeSeconds) while the stand-in runs.
	 */
	public void setSetting(String name, int value) {
		synchronized (store) {
			store.settings.addProperty(name, value);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		final BackendStub stub = new BackendStub().start(port);
		Runtime.getRuntime().addShutdownHook(new Thread() {
			@Override
			public void run() {
				stub.stop();
			}
		});
		System.out.println("[BackendStub] listening on http://127.0.0.1:" + stub.port() + "/manage/");
	}

	// ---------------------------------------------------------------- dispatch

	private void dispatch(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
			if (path.startsWith("/manage/")) {
				path = path.substring("/manage".length());
			}
			String host = exchange.getRequestHeaders().getFirst("Host");
			String base = "http://" + (host != null ? host : "127.0.0.1:" + port());
			Endpoint endpoint = endpoints.get(path);
			if (endpoint != null) {
				Call call = new Call(path, base, exchange);
				JsonObject answer;
				synchronized (store) {
					answer = endpoint.handle(call);
				}
				sendJson(exchange, 200, answer, base);
			} else if (path.startsWith("/data/")) {
				JsonObject dataSet = store.dataSet(path.substring("/data/".length()).replace(".json", ""));
				sendJson(exchange, dataSet == null ? 404 : 200, dataSet == null ? fail("404", "no such data set") : dataSet, base);
			} else if (path.startsWith("/images/") || path.startsWith("/upload/")) {
				byte[] stored;
				synchronized (store) {
					stored = store.uploads.get(path);
				}
				send(exchange, 200, stored != null ? "image/jpeg" : "image/png", stored != null ? stored : png(path));
			} else if (path.startsWith("/pages/")) {
				send(exchange, 200, "text/html; charset=UTF-8", page(path.substring("/pages/".length())).getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/download/")) {
				// A few bytes standing for the installer package.
				send(exchange, 200, "application/vnd.android.package-archive",
						("PK\003\004 stand-in package " + path).getBytes(StandardCharsets.UTF_8));
			} else {
				sendJson(exchange, 404, fail("404", "no such path: " + path), base);
			}
		} catch (Exception e) {
			e.printStackTrace();
			sendJson(exchange, 500, fail("500", String.valueOf(e)), "");
		} finally {
			exchange.close();
		}
	}

	private static void sendJson(HttpExchange exchange, int status, JsonObject json, String base) throws IOException {
		String text = GSON.toJson(json).replace("{base}", base);
		send(exchange, status, "application/json; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.flush();
	}

	/** A small PNG made in memory, its colour taken from the path. */
	static byte[] png(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		int hash = path.hashCode();
		g.setColor(new Color(64 + (hash & 0x7f), 64 + ((hash >> 8) & 0x7f), 64 + ((hash >> 16) & 0x7f)));
		g.fillRect(0, 0, 64, 64);
		g.setColor(Color.WHITE);
		g.fillOval(20, 20, 24, 24);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private String page(String name) {
		String title = name.replace(".html", "");
		String text = "";
		Matcher m = Pattern.compile("news-(\\d+)\\.html").matcher(name);
		if (m.matches()) {
			JsonObject news = store.findById(store.data.getAsJsonArray("news"), Integer.parseInt(m.group(1)));
			if (news != null) {
				title = news.get("title").getAsString();
				text = news.get("intro").getAsString();
			}
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
				+ title + "</h3><p>" + text + "</p></body></html>";
	}

	private static JsonObject loadData() {
		try {
			InputStream in = BackendStub.class.getResourceAsStream("/backend-data.json");
			if (in == null) {
				// Not on the class path: the file in the source tree (working directory = project root).
				String file = System.getProperty("illegal.stub.data", "stubs/server/src/main/resources/backend-data.json");
				in = new FileInputStream(new File(file));
			}
			Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
			try {
				return JsonParser.parseReader(reader).getAsJsonObject();
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("backend-data.json not found", e);
		}
	}

	// ---------------------------------------------------------------- JSON helpers

	/** An object from key/value pairs; null values are left out. */
	static JsonObject obj(Object... keysAndValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			put(o, (String) keysAndValues[i], keysAndValues[i + 1]);
		}
		return o;
	}

	static JsonObject put(JsonObject o, String key, Object value) {
		if (value != null) {
			o.add(key, value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
		}
		return o;
	}

	/** The envelope of a success: errorCode "0". */
	static JsonObject ok(String message, Object data) {
		return obj("errorCode", "0", "errorMessage", message, "cid", 0, "data", data);
	}

	/** The envelope of a refusal: errorCode other than "0", always with a message. */
	static JsonObject fail(String code, String message) {
		return obj("errorCode", code, "errorMessage", message, "cid", 0);
	}

	// ---------------------------------------------------------------- request

	/**
	 * A parsed request: the form fields of an application/x-www-form-urlencoded (UTF-8) or
	 * multipart/form-data body, plus the query string; file parts are kept as bytes.
	 */
	static class Call {
		final String path;
		final String base;
		final Map<String, String> fields = new LinkedHashMap<String, String>();
		final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

		Call(String path, String base, HttpExchange exchange) throws IOException {
			this.path = path;
			this.base = base;
			parseUrlEncoded(exchange.getRequestURI().getRawQuery());
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
				Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
				if (m.find()) {
					parseMultipart(body, m.group(1));
				}
			} else {
				parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
			}
		}

		/** The trimmed field, or null when absent, empty or the text "null". */
		String get(String name) {
			String value = fields.get(name);
			if (value == null) {
				return null;
			}
			value = value.trim();
			return value.length() == 0 || value.equals("null") ? null : value;
		}

		int getInt(String name, int otherwise) {
			String value = get(name);
			try {
				return value == null ? otherwise : Integer.parseInt(value);
			} catch (NumberFormatException e) {
				return otherwise;
			}
		}

		/** The bytes of a file part, or null when the part is missing or empty. */
		byte[] file(String name) {
			byte[] bytes = files.get(name);
			return bytes == null || bytes.length == 0 ? null : bytes;
		}

		private void parseUrlEncoded(String text) throws IOException {
			if (text == null || text.length() == 0) {
				return;
			}
			for (String pair : text.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				String value = eq < 0 ? "" : pair.substring(eq + 1);
				fields.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
			}
		}

		private void parseMultipart(byte[] body, String boundary) {
			byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
			int start = indexOf(body, delimiter, 0);
			while (start >= 0) {
				int partStart = start + delimiter.length;
				if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
					break; // closing delimiter
				}
				partStart += 2; // CRLF after the delimiter
				int next = indexOf(body, delimiter, partStart);
				if (next < 0) {
					break;
				}
				int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
				if (headerEnd < 0 || headerEnd > next) {
					break;
				}
				String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
				int contentStart = headerEnd + 4;
				int contentEnd = Math.max(contentStart, next - 2); // CRLF before the next delimiter
				Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
				if (name.find()) {
					byte[] content = new byte[contentEnd - contentStart];
					System.arraycopy(body, contentStart, content, 0, content.length);
					if (headers.contains("filename=")) {
						files.put(name.group(1), content);
					} else {
						fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
					}
				}
				start = next;
			}
		}

		private static int indexOf(byte[] data, byte[] pattern, int from) {
			outer:
			for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
				for (int j = 0; j < pattern.length; j++) {
					if (data[i + j] != pattern[j]) {
						continue outer;
					}
				}
				return i;
			}
			return -1;
		}

		private static byte[] readAll(InputStream in) throws IOException {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}
}
