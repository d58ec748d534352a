package com.example.yiyaoguan111.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.SelfCenter_Login_Activity;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.YaoHomeActivity;
import com.example.yiyaoguan111.adapter.GetAddressAdapter;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;
import com.example.yiyaoguan111.model.CreateOrderServiceModel;
import com.example.yiyaoguan111.model.OrderConfirmModel;
import com.example.yiyaoguan111.model.ReceiverUporAddModel;
import com.example.yiyaoguan111.util.ActivityUtil;

import stubserver.Shop;
import stubserver.ShopServer;

/** The job tests' steps: shoppers and orders on the shop, and a user's taps on the screen in front and what it shows. */
class Screen {
	static final String PASSWORD = "abc123";

	// ---- shoppers and orders

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static Shop shop() {
		return ShopServer.start().shop();
	}

	/** A shopper registered on the shop (AppHost.register), password PASSWORD. */
	static Shop.User registered(String mobile) {
		AppHost.register(mobile, PASSWORD);
		return shop().users.get(mobile);
	}

	/** A shopper logged in as the login screen leaves it (AppHost.login), password PASSWORD. */
	static Shop.User loggedIn(String mobile) throws Exception {
		AppHost.login(mobile, PASSWORD);
		return shop().users.get(mobile);
	}

	/** A shopper logged in (AppHost.login) with a default address, 张三 at 望京街1号; returns the session. */
	static String buyer(String mobile) throws Exception {
		String token = AppHost.login(mobile, PASSWORD);
		new ReceiverUporAddModel(app()).RequestGetBrandProductInfo(token, "张三", mobile, "3218", "望京街1号", "", "1", "");
		return token;
	}

	/**
	 * Orders one product as checkout does: into the cart, then createOrderService. Cash on
	 * delivery goes out at once (status "3"), Alipay waits for payment ("2"). Returns its id.
	 */
	static String order(String token, String pid, boolean cashOnDelivery) {
		new AddCartURIServiceModel(app()).RequestAddCartURIServiceInfo(token, "", pid, "1");
		new CreateOrderServiceModel(app()).RequestCreateOrderService(token, "", cashOnDelivery ? "3" : "1", "",
				cashOnDelivery ? "cashOnDeliveryPlugin" : "alipayDirectPlugin", "2", "1", "", "");
		List<Shop.Order> orders = shop().orders;
		return orders.get(orders.size() - 1).id;
	}

