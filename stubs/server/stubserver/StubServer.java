// Stand-in for the app's back end, which can't be had: a small server on this machine's loopback
// that answers the app's requests. The hosts the app calls are mapped to 127.0.0.1 by stubs/hosts.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class StubServer {
	/** The ports the app's URLs name. */
	static final int[] PORTS = { 80, 8060 };

	private final List<HttpServer> servers = new ArrayList<HttpServer>();

	public void start() throws IOException {
		for (int port : PORTS) {
			HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			server.createContext("/", new Router());
			server.start();
			servers.add(server);
		}
	}

	public void stop() {
		for (HttpServer server : servers) {
			server.stop(0);
		}
		servers.clear();
	}

	/** Answers every path it doesn't know with the app's error envelope. */
	static class Router implements HttpHandler {
		@Override
		public void handle(HttpExchange exchange) throws IOException {
			reply(exchange, 404, "{\"resultmsg\":{\"code\":\"1\",\"msg\":\"unknown:" + exchange.getRequestURI().getPath() + "\"}}");
		}
	}

	static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	public static void main(String[] args) throws Exception {
		new StubServer().start();
		System.out.println("stub server listening on 127.0.0.1 ports 80 and 8060");
	}
}
