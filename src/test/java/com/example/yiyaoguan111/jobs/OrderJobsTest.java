package com.example.yiyaoguan111.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.DaipinglunActivity;
import com.example.yiyaoguan111.MDialog;
import com.example.yiyaoguan111.MyCenterActivity;
import com.example.yiyaoguan111.MyShopCarActivity;
import com.example.yiyaoguan111.OrderDetailInfoActivity;
import com.example.yiyaoguan111.SearchWuLiuActiviy;
import com.example.yiyaoguan111.SearchWuliuActivity;
import com.example.yiyaoguan111.SelfCenter_All_Dingdan_Activity;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.dao.DataHelper;
import com.example.yiyaoguan111.dao.User;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;
import com.example.yiyaoguan111.model.CiaRegister_V2_Model;
import com.example.yiyaoguan111.model.CreateOrderServiceModel;
import com.example.yiyaoguan111.model.LoginModel;
import com.example.yiyaoguan111.model.ReceiverUporAddModel;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Shop;
import stubserver.ShopServer;

/** Orders: the lists, an order's detail and its buttons, cancel, delete, confirm receipt, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

	@Before
	public void start() throws Exception {
		AppHost.start();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	@Test
	public void theOrderListsArePaged() throws Exception {
		String token = logIn("13911300001");
		for (int i = 0; i < 16; i++) {
			order(token, "1", true);
		}
		order(token, "2", false);
		centre();
		tap("self_center_all_dingdan_ll");
		assertTrue(AppHost.waitFor(() -> rows("self_center_all_dingdan_listview") == 15));
		pullUp("self_center_all_dingdan_pull_refresh_view", "self_center_all_dingdan_listview");
		assertTrue(AppHost.waitFor(() -> rows("self_center_all_dingdan_listview") == 17));

		back();
		tap("self_center_daishouhuo_ll");
		assertTrue(AppHost.waitFor(() -> rows("self_daishouhuo_listview") == 5));
		pullUp("main_pull_refresh_view", "self_daishouhuo_listview");
		assertTrue(AppHost.waitFor(() -> rows("self_daishouhuo_listview") == 10));

		back();
		tap("self_center_daizhifu_ll");
		assertTrue(AppHost.waitFor(() -> rows("self_daizhifu_listview") == 1));
		assertEquals("22.80", text("daizhifu_price"));
	}

	@Test
	public void anOrderToPayIsPaidThroughItsPage() throws Exception {
		String token = logIn("13911300002");
		String id = order(token, "2", false);
		centre();
		tap("self_center_daizhifu_ll");
		AppHost.waitFor(() -> AppHost.find("daizhifu_qujiesuan") != null);
		tap("daizhifu_qujiesuan");
		assertTrue(AppHost.current() instanceof OrderDetailInfoActivity);
		String url = shadowOf(web("order_detail_webview")).getLastLoadedUrl();
		assertEquals("http://router.shop.example/sltRouter?method=orderInfo-V2&orderid=" + id + "&sessionId=" + token, url);
		assertEquals("取消订单", text("order_detail_left_tv"));
		assertEquals("去支付", text("order_detail_right_tv"));

		guardedTap("order_detail_right_btn");
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		follow("order_detail_webview", link(url, "methodId*1*"));
		guardedTap("order_detail_right_btn");
		assertTrue(AppHost.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("2", order(id).status);

		follow("order_detail_webview", link(url, "goods*2*"));
		assertTrue(AppHost.current() instanceof ShangPin_InfoActivity);
		assertEquals("2", AppHost.current().getIntent().getStringExtra("id"));
		back();

		follow("order_detail_webview", link(url, "methodId*3*"));
		guardedTap("order_detail_right_btn");
		assertTrue(AppHost.waitFor(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("3", order(id).status);
		assertTrue(AppHost.waitFor(() -> "暂无待支付订单".equals(text("zi"))));
	}

	@Test
	public void aShippedOrderIsTrackedCancelledBoughtAgainAndDeleted() throws Exception {
		String token = logIn("13911300003");
		String id = order(token, "1", true);
		centre();
		tap("self_center_all_dingdan_ll");
		AppHost.waitFor(() -> rows("self_center_all_dingdan_listview") == 1);
		tapRow("self_center_all_dingdan_listview", 0);
		assertEquals("查看物流", text("order_detail_left_tv"));
		assertEquals("确认收货", text("order_detail_right_tv"));
		guardedTap("order_detail_left_btn");
		assertTrue(AppHost.current() instanceof SearchWuliuActivity);
		assertEquals(id, AppHost.current().getIntent().getStringExtra("orderId"));
		back();

		guardedTap("title_right_quxiaodingdan");
		dialog(com.example.yiyaoguan111.R.id.yes_queding);
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof SelfCenter_All_Dingdan_Activity));
		assertEquals("0", order(id).status);
		assertTrue(AppHost.waitFor(() -> "已取消".equals(text("self_center_all_dingdan_state"))));

		tapRow("self_center_all_dingdan_listview", 0);
		assertEquals("删除订单", text("order_detail_left_tv"));
		assertEquals("重新购买", text("order_detail_right_tv"));
		shop().carts.clear();
		guardedTap("order_detail_right_btn");
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof MyShopCarActivity));
		assertTrue(shop().carts.get("u:13911300003").containsKey("1"));
		back();
		guardedTap("order_detail_left_btn");
		dialog(com.example.yiyaoguan111.R.id.yes_queding);
		assertTrue(AppHost.waitFor(() -> "暂无订单".equals(text("alldingdan_wuzi"))));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(order(id).deleted);
	}

	@Test
	public void anOrderToReceiveShowsItsShipmentAndIsConfirmed() throws Exception {
		String token = logIn("13911300004");
		String id = order(token, "4", true);
		centre();
		tap("self_center_daishouhuo_ll");
		AppHost.waitFor(() -> AppHost.find("daishouhuo_chakanwuliu") != null);
		tap("daishouhuo_chakanwuliu");
		assertTrue(AppHost.current() instanceof SearchWuliuActivity);
		String url = shadowOf(web("search_wuliu_webview")).getLastLoadedUrl();
		assertEquals("http://router.pharmacy.example/sltRouter?method=getLogistics&sessionId=" + token + "&orderId=" + id, url);
		follow("search_wuliu_webview", link(url, "goods*4*"));
		assertTrue(AppHost.current() instanceof ShangPin_InfoActivity);
		assertEquals("4", AppHost.current().getIntent().getStringExtra("id"));
		back();
		back();

		tap("daishouhuo_querenshouhuo");
		dialog(com.example.yiyaoguan111.R.id.yes_queding);
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof DaipinglunActivity));
		assertEquals("1", order(id).status);
		assertTrue(AppHost.waitFor(() -> order(id).sn.equals(text("daipinglun_dingdan_bianhao"))));

		// the second logistics screen shows its title bar
		AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SearchWuLiuActiviy.class), 0);
		assertEquals("查看物流", text("title_center_tv"));
	}

	@Test
	public void receiptIsConfirmedInTheDetailOrInMDialog() throws Exception {
		String token = logIn("13911300005");
		String first = order(token, "1", true);
		String second = order(token, "2", true);
		AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), SelfCenter_All_Dingdan_Activity.class), 0);
		AppHost.waitFor(() -> rows("self_center_all_dingdan_listview") == 2);
		tapRow("self_center_all_dingdan_listview", 1);
		guardedTap("order_detail_right_btn");
		dialog(com.example.yiyaoguan111.R.id.yes_queding);
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof DaipinglunActivity));
		assertEquals("1", order(first).status);
		back();

		tapRow("self_center_all_dingdan_listview", 0);
		Activity detail = AppHost.current();
		AppHost.launch(new Intent(detail, MDialog.class).putExtra("orderid", second), 0);
		tap("dialog_button_ok");
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof DaipinglunActivity));
		assertTrue(detail.isFinishing());
		assertEquals("1", order(second).status);
	}

	// ---- the user, orders made as checkout makes them, and taps

	/**
	 * Registers a user on the stand-in and logs in as SelfCenter_Login_Activity does (the session
	 * in CacheUtils and a User row), with a default address.
	 */
	static String logIn(String mobile) throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		String password = ActivityUtil.encryptBASE64("abc123");
		new CiaRegister_V2_Model(c).RequestCiaRegister_V2_EntityInfo(mobile, password, StringUtil.SOURCE);
		String token = new LoginModel(c).RequestLoginInfo(mobile, password).getSessionId();
		CacheUtils.putString(c, StringUtil.TOKEN, token);
		CacheUtils.putString(c, StringUtil.USERNAME, mobile);
		User user = new User();
		user.setSessionId(token);
		user.setUserName(mobile);
		new DataHelper(c).getUserDao().create(user);
		new ReceiverUporAddModel(c).RequestGetBrandProductInfo(token, "张三", mobile, "3218", "望京街1号", "100000", "1", "");
		return token;
	}

	/**
	 * Orders one product as checkout does: into the cart, then createOrderService. Cash on
	 * delivery goes out at once (status "3"), Alipay waits for payment ("2"). Returns its id.
	 */
	static String order(String token, String pid, boolean cashOnDelivery) {
		Context c = RuntimeEnvironment.getApplication();
		new AddCartURIServiceModel(c).RequestAddCartURIServiceInfo(token, "", pid, "1");
		new CreateOrderServiceModel(c).RequestCreateOrderService(token, "", cashOnDelivery ? "3" : "1", "",
				cashOnDelivery ? "cashOnDeliveryPlugin" : "alipayDirectPlugin", "2", "1", "", "");
		List<Shop.Order> orders = shop().orders;
		return orders.get(orders.size() - 1).id;
	}

	static Shop shop() {
		return ShopServer.start().shop();
	}

	static Shop.Order order(String id) {
		for (Shop.Order o : shop().orders) {
			if (o.id.equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** The personal centre, where the order, review and after-sale lists are opened. */
	static void centre() throws Exception {
		AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MyCenterActivity.class), 0);
	}

	static void tap(String id) throws Exception {
		AppHost.find(id).performClick();
		AppHost.settle(100);
	}

	/** Taps a button guarded by ActivityUtil.isFastClick, after its 500 ms. */
	static void guardedTap(String id) throws Exception {
		Thread.sleep(550);
		tap(id);
	}

	static void tapRow(String list, int position) throws Exception {
		ListView l = (ListView) AppHost.find(list);
		l.performItemClick(l.getChildAt(position), position, position);
		AppHost.settle(100);
	}

	static void back() throws Exception {
		AppHost.current().finish();
		AppHost.settle(100);
	}

	/** Taps a view in the dialog shown last. */
	static void dialog(int id) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppHost.settle(100);
	}

	static String text(String id) {
		View v = AppHost.find(id);
		return v == null ? null : ((TextView) v).getText().toString();
	}

	static int rows(String list) {
		ListView v = (ListView) AppHost.find(list);
		return v == null || v.getAdapter() == null ? -1 : v.getAdapter().getCount();
	}

	static WebView web(String id) {
		return (WebView) AppHost.find(id);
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

	/** A tap on a link in the web view: the app's own link handling. */
	static void follow(String webId, String link) throws Exception {
		WebView w = web(webId);
		shadowOf(w).getWebViewClient().shouldOverrideUrlLoading(w, link);
		AppHost.settle(100);
	}

	/** Scrolls the list to its end and pulls the refresh view up, as a finger would. */
	static void pullUp(String refreshId, String listId) throws Exception {
		ListView list = (ListView) AppHost.find(listId);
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
}