	static Shop.Order order(String id) {
		for (Shop.Order o : shop().orders) {
			if (o.id.equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** Confirms receipt on the server, as the order screens do (3 -> 1). */
	static void received(String token, String orderId) {
		new OrderConfirmModel(app()).RequestOrderConfirm(token, orderId);
		assertEquals("1", order(orderId).status);
	}

	// ---- screens

	/** Starts a screen without waiting: the steps after it wait for what they need. */
	static void open(Class<? extends Activity> screen) throws Exception {
		AppHost.launch(new Intent(app(), screen), 0);
	}

	/** Opens the product's page as a row naming it does, and waits until it shows the product. */
	static void product(String id) throws Exception {
		AppHost.launch(new Intent(app(), ShangPin_InfoActivity.class)
				.putExtra("name", shop().products.get(id).name).putExtra("id", id), 0);
		front(ShangPin_InfoActivity.class);
		until(() -> text("name_goodinfo").equals(shop().products.get(id).name));
	}

	/** Opens home and waits for its promotions list (the header and three rows). */
	static YaoHomeActivity home() throws Exception {
		open(YaoHomeActivity.class);
		until(() -> AppHost.find("home_xlistview") != null
				&& ((AdapterView<?>) AppHost.find("home_xlistview")).getAdapter().getCount() == 4);
		return front(YaoHomeActivity.class);
	}

	/** Opens home (if not there) and its personal tab. */
	static void centre() throws Exception {
		if (!(AppHost.current() instanceof YaoHomeActivity)) {
			open(YaoHomeActivity.class);
		}
		tap("home_tab_personal");
	}

	/** Waits until the front screen is of this class. */
	static <T extends Activity> T front(Class<T> cls) throws Exception {
		assertTrue("expected " + cls.getSimpleName() + " in front, have " + AppHost.current(),
				AppHost.waitFor(() -> cls.isInstance(AppHost.current())));
		return cls.cast(AppHost.current());
	}

	/** Leaves the front screen as its back button would. */
	static void back() throws Exception {
		AppHost.current().finish();
		AppHost.settle(100);
	}

	/** Logs the shopper in on the login screen in front, as a user types and taps. */
	static void logIn(String mobile, String password) throws Exception {
		front(SelfCenter_Login_Activity.class);
		type("login_zhanghao_phone_ed", mobile);
		type("login_psw_ed", password);
		tap("login_btn");
		until(() -> !(AppHost.current() instanceof SelfCenter_Login_Activity));
	}

	// ---- taps and typing

	/** Taps the shown view with this id name. */
	static void tap(String id) throws Exception {
		View v = AppHost.find(id);
		assertTrue(id, v != null && v.isShown());
		tap(v);
	}

	/**
	 * Taps the view as a user does, no sooner than ActivityUtil.isFastClick lets a tap through (it
	 * ignores a guarded tap within 500 ms of the last), and lets the app answer.
	 */
	static void tap(View v) throws Exception {
		guard();
		v.performClick();
		AppHost.settle(100);
	}

	/** Taps the row at this position as the list hands it on (a header counted). */
	static void tapRow(String listId, int position) throws Exception {
		tapRow((AdapterView<?>) AppHost.find(listId), position);
	}

	static void tapRow(AdapterView<?> list, int position) throws Exception {
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		guard();
		list.performItemClick(row != null ? row : list.getAdapter().getView(position, null, list), position, position);
		AppHost.settle(100);
	}

	/** Taps a view in the dialog shown last. */
	static void dialog(int id) throws Exception {
		tap(ShadowDialog.getLatestDialog().findViewById(id));
	}

	private static void guard() throws Exception {
		Field last = ActivityUtil.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		AppHost.settle(Math.max(0, last.getLong(null) + 510 - System.currentTimeMillis()));
	}

	static void type(String id, String text) {
		((EditText) AppHost.find(id)).setText(text);
	}

	/** Taps the popup's cancel button. */
	static void cancel(PopupWindow popup) throws Exception {
		tap(popup.getContentView().findViewById(R.id.getaddress_button_cancel));
	}

	/** Picks the regions by name, level by level, in the open region popup, which then closes. */
	static void region(String... names) throws Exception {
		PopupWindow popup = pick(names);
		until(() -> !popup.isShowing());
	}

	/** Picks the regions by name, level by level, in the open region popup. */
	static PopupWindow pick(String... names) throws Exception {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.getaddress_listview);
		for (String name : names) {
			assertTrue(name, AppHost.waitFor(() -> position(list, name) >= 0));
			int at = position(list, name);
			list.performItemClick(null, at, at);
		}
		return popup;
	}

	static int position(ListView list, String name) {
		GetAddressAdapter levels = (GetAddressAdapter) list.getAdapter();
		for (int i = 0; i < levels.getCount(); i++) {
			if (levels.getList().get(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	/** A tap on a link in the web view: the app's own link handling. */
	static void follow(String webId, String link) throws Exception {
		WebView w = web(webId);
		shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, link);
		AppHost.settle(100);
	}

	/** Scrolls the list or grid to its end and pulls the refresh view up, as a finger would. */
	static void pullUp(String refreshId, String listId) throws Exception {
		AbsListView list = (AbsListView) AppHost.find(listId);
		list.setSelection(list.getCount() - 1);
		AppHost.settle(100);
		View v = AppHost.find(refreshId);
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
		for (int y = 380; y >= 100; y -= 20) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
	}

	// ---- what the screen shows

	/** The text of the view with this id name, "" where there is none. */
	static String text(String id) {
		View v = AppHost.find(id);
		return v == null ? "" : ((TextView) v).getText().toString();
	}

	static boolean shown(String id) {
		View v = AppHost.find(id);
		return v != null && v.isShown();
	}

	/** The rows a list's adapter holds, or -1 before it has one. */
	static int count(String id) {
		AdapterView<?> list = (AdapterView<?>) AppHost.find(id);
		return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	/** Waits until the list lays out this many rows, and returns it. */
	static ListView list(String id, int rows) throws Exception {
		assertTrue(id, AppHost.waitFor(() -> AppHost.find(id) != null
				&& ((ListView) AppHost.find(id)).getChildCount() == rows));
		return (ListView) AppHost.find(id);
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
		until(() -> {
			AdapterView<?> list = (AdapterView<?>) AppHost.find(listId);
			return list != null && list.getAdapter() != null && !rows(listId, textId).isEmpty();
		});
		return rows(listId, textId);
	}

	static WebView web(String id) {
		return (WebView) AppHost.find(id);
	}

	/** The page the web view with this id loaded last. */
	static String url(String webId) {
		return shadowOf(web(webId)).getLastLoadedUrl();
	}

	/**
	 * The web view's page starts to load from this url, as a device's WebView tells its client
	 * (Robolectric's tells it nothing).
	 */
	static void pageStarts(String webId, String url) {
		WebView w = web(webId);
		shadowOf(w).getWebViewClient().onPageStarted(w, url, null);
	}

	/**
	 * Calls the page's JavaScript bridge "contact" as the page's script would: on a thread of the
	 * WebView's own, not the main thread. Then lets the app answer.
	 */
	static void js(String webId, String method, Object... args) throws Exception {
		Object contact = shadowOf(web(webId)).getJavascriptInterface("contact");
		for (Method m : contact.getClass().getDeclaredMethods()) {
			if (m.getName().equals(method) && m.getParameterCount() == args.length) {
				m.setAccessible(true);
				Throwable[] failed = new Throwable[1];
				Thread bridge = new Thread(() -> {
					try {
						m.invoke(contact, args);
					} catch (Throwable e) {
						failed[0] = e;
					}
				}, "JavaBridge");
				bridge.start();
				bridge.join();
				if (failed[0] != null) {
					throw new AssertionError(method, failed[0]);
				}
				AppHost.settle(100);
				return;
			}
		}
		throw new NoSuchMethodException(method);
	}

	/** The first link on the page the stand-in serves at this url that contains the text. */
	static String link(String url, String part) throws Exception {
		Scanner page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A");
		Matcher m = Pattern.compile("href=\"([^\"]+)\"").matcher(page.next());
		page.close();
		List<String> links = new ArrayList<String>();
		while (m.find()) {
			links.add(m.group(1));
			if (m.group(1).contains(part)) {
				return m.group(1);
			}
		}
		throw new AssertionError(part + " not among " + links);
	}

	/** The message of the alert dialog shown last, or null. */
	static String alert() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == null ? null : shadowOf(d).getMessage().toString();
	}

	/** Whether a wait dialog shows. */
	static boolean waiting() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d instanceof ProgressDialog && d.isShowing();
	}

	/** The shop stops answering, as when the network drops (the stand-in keeps its state), or answers again. */
	static void shopAnswers(boolean answers) {
		System.setProperty("http.proxyPort", answers ? String.valueOf(ShopServer.start().port()) : "1");
	}

	// ---- waiting

	/** A second passes on the app's clock, as while the user looks at the screen. */
	static void aSecondPasses() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	static void until(Callable<Boolean> condition) throws Exception {
		assertTrue(AppHost.waitFor(condition));
	}

	/** Waits until the latest toast says this. */
	static void toast(String text) throws Exception {
		assertTrue(text, AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
	}
}
