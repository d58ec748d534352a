package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TabHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.WeGOActivity;
import com.example.yiyaoguan111.WelcomeActivity;
import com.example.yiyaoguan111.YaoHomeActivity;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.DataHelper;
import com.example.yiyaoguan111.dao.User;
import com.example.yiyaoguan111.util.StringUtil;

import stubserver.Shop;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
	@Before
	public void start() throws Exception {
		AppHost.start();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	@Test
	public void firstLaunchShowsTheGuideThenHomeLaterStartsGoHome() throws Exception {
		open(WelcomeActivity.class);
		front(WeGOActivity.class);
		((ViewPager) AppHost.find("viewpager")).setCurrentItem(2);
		AppHost.settle(100);
		tap("core_guide_enter");
		front(YaoHomeActivity.class);
		TabHost tabs = ((YaoHomeActivity) AppHost.current()).getTabHost();
		assertEquals(5, tabs.getTabWidget().getTabCount());
		assertEquals("TAB_HOME", tabs.getCurrentTabTag());
		until(() -> AppHost.find("home_gridview") != null && AppHost.find("home_gridview").isShown());
		// the splash kept the backend's home columns: the pharmacist's column shows its page
		assertEquals("药师咨询", text("home_head4"));
		tap("home_head4");
		until(() -> AppHost.find("longdaifu_webview") != null);
		assertEquals("http://app.example/static/h5/ask.html", url("longdaifu_webview"));

		AppHost.stop();
		AppHost.start();
		open(WelcomeActivity.class);
		front(YaoHomeActivity.class);
		assertEquals("亲！记得登录哦！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aStoredLoginIsPickedUp() throws Exception {
		Shop.User u = registered("13800000001");
		shop().sessions.put("stored-session", u);
		Shop.Line line = new Shop.Line();
		line.pid = "1";
		line.quantity = 120;
		shop().carts.put("u:" + u.name, new java.util.HashMap<String, Shop.Line>(java.util.Collections.singletonMap("1", line)));
		app().getSharedPreferences("check", 0).edit().putBoolean("che", false).commit();
		// every login adds a row: the last one is the login in force
		for (String session : new String[] { "expired-session", "stored-session" }) {
			User stored = new User();
			stored.setSessionId(session);
			stored.setUserName(u.name);
			new DataHelper(app()).getUserDao().create(stored);
		}

		open(WelcomeActivity.class);
		front(YaoHomeActivity.class);
		assertEquals("stored-session", CacheUtils.getString(AppHost.current(), StringUtil.TOKEN, ""));
		assertEquals(u.name, CacheUtils.getString(AppHost.current(), StringUtil.USERNAME, ""));
		until(() -> AppHost.find("yaohome_car_lay_image").getVisibility() == View.VISIBLE);
		assertEquals("99+", text("yaohome_car_text"));
	}
}
