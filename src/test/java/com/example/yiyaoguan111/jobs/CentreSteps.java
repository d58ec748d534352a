package com.example.yiyaoguan111.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.DataHelper;
import com.example.yiyaoguan111.dao.User;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;

import stubserver.Shop;
import stubserver.ShopServer;

/** Steps the personal centre's job tests share: a user, a session, and a user's taps on the front screen. */
class CentreSteps {
	static final String PASSWORD = "abc12345";

	/** An account on the shop stand-in, password PASSWORD. */
	static Shop.User user(String mobile) {
		Shop.User u = new Shop.User();
		u.name = u.mobile = mobile;
		u.pwd = ActivityUtil.md5(PASSWORD);
		ShopServer.start().shop().users.put(mobile, u);
		return u;
	}

	/** An account with a session, kept as the login screen keeps it: token, name and a User row. */
	static Shop.User login(String mobile) throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		Shop.User u = user(mobile);
		ShopServer.start().shop().sessions.put("s" + mobile, u);
		CacheUtils.putString(ctx, StringUtil.TOKEN, "s" + mobile);
		CacheUtils.putString(ctx, StringUtil.USERNAME, mobile);
		User row = new User();
		row.setSessionId("s" + mobile);
		row.setUserName(mobile);
		new DataHelper(ctx).getUserDao().create(row);
		return u;
	}

	static void tap(String id) {
		View v = AppHost.find(id);
		assertNotNull(id, v);
		v.performClick();
	}

	/** A tap on a button that ignores a second tap within 500 ms. */
	static void tapGuarded(String id) throws Exception {
		Thread.sleep(600);
		tap(id);
	}

	static void type(String id, String text) {
		((EditText) AppHost.find(id)).setText(text);
	}

	static void pick(String id, int position) {
		AdapterView<?> list = (AdapterView<?>) AppHost.find(id);
		list.performItemClick(list.getChildAt(position), position, position);
	}

	static String text(String id) {
		View v = AppHost.find(id);
		return v instanceof TextView ? ((TextView) v).getText().toString() : null;
	}

	static boolean shown(String id) {
		View v = AppHost.find(id);
		return v != null && v.isShown();
	}

	static int count(String id) {
		AdapterView<?> list = (AdapterView<?>) AppHost.find(id);
		return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	static void until(Callable<Boolean> condition) throws Exception {
		assertTrue(AppHost.waitFor(condition));
	}

	static void on(Class<?> screen) throws Exception {
		until(() -> screen.isInstance(AppHost.current()));
	}

	/** Leaves the front screen as its back button would. */
	static void back() throws Exception {
		AppHost.current().finish();
		AppHost.settle(0);
	}
}
