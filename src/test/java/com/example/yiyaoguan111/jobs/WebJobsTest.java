package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.example.yiyaoguan111.*;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.util.StringUtil;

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

	private static void js(String method, Object... args) throws Exception {
		Screen.js("lunbo_web", method, args);
	}

	@Test
	public void theH5TabLoadsItsPageAndItsLinksOpenAProductTheCartAndTheLogin() throws Exception {
		String session = AppHost.login("13800140032", PASSWORD);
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
		// a page of another site, reached by a link, gets neither the session nor the app's screens
		pageStarts("lunbo_web", "http://elsewhere.example/page.html");
		js("common");
		js("car", "");
		front(YaoHomeActivity.class);
		assertEquals("http://gateway.shop.example/static/h5/index.html", url("lunbo_web"));
		pageStarts("lunbo_web", "http://gateway.shop.example/static/h5/index.html");
		js("common");
		assertEquals("javascript:common('{\"uuid\":\"" + CacheUtils.getString(app(), StringUtil.UUID, "")
				+ "\", \"sessionid\":\"" + session + "\"}')", url("lunbo_web"));
		js("car", "");
		front(MyShopCarActivity.class);
		back();
		front(YaoHomeActivity.class);
		follow("lunbo_web", "http://gateway.shop.example/static/h5/index.html*top");
		assertEquals("http://gateway.shop.example/static/h5/index.html*top", url("lunbo_web"));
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

		pageStarts("lunbo_web", "http://elsewhere.example/page.html");
		js("login", "http://elsewhere.example/page.html");
		js("goodsInfo", "阿莫西林", "3");
		front(WEBActivity.class);
		assertEquals("", CacheUtils.getString(app(), "weblog", ""));
		pageStarts("lunbo_web", url("lunbo_web"));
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
		// a link with one asterisk is no product's: it loads in the page
		follow("lunbo_web", "http://router.pharmacy.example/static/h5/guide.html*top");
		assertEquals("http://router.pharmacy.example/static/h5/guide.html*top", url("lunbo_web"));

		js("login", "static/h5/guide.html?coupon=1");
		logIn("13800140031", PASSWORD);
		front(WEBActivity.class);
		assertEquals("http://router.pharmacy.example/static/h5/guide.html?coupon=1", url("lunbo_web"));
		js("openYaoHome", "1");
		front(YaoHomeActivity.class);
	}
}
