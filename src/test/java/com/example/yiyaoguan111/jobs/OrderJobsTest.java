package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.DaipinglunActivity;
import com.example.yiyaoguan111.MDialog;
import com.example.yiyaoguan111.MyShopCarActivity;
import com.example.yiyaoguan111.OrderDetailInfoActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.SearchWuLiuActiviy;
import com.example.yiyaoguan111.SearchWuliuActivity;
import com.example.yiyaoguan111.SelfCenter_All_Dingdan_Activity;
import com.example.yiyaoguan111.ShangPin_InfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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
		String token = buyer("13911300001");
		for (int i = 0; i < 16; i++) {
			order(token, "1", true);
		}
		order(token, "2", false);
		centre();
		tap("self_center_all_dingdan_ll");
		until(() -> count("self_center_all_dingdan_listview") == 15);
		pullUp("self_center_all_dingdan_pull_refresh_view", "self_center_all_dingdan_listview");
		until(() -> count("self_center_all_dingdan_listview") == 17);

		back();
		tap("self_center_daishouhuo_ll");
		until(() -> count("self_daishouhuo_listview") == 5);
		pullUp("main_pull_refresh_view", "self_daishouhuo_listview");
		until(() -> count("self_daishouhuo_listview") == 10);

		back();
		tap("self_center_daizhifu_ll");
		until(() -> count("self_daizhifu_listview") == 1);
		assertEquals("22.80", text("daizhifu_price"));
	}

	@Test
	public void anOrderToPayIsPaidThroughItsPage() throws Exception {
		String token = buyer("13911300002");
		String id = order(token, "2", false);
		centre();
		tap("self_center_daizhifu_ll");
		AppHost.waitFor(() -> AppHost.find("daizhifu_qujiesuan") != null);
		tap("daizhifu_qujiesuan");
		assertTrue(AppHost.current() instanceof OrderDetailInfoActivity);
		String url = url("order_detail_webview");
		assertEquals("http://router.shop.example/sltRouter?method=orderInfo-V2&orderid=" + id + "&sessionId=" + token, url);
		assertEquals("取消订单", text("order_detail_left_tv"));
		assertEquals("去支付", text("order_detail_right_tv"));

		// a plain link picks no payment and opens no product
		follow("order_detail_webview", "http://router.shop.example/help.html");
		tap("order_detail_right_btn");
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		follow("order_detail_webview", link(url, "methodId*1*"));
		tap("order_detail_right_btn");
		toast("支付失败");
		assertEquals("2", order(id).status);

		follow("order_detail_webview", link(url, "goods*2*"));
		assertTrue(AppHost.current() instanceof ShangPin_InfoActivity);
		assertEquals("2", AppHost.current().getIntent().getStringExtra("id"));
		back();

		follow("order_detail_webview", link(url, "methodId*3*"));
		tap("order_detail_right_btn");
		toast("下单成功");
		assertEquals("3", order(id).status);
		until(() -> "暂无待支付订单".equals(text("zi")));
	}

	@Test
	public void aShippedOrderIsTrackedCancelledBoughtAgainAndDeleted() throws Exception {
		String token = buyer("13911300003");
		String id = order(token, "1", true);
		centre();
		tap("self_center_all_dingdan_ll");
		AppHost.waitFor(() -> count("self_center_all_dingdan_listview") == 1);
		tapRow("self_center_all_dingdan_listview", 0);
		assertEquals("查看物流", text("order_detail_left_tv"));
		assertEquals("确认收货", text("order_detail_right_tv"));
		tap("order_detail_left_btn");
		assertTrue(AppHost.current() instanceof SearchWuliuActivity);
		assertEquals(id, AppHost.current().getIntent().getStringExtra("orderId"));
		back();

		tap("title_right_quxiaodingdan");
		dialog(R.id.yes_queding);
		front(SelfCenter_All_Dingdan_Activity.class);
		assertEquals("0", order(id).status);
		until(() -> "已取消".equals(text("self_center_all_dingdan_state")));

		tapRow("self_center_all_dingdan_listview", 0);
		assertEquals("删除订单", text("order_detail_left_tv"));
		assertEquals("重新购买", text("order_detail_right_tv"));
		shop().carts.clear();
		tap("order_detail_right_btn");
		front(MyShopCarActivity.class);
		assertTrue(shop().carts.get("u:13911300003").containsKey("1"));
		back();
		tap("order_detail_left_btn");
		dialog(R.id.yes_queding);
		until(() -> "暂无订单".equals(text("alldingdan_wuzi")));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(order(id).deleted);
	}

	@Test
	public void anOrderToReceiveShowsItsShipmentAndIsConfirmed() throws Exception {
		String token = buyer("13911300004");
		String id = order(token, "4", true);
		centre();
		tap("self_center_daishouhuo_ll");
		AppHost.waitFor(() -> AppHost.find("daishouhuo_chakanwuliu") != null);
		tap("daishouhuo_chakanwuliu");
		assertTrue(AppHost.current() instanceof SearchWuliuActivity);
		String url = url("search_wuliu_webview");
		assertEquals("http://router.pharmacy.example/sltRouter?method=getLogistics&sessionId=" + token + "&orderId=" + id, url);
		follow("search_wuliu_webview", link(url, "goods*4*"));
		assertTrue(AppHost.current() instanceof ShangPin_InfoActivity);
		assertEquals("4", AppHost.current().getIntent().getStringExtra("id"));
		back();
		back();

		tap("daishouhuo_querenshouhuo");
		dialog(R.id.yes_queding);
		front(DaipinglunActivity.class);
		assertEquals("1", order(id).status);
		until(() -> order(id).sn.equals(text("daipinglun_dingdan_bianhao")));

		// the second logistics screen shows its title bar
		open(SearchWuLiuActiviy.class);
		assertEquals("查看物流", text("title_center_tv"));
	}

	@Test
	public void receiptIsConfirmedInTheDetailOrInMDialog() throws Exception {
		String token = buyer("13911300005");
		String first = order(token, "1", true);
		String second = order(token, "2", true);
		open(SelfCenter_All_Dingdan_Activity.class);
		AppHost.waitFor(() -> count("self_center_all_dingdan_listview") == 2);
		tapRow("self_center_all_dingdan_listview", 1);
		tap("order_detail_right_btn");
		dialog(R.id.yes_queding);
		front(DaipinglunActivity.class);
		assertEquals("1", order(first).status);
		back();

		tapRow("self_center_all_dingdan_listview", 0);
		Activity detail = AppHost.current();
		AppHost.launch(new Intent(detail, MDialog.class).putExtra("orderid", second), 0);
		tap("dialog_button_ok");
		front(DaipinglunActivity.class);
		assertTrue(detail.isFinishing());
		assertEquals("1", order(second).status);

		// a cancelled order is refused: the dialog says so and no review list opens
		String third = order(token, "3", true);
		order(third).status = "0";
		AppHost.launch(new Intent(AppHost.current(), MDialog.class).putExtra("orderid", third), 0);
		tap("dialog_button_ok");
		toast("确认失败");
		assertTrue(AppHost.current() instanceof MDialog);
	}
}
