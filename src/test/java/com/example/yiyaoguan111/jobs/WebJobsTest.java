package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.example.yiyaoguan111.*;
import com.example.yiyaoguan111.dao.CacheUtils;

/** The H5 tab and the web page screen, and the app's links inside their pages. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

	@Before
	public void start() throws Exception {
		AppHost.start();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	/** Calls the page's JavaScript bridge "contact" as the page's script would. */
	private static void js(String method, Object... args) throws Exception {
		Object contact = shadowOf(web("lunbo_web")).getJavascriptInterface("contact");
		for (Method m : contact.getClass().getDeclaredMethods()) {
			if (m.getName().equals(method) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				m.invoke(contact, args);
				return;
			}
		}
		throw new NoSuchMethodException(method);
	}

	@Test
	public void theH5TabLoadsItsPageAndItsLinksOpenAProductTheCartAndTheLogin() throws Exception {
		AppHost.launch(YaoHomeActivity.class);
		tap("home_tab_category");
		until(() -> web("lunbo_web") != null);
		assertEquals("http://gateway.shop.example/static/h5/index.html", url("lunbo_web"));
		assertEquals("活动", text("title_center_tv"));

		follow("lunbo_web", link(url("lunbo_web"), "*4*"));
		front(ShangPin_InfoActivity.class);
		until(() -> "维生素C咀嚼片 100片".equals(text("name_goodinfo")));
		back();
		front(YaoHomeActivity.class);
		js("car", "");
		front(MyShopCarActivity.class);
		back();
		front(YaoHomeActivity.class);
		js("login", "static/h5/index.html?from=app");
		front(SelfCenter_Login_Activity.class);
		assertEquals("webActivity", AppHost.current().getIntent().getStringExtra("fromtag"));
		assertEquals("static/h5/index.html?from=app", CacheUtils.getString(AppHost.current(), "weblog", ""));
	}

	@Test
	public void theWebPageFromTheHomeGridOpensProductsAndReloadsItsPageAfterTheLogin() throws Exception {
		registered("13800140031");
		AppHost.launch(YaoHomeActivity.class);
		until(() -> count("home_gridview") == 6);
		tapRow("home_gridview", 3);
		front(WEBActivity.class);
		assertEquals("用药指南", text("title_center_tv"));
		assertEquals("http://router.pharmacy.example/static/h5/guide.html", url("lunbo_web"));

		js("goodsInfo", "阿莫西林", "3");
		front(ShangPin_InfoActivity.class);
		until(() -> "阿莫西林胶囊 0.25g*24粒".equals(text("name_goodinfo")));
		back();
		front(WEBActivity.class);
		follow("lunbo_web", link(url("lunbo_web"), "*2*"));
		front(ShangPin_InfoActivity.class);
		until(() -> "布洛芬缓释胶囊 0.3g*20粒".equals(text("name_goodinfo")));
		back();
		front(WEBActivity.class);

		js("login", "static/h5/guide.html?coupon=1");
		logIn("13800140031", PASSWORD);
		front(WEBActivity.class);
		assertEquals("http://router.pharmacy.example/static/h5/guide.html?coupon=1", url("lunbo_web"));
		js("openYaoHome", "1");
		front(YaoHomeActivity.class);
	}
}
