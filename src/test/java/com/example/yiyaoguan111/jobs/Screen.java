package com.example.yiyaoguan111.jobs;

import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.SelfCenter_Login_Activity;
import com.example.yiyaoguan111.YaoHomeActivity;
import com.example.yiyaoguan111.util.ActivityUtil;

import stubserver.Shop;
import stubserver.ShopServer;

/** What the job tests read off the screen in front, and the taps they make on lists. */
class Screen {
	static String text(String id) {
		return ((TextView) AppHost.find(id)).getText().toString();
	}

	/** Waits until the front screen is of this class. */
	static <T extends Activity> T front(Class<T> cls) throws Exception {
		assertTrue("expected " + cls.getSimpleName() + " in front, have " + AppHost.current(),
				AppHost.waitFor(() -> cls.isInstance(AppHost.current())));
		return cls.cast(AppHost.current());
	}

	/** The texts a list's or grid's rows show in the view with this id. */
	static List<String> rows(String listId, String textId) {
		return rows((AdapterView<?>) AppHost.find(listId), textId);
	}

	static List<String> rows(AdapterView<?> list, String textId) {
		int id = list.getResources().getIdentifier(textId, "id", list.getContext().getPackageName());
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			TextView tv = row.getId() == id ? (TextView) row : (TextView) row.findViewById(id);
			if (tv != null) {
				out.add(tv.getText().toString());
			}
		}
		return out;
	}

	/** Waits until the list shows rows. */
	static List<String> rowsWhenShown(String listId, String textId) throws Exception {
		assertTrue(AppHost.waitFor(() -> {
			AdapterView<?> list = (AdapterView<?>) AppHost.find(listId);
			return list != null && list.getAdapter() != null && !rows(listId, textId).isEmpty();
		}));
		return rows(listId, textId);
	}

	/** Taps the row at this position as the list hands it on (the header counted). */
	static void tapRow(String listId, int position) {
		AdapterView<?> list = (AdapterView<?>) AppHost.find(listId);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Opens home and waits for its promotions list (the header and three rows). */
	static YaoHomeActivity home() throws Exception {
		AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), YaoHomeActivity.class), 0);
		assertTrue(AppHost.waitFor(() -> AppHost.find("home_xlistview") != null
				&& ((AdapterView<?>) AppHost.find("home_xlistview")).getAdapter().getCount() == 4));
		return front(YaoHomeActivity.class);
	}

	/** A shopper registered on the shop with the password "abc123". */
	static Shop.User registered(String mobile) {
		Shop.User u = new Shop.User();
		u.name = u.mobile = mobile;
		u.pwd = ActivityUtil.md5("abc123");
		ShopServer.start().shop().users.put(mobile, u);
		return u;
	}

	/** Logs the shopper in on the login screen in front, as a user types and taps. */
	static void logIn(String mobile) throws Exception {
		front(SelfCenter_Login_Activity.class);
		((EditText) AppHost.find("login_zhanghao_phone_ed")).setText(mobile);
		((EditText) AppHost.find("login_psw_ed")).setText("abc123");
		AppHost.settle(600);
		AppHost.find("login_btn").performClick();
		assertTrue(AppHost.waitFor(() -> !(AppHost.current() instanceof SelfCenter_Login_Activity)));
	}
}
