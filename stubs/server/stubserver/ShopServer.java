// Stand-in for the shop's backend (router.*.example/sltRouter, the image hosts, its web pages and the update download), reached as the app's HTTP proxy on 127.0.0.1.
package stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The shop backend over HTTP. The app keeps its URLs and reaches this server through the JVM's
 * http.proxyHost/http.proxyPort, so any host is answered by path and {@code method=}: JSON for
 * /sltRouter, HTML for orderInfo-V2 and getLogistics, the pages under static/ and the products' detail
 * pages (a1/a_<id>.html), a placeholder PNG (or an uploaded photo) for
 * any image path, a placeholder package for the update download (.apk).
 */
public class ShopServer {
	private static ShopServer running;

	private final HttpServer http;
	private final ExecutorService pool;
	private final Shop shop;
	/** Placeholder pictures in a few light colours, so that different images tell apart. */
	private final byte[][] placeholders = new byte[6][];
	private final Gson gson = new Gson();

	private ShopServer() throws IOException {
		shop = new Shop();
		int[] colours = { 0xCCE8EC, 0xF3D9C4, 0xD8E8C8, 0xE3D3EC, 0xF2E6B8, 0xC9D6EE };
		for (int i = 0; i < placeholders.length; i++) {
			placeholders[i] = png(new Color(colours[i]));
		}
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "shop-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::handle);
		http.start();
	}

	/**
	 * Starts the server with fresh state seeded from seed.json (or returns the running one) and
	 * points the JVM's HTTP proxy at it.
	 */
	public static synchronized ShopServer start() {
		if (running == null) {
			try {
				running = new ShopServer();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(running.port()));
		}
		return running;
	}

	/** Stops the running server; its state is dropped. */
	public static synchronized void stop() {
		if (running != null) {
			running.http.stop(0);
			running.pool.shutdownNow();
			running = null;
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	public int port() {
		return http.getAddress().getPort();
	}

	/** The in-memory state, for a test to read. */
	public Shop shop() {
		return shop;
	}

	/** The last SMS code "sent" to a mobile by verify or findPwd, or null. */
	public static synchronized String smsCode(String mobile) {
		return running == null ? null : running.shop.smsCodes.get(mobile);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
			String path = uri.getPath() == null ? "/" : uri.getPath();
			Shop.Req r = new Shop.Req();
			form(uri.getRawQuery(), r.p);
			byte[] body = read(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/")) {
				multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
			} else {
				form(new String(body, StandardCharsets.UTF_8), r.p);
			}
			// the web pages the app and seed.json name, kept beside the seed under static/, and the products' detail pages
			URL page = path.startsWith("/static/") ? ShopServer.class.getResource(path.substring(1)) : null;
			String detail = path.matches("/a1/a_\\w+\\.html") ? shop.detailPage(path.substring(6, path.length() - 5)) : null;
			if (path.endsWith("/sltRouter")) {
				String method = r.p("method");
				if (method.equals("orderInfo-V2") || method.equals("getLogistics")) {
					send(ex, 200, "text/html; charset=utf-8", shop.page(method, r).getBytes(StandardCharsets.UTF_8));
					return;
				}
				Object reply = shop.call(method, r);
				if (reply != null) {
					send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
					return;
				}
			} else if (path.endsWith(".apk")) {
				// no build of the app's release is at hand: a placeholder, which the app's signature check refuses
				send(ex, 200, "application/vnd.android.package-archive", ("release " + shop.seed.version).getBytes(StandardCharsets.UTF_8));
				return;
			} else if (page != null) {
				try (InputStream in = page.openStream()) {
					send(ex, 200, "text/html; charset=utf-8", read(in));
				}
				return;
			} else if (detail != null) {
				send(ex, 200, "text/html; charset=utf-8", detail.getBytes(StandardCharsets.UTF_8));
				return;
			} else if (path.toLowerCase().matches(".*\\.(png|jpe?g|gif|bmp|webp)")
					|| host != null && host.matches("(img|images|ui)\\..*")) {
				byte[] img = shop.uploads.get(path);
				send(ex, 200, img == null ? "image/png" : "image/jpeg", img == null ? placeholders[Math.floorMod(path.hashCode(), placeholders.length)] : img);
				return;
			}
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** Adds url-encoded pairs; the first value of a repeated name wins (the cart calls send uuid twice). */
	private static void form(String s, Map<String, String> p) throws IOException {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			p.putIfAbsent(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** Reads multipart/form-data: text parts become fields, file parts are kept as bytes. */
	private static void multipart(byte[] body, String boundary, Shop.Req r) {
		String all = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : all.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0) {
				continue;
			}
			String head = part.substring(0, split);
			String data = part.substring(split + 4);
			if (data.endsWith("\r\n")) {
				data = data.substring(0, data.length() - 2);
			}
			java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(head);
			if (!name.find()) {
				continue;
			}
			byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=")) {
				r.files.put(name.group(1), bytes);
			} else {
				r.p.putIfAbsent(name.group(1), new String(bytes, StandardCharsets.UTF_8));
			}
		}
	}

	/** A small plain PNG in one colour. */
	private static byte[] png(Color colour) throws IOException {
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(colour);
		g.fillRect(0, 0, 64, 64);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
