// Stand-in for the maker's ad server (public_html/android_ads/*.php), which cannot be had here.
// Serves the two lists from DATA_FOLDER/get_all_ads.json and get_all_baner.json (each the rows as a
// JSON array, answered with success 1, or success 0 when the file is missing), the pictures under
// DATA_FOLDER/image/icon/ and image/baner/, and counts the clicks that update_click.php receives.
// Run: java stubs/ads-server/AdsServer.java PORT DATA_FOLDER   (the tests start it in-process)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdsServer {

	private static final String ROOT = "/public_html/android_ads/";

	private final File data;
	private final HttpServer server;
	private final Map<String, Integer> clicks = new ConcurrentHashMap<String, Integer>();

	public AdsServer(int port, File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(ROOT + "get_all_ads.php", e -> list(e, "get_all_ads.json", "table_ads"));
		server.createContext(ROOT + "get_all_baner.php", e -> list(e, "get_all_baner.json", "table_baner"));
		server.createContext(ROOT + "update_click.php", this::click);
		server.createContext(ROOT + "image/", this::image);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	// the clicks counted for a package and a type
	public int clicks(String mPackage, String type) {
		return clicks.getOrDefault(mPackage + " " + type, 0);
	}

	public void stop() {
		server.stop(0);
	}

	private void list(HttpExchange exchange, String file, String table) throws IOException {
		File rows = new File(data, file);
		String json = rows.isFile()
				? "{\"success\":1,\"" + table + "\":" + new String(Files.readAllBytes(rows.toPath()), StandardCharsets.UTF_8) + "}"
				: "{\"success\":0,\"message\":\"No products found\"}";
		send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
	}

	private void click(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2)
				form.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
		}
		String key = form.get("package") + " " + form.get("type");
		System.out.println("click " + key + ": " + clicks.merge(key, 1, Integer::sum));
		send(exchange, 200, "{\"success\":1}".getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange exchange) throws IOException {
		File picture = new File(data, exchange.getRequestURI().getPath().substring(ROOT.length()));
		if (picture.isFile())
			send(exchange, 200, Files.readAllBytes(picture.toPath()));
		else
			send(exchange, 404, new byte[0]);
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	public static void main(String[] args) throws IOException {
		AdsServer server = new AdsServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("ad server stand-in on http://127.0.0.1:" + server.port() + "/");
	}
}
