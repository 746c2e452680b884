/*
 * Stand-in for the game's cloud API server behind PluginConfig.CLOUD_API_URL, which can't be had
 * here. It reads the POSTed form and answers a=verify with "1" when the code is one of the codes
 * it was started with, else "0"; every other action gets back the form body it sent, so that a
 * caller sees what was sent. Run: java stubs/CloudServer.java PORT [CODE...]
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CloudServer {

	/** Starts the server on the loopback address; port 0 takes any free one. */
	public static HttpServer start(int port, String... codes) throws IOException {
		List<String> accepted = Arrays.asList(codes);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> form = new HashMap<>();
			for (String pair : body.split("&")) {
				String[] nameValue = pair.split("=", 2);
				if (nameValue.length == 2) {
					form.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
							URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
				}
			}
			String answer = "verify".equals(form.get("a")) ? (accepted.contains(form.get("code")) ? "1" : "0") : body;
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("cloud stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}
}
