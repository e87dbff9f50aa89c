// Stand-in for the app's back end, which can't be had: a small server on this machine's loopback
// that answers the app's requests from the state in Backend. The hosts the app calls are mapped to
// 127.0.0.1 by stubs/hosts; the ports are the ones the app's URLs name.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.GZIPOutputStream;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class StubServer {
	/** The ports the app's URLs name; 443 (TLS) is for the pay hosts. */
	static final int[] PORTS = { 80, 8060 };
	static final int TLS_PORT = 443;
	/** The key store holding the pay hosts' certificate (its trust store: tls/truststore.p12). */
	static final String KEY_STORE = "stubs/server/tls/server.p12";
	static final char[] STORE_PASSWORD = "stubpass".toCharArray();
	/** The key the app signs its /api requests with (ApiConfig.SIGN_KEY). */
	static final String SIGN_KEY = "YOUR_SIGN_KEY";

	public final Backend backend;
	private final List<HttpServer> servers = new ArrayList<HttpServer>();

	public StubServer() throws IOException {
		backend = new Backend();
	}

	public void start() throws IOException {
		for (int port : PORTS) {
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", new Router());
			server.start();
			servers.add(server);
		}
		HttpsServer tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), TLS_PORT), 0);
		tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		tls.createContext("/", new Router());
		tls.start();
		servers.add(tls);
	}

	static SSLContext sslContext() throws IOException {
		try {
			KeyStore store = KeyStore.getInstance("PKCS12");
			FileInputStream in = new FileInputStream(KEY_STORE);
			store.load(in, STORE_PASSWORD);
			in.close();
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, STORE_PASSWORD);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(keys.getKeyManagers(), null, null);
			return context;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	public void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
		servers.clear();
	}

	/** One request, decoded: its path and its parameters (query and form body). */
	static class Request {
		final String path;
		final Map<String, String> params;

		Request(String path, Map<String, String> params) {
			this.path = path;
			this.params = params;
		}

		String get(String key) {
			String value = params.get(key);
			return value == null ? "" : value;
		}
	}

	class Router implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			try {
				Request request = decode(exchange);
				if (request.path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
					replyBytes(exchange, "image/png", placeholderPng(request.path));
					return;
				}
				if (request.path.equals("/sysdata/huitravel_sys.sqlite")) {
					replyBytes(exchange, "application/octet-stream", backend.common.sysDataFile());
					return;
				}
				if (request.path.startsWith("/api/") && !signValid(request.params)) {
					reply(exchange, Backend.envelope("-3", "签名错误"));
					return;
				}
				String body = backend.answer(request);
				if (body == null) {
					exchange.sendResponseHeaders(404, -1);
					exchange.close();
					return;
				}
				reply(exchange, body);
			} catch (RuntimeException e) {
				e.printStackTrace();
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
			}
		}
	}

	static Request decode(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			// Escapes in a GET's values are decoded; a '+' the app puts into a URL as it is stays one.
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1).replace("+", "%2B"), "UTF-8"));
				}
			}
		}
		byte[] body = readAll(exchange.getRequestBody());
		String text = new String(body, StandardCharsets.UTF_8).trim();
		if (text.startsWith("{")) {
			// The pay gateway's and the plug-in's requests are a JSON object.
			for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
				JsonElement value = entry.getValue();
				params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
			}
		} else if (body.length > 0) {
			for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return new Request(exchange.getRequestURI().getPath(), params);
	}

	/** The check of ApiConfig.signParams: values in key order, then the key, short MD5. */
	static boolean signValid(Map<String, String> params) {
		TreeMap<String, String> sorted = new TreeMap<String, String>(params);
		String sign = sorted.remove("sign");
		StringBuilder text = new StringBuilder();
		for (String value : sorted.values()) {
			text.append(value);
		}
		text.append(SIGN_KEY);
		return sign != null && sign.equals(md5Hex(text.toString()).substring(8, 24).toLowerCase());
	}

	static String md5Hex(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			return String.format("%032X", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A plain picture, one colour taken from its name, for every image path. */
	static byte[] placeholderPng(String path) throws IOException {
		BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
		Color color = new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f));
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	/**
	 * Replies to a POST gzip-compressed, which the app's client unpacks as UTF-8 text; its GETs
	 * read the reply as it comes, so they get it plain.
	 */
	static void reply(HttpExchange exchange, String body) throws IOException {
		if ("GET".equals(exchange.getRequestMethod())) {
			replyBytes(exchange, "application/json;charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
			return;
		}
		ByteArrayOutputStream zipped = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(zipped);
		gzip.write(body.getBytes(StandardCharsets.UTF_8));
		gzip.close();
		exchange.getResponseHeaders().set("Content-Encoding", "gzip");
		replyBytes(exchange, "application/json;charset=UTF-8", zipped.toByteArray());
	}

	static void replyBytes(HttpExchange exchange, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	public static void main(String[] args) throws Exception {
		new StubServer().start();
		System.out.println("stub server listening on 127.0.0.1, ports 80, 8060 and 443");
	}
}
