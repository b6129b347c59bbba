// Stand-in for the app's content server: a small static file server (default folder stubs/content, 127.0.0.1:8765) for tests and manual runs.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ContentServer {
	private final HttpServer server;
	private final ExecutorService executor;
	private final File root;

	private ContentServer(File root, int port) throws IOException {
		this.root = root.getCanonicalFile();
		server = HttpServer.create();
		server.bind(new InetSocketAddress("127.0.0.1", port), 0);
		executor = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "ContentServer");
			t.setDaemon(true);
			return t;
		});
		server.setExecutor(executor);
		server.createContext("/", this::handle);
		server.start();
	}

	public static ContentServer start(File root, int port) throws IOException {
		return new ContentServer(root, port);
	}

	public void stop() {
		server.stop(0);
		executor.shutdownNow();
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = URI.create(exchange.getRequestURI().getRawPath()).getPath();
			File file = new File(root, path).getCanonicalFile();
			if (!file.toPath().startsWith(root.toPath()) || !file.isFile()) {
				byte[] body = "Not found\n".getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "text/plain");
				exchange.sendResponseHeaders(404, body.length);
				exchange.getResponseBody().write(body);
				return;
			}
			exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
			exchange.sendResponseHeaders(200, file.length());
			try (OutputStream out = exchange.getResponseBody()) {
				Files.copy(file.toPath(), out);
			}
		} finally {
			exchange.close();
		}
	}

	private static String contentType(String name) {
		String n = name.toLowerCase();
		if (n.endsWith(".json")) {
			return "application/json";
		} else if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
			return "image/jpeg";
		} else if (n.endsWith(".png")) {
			return "image/png";
		} else if (n.endsWith(".mp4")) {
			return "video/mp4";
		}
		return "application/octet-stream";
	}

	// Usage: java contentserver.ContentServer [folder] [port]
	public static void main(String[] args) throws IOException {
		File root = new File(args.length > 0 ? args[0] : "stubs/content");
		int port = args.length > 1 ? Integer.parseInt(args[1]) : 8765;
		start(root, port);
		System.out.println("Serving " + root.getAbsolutePath() + " on http://127.0.0.1:" + port + "/");
	}
}
