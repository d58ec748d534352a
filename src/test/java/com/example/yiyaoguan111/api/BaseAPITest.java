package com.example.yiyaoguan111.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.yiyaoguan111.entity.GetCouponServiceEntity;
import com.example.yiyaoguan111.model.GetCouponServiceModel;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * BaseAPI through an existing model, against a local server the app's URL reaches as its proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseAPITest {

	private HttpServer server;
	private String reply;
	private String request;
	private final Map<String, String> form = new HashMap<String, String>();

	@Before
	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			request = exchange.getRequestMethod() + " " + exchange.getRequestURI();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = exchange.getRequestBody();
			for (int b; (b = in.read()) != -1;) {
				body.write(b);
			}
			for (String pair : body.toString("UTF-8").split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
			byte[] out = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, out.length);
			OutputStream os = exchange.getResponseBody();
			os.write(out);
			os.close();
		});
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	@Test
	public void postsTheFormAndParsesAnyStatusIntoTheEntity() {
		reply = "{\"statusCode\":\"2\",\"list\":[{\"name\":\"满100减10\",\"endDate\":\"2030-01-01\"}]}";
		GetCouponServiceEntity entity = new GetCouponServiceModel(RuntimeEnvironment.getApplication())
				.RequestGetCouponServiceInfo("会话 1&2");

		assertEquals("POST http://router.pharmacy.example/sltRouter?method=getCouponService", request);
		assertEquals("会话 1&2", form.get("sessionId"));
		assertEquals("", form.get("client_version"));
		assertEquals("2", entity.getStatusCode());
		assertEquals("满100减10", entity.getList().get(0).getName());
		assertEquals("2030-01-01", entity.getList().get(0).getEndDate());
	}

	@Test
	public void aReplyThatIsNotJsonOrNoServerGivesNull() {
		reply = "<html>502</html>";
		GetCouponServiceModel model = new GetCouponServiceModel(RuntimeEnvironment.getApplication());
		assertNull(model.RequestGetCouponServiceInfo("s1"));

		server.stop(0);
		assertNull(model.RequestGetCouponServiceInfo("s1"));
	}
}
