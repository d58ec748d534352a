package com.example.yiyaoguan111.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.alipay.sdk.app.PayTask;
import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.JieSuanActivity;
import com.example.yiyaoguan111.MyShopCarActivity;
import com.example.yiyaoguan111.OrderDetailInfoActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.SelfCenter_All_Dingdan_Activity;
import com.example.yiyaoguan111.SelfCenter_DaiZhiFu_Activity;
import com.example.yiyaoguan111.SelfCenter_Login_Activity;
import com.example.yiyaoguan111.SelfCenter_YouHuiQuan_Activity;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.TianJiaYouHuiJuanDailogActivity;
import com.example.yiyaoguan111.YaoHomeActivity;
import com.example.yiyaoguan111.YouHuiJuanShiYongShuoMingActivity;
import com.example.yiyaoguan111.adapter.GetAddressAdapter;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;
import com.example.yiyaoguan111.model.AddCouponModel;
import com.example.yiyaoguan111.model.CheckedCartItemURIServiceModel;
import com.example.yiyaoguan111.model.CreateOrderServiceModel;
import com.example.yiyaoguan111.model.OrderConfirmModel;
import com.example.yiyaoguan111.model.ReceiverUporAddModel;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import stubserver.Shop;
import stubserver.ShopServer;

/** Issue 12: cart, checkout, payment and coupons, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
	private static final String PWD = "abc123";
	private final Application app = RuntimeEnvironment.getApplication();
	private long lastTap;
	private String token;

	@Before
	public void setUp() throws Exception {
		AppHost.start();
		// a guarded tap of an earlier test may be recent
		lastTap = System.currentTimeMillis();
	}

	@After
	public void tearDown() throws Exception {
		PayTask.setResultStatusForTest(null);
		WXAPIFactory.setPaidForTest(false);
		AppHost.stop();
	}

	@Test
	public void linesAddedFromProductPagesAreChangedCheckedAndDeleted() throws Exception {
		login("13800001201");
		addFromProductPage("1");
		AppHost.current().finish();
		addFromProductPage("2");
		tap("gouwuche");
		assertTrue(AppHost.waitFor(() -> rows() == 2));
		assertEquals("感冒清热颗粒 12g*10袋", rowText(0, R.id.shop_car_name));
		assertEquals("31.30", text("shop_car_heji"));

		rowTap(0, R.id.shop_car_jia);
		assertTrue(AppHost.waitFor(() -> rowText(0, R.id.shop_car_tv_count).equals("2")));
		assertEquals("49.80", text("shop_car_heji"));
		rowTap(0, R.id.shop_car_jian);
		assertTrue(AppHost.waitFor(() -> rowText(0, R.id.shop_car_tv_count).equals("1")));
		assertEquals("31.30", text("shop_car_heji"));

		rowTap(1, R.id.shop_car_check);
		assertTrue(AppHost.waitFor(() -> text("shop_car_heji").equals("18.50")));
		tap("shop_car_quanxuan");
		assertTrue(AppHost.waitFor(() -> text("shop_car_heji").equals("31.30")));
		tap("shop_car_quanxuan");
		assertTrue(AppHost.waitFor(() -> text("shop_car_heji").equals("0.00")));

		tap("title_right_tijiao_btn");
		rowTap(0, R.id.shop_car_check);
		tap("shop_car_all_delete");
		assertTrue(AppHost.waitFor(() -> rows() == 1));
		assertEquals("布洛芬缓释胶囊 0.3g*20粒", rowText(0, R.id.shop_car_name));
		assertEquals("[2]", cart("13800001201").keySet().toString());
	}

	@Test
	public void aLoggedOutDevicesCartGoesWithTheUserWhoLogsInAtCheckout() throws Exception {
		AppHost.register("13800001202", PWD);
		addFromProductPage("1");
		open(YaoHomeActivity.class);
		tap("home_tab_cart");
		assertTrue(AppHost.waitFor(() -> rows() == 1));
		rowTap(0, R.id.shop_car_jia);
		assertTrue(AppHost.waitFor(() -> rowText(0, R.id.shop_car_tv_count).equals("2")));

		tap("shop_car_jiesuan");
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof SelfCenter_Login_Activity));
		type("login_zhanghao_phone_ed", "13800001202");
		type("login_psw_ed", PWD);
		tap("login_btn");
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof YaoHomeActivity));
		// the rows now act on the user's cart, which took the device's lines
		rowTap(0, R.id.shop_car_jia);
		assertTrue(AppHost.waitFor(() -> rowText(0, R.id.shop_car_tv_count).equals("3")));
		assertEquals(3, cart("13800001202").get("1").quantity);
		assertEquals("55.50", text("shop_car_heji"));
	}

	@Test
	public void theCartRefusesWhatItCannotDo() throws Exception {
		login("13800001203");
		toCart("3");
		rowTap(0, R.id.shop_car_jian);
		assertEquals("亲！不能再减了！", ShadowToast.getTextOfLatestToast());
		rowTap(0, R.id.shop_car_jia);
		rowTap(0, R.id.shop_car_jia);
		assertTrue(AppHost.waitFor(() -> rowText(0, R.id.shop_car_tv_count).equals("3")));
		rowTap(0, R.id.shop_car_jia);
		assertTrue(AppHost.waitFor(() -> "库存不足！去看别的吧！".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("3", rowText(0, R.id.shop_car_tv_count));

		rowTap(0, R.id.shop_car_check);
		assertTrue(AppHost.waitFor(() -> text("shop_car_heji").equals("0.00")));
		tap("shop_car_jiesuan");
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		tap("title_right_tijiao_btn");
		tap("shop_car_all_delete");
		assertEquals("您还没有选中商品哦", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.current() instanceof MyShopCarActivity);
	}

	@Test
	public void buyingAnOrderAgainRefillsTheCartAndNamesWhatRanOut() throws Exception {
		login("13800001204");
		address("张三", "3218", "望京街1号");
		inCart("3", "3", "1");
		new CreateOrderServiceModel(app).RequestCreateOrderService(token, "", "3", "", "cashOnDeliveryPlugin", "2",
				"1", "", "1");
		Shop.Order order = ShopServer.start().shop().orders.get(0);
		new OrderConfirmModel(app).RequestOrderConfirm(token, order.id);

		open(SelfCenter_All_Dingdan_Activity.class);
		ListView orders = (ListView) AppHost.find("self_center_all_dingdan_listview");
		assertTrue(AppHost.waitFor(() -> orders.getChildCount() == 1));
		orders.performItemClick(orders.getChildAt(0), 0, 0);
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof OrderDetailInfoActivity));
		assertEquals("重新购买", text("order_detail_right_tv"));
		tap("order_detail_right_btn");
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof MyShopCarActivity && rows() == 1));
		assertEquals("感冒清热颗粒 12g*10袋", rowText(0, R.id.shop_car_name));
		assertEquals("商品阿莫西林胶囊 0.25g*24粒;已经被别人抢光了，下次记得再眼疾手快一点哦！！", text("nothing_name"));
	}

	@Test
	public void checkoutWithANewAddressCouponDeliveryAndInvoiceLeavesAnOrderToPay() throws Exception {
		login("13800001205");
		address("张三", "3218", "望京街1号");
		new AddCouponModel(app).RequestAddCouponInfo(token, "YYG10");
		inCart("4", "1", "2");
		new CheckedCartItemURIServiceModel(app).RequestAlterCartURIServiceEntity(token, uuid(), "2", "2");
		toCheckout();
		assertEquals("￥73.50", text("yingfujine"));
		assertEquals("张三", text("jiesuan_name"));

		tap("address_info");
		waitForList("addressmang_listview", 1);
		tap("addressmang_addbtn");
		type("setaddress_username_ed", "李四");
		type("setaddress_phone_ed", "13900001205");
		type("setaddress_address_address", "陆家嘴路2号");
		tap("setaddress_useraddress_diqu");
		pickRegion("上海", "上海市", "浦东新区", "陆家嘴");
		tap("setaddress_setMore_btn");
		ListView addresses = waitForList("addressmang_listview", 2);
		addresses.performItemClick(addresses.getChildAt(1), 1, 1);
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof JieSuanActivity && text("jiesuan_name").equals("李四")));
		assertEquals("上海-上海市-浦东新区-陆家嘴    陆家嘴路2号", text("jiesuan_dizhi"));

		tap("xianjindiyongjuan");
		ListView coupons = waitForList("youhuijuan_listview", 1);
		coupons.performItemClick(coupons.getChildAt(0), 0, 0);
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof JieSuanActivity && text("yingfujine").equals("￥63.50")));
		assertEquals("满50减10元", text("jiesuan_xianjindiyongjuan"));

		tap("jiesuan_peisong_relativelayout");
		assertTrue(AppHost.waitFor(() -> popup() != null && popup().isShowing()));
		ListView ways = (ListView) popup().getContentView().findViewById(R.id.peisong_listview);
		ways.performItemClick(ways.getChildAt(1), 1, 1);
		assertTrue(AppHost.waitFor(() -> text("yingfujine").equals("￥68.50")));
		assertEquals("药急送(邮费￥15.00)", text("jiesuan_peisongfangshi"));

		type("jiesuan_fapiao_edittext", "某某公司");
		payWith(0);
		tap("jiesuan_over");
		assertTrue(AppHost.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
		Shop.Order order = ShopServer.start().shop().orders.get(0);
		assertEquals("2", order.status);
		assertEquals("68.50 15.00 10.00 某某公司 李四", order.amount + " " + order.freight + " " + order.discount + " "
				+ order.invoiceTitle + " " + order.consignee);
		assertEquals("[2]", cart("13800001205").keySet().toString());

		tap("title_left_ib");
		ShadowDialog.getLatestDialog().findViewById(R.id.dolg_text_ok).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof SelfCenter_DaiZhiFu_Activity));
		ListView toPay = waitForList("self_daizhifu_listview", 1);
		assertEquals("68.50", ((TextView) toPay.getChildAt(0).findViewById(R.id.daizhifu_price)).getText().toString());
	}

	@Test
	public void checkoutAsksForWhatIsMissing() throws Exception {
		login("13800001206");
		address("张三", "3218", "望京街1号");
		inCart("1");
		toCheckout();
		tap("jiesuan_fapiao");
		tap("jiesuan_over");
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		payWith(0);
		tap("jiesuan_over");
		assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
		assertTrue(ShopServer.start().shop().orders.isEmpty());
	}

	@Test
	public void tooLittleStockStopsCheckoutWithTheStockDialog() throws Exception {
		login("13800001207");
		addFromProductPage("5");
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		address("张三", "3218", "望京街1号");
		inCart("3", "3");
		// another buyer takes two of the three left
		ShopServer.start().shop().products.get("3").stock = 1;
		toCheckout();
		Dialog stock = ShadowDialog.getLatestDialog();
		assertEquals("阿莫西林胶囊 0.25g*24粒 库存不足", ((TextView) stock.findViewById(R.id.kuncunbuzu)).getText().toString());
		stock.findViewById(R.id.kucun_yes).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof MyShopCarActivity && rows() == 1));
		assertTrue(ShopServer.start().shop().orders.isEmpty());
	}

	@Test
	public void weChatFromCheckoutIsNotThereUntilATestPaysThenTheResultShows() throws Exception {
		login("13800001208");
		address("张三", "3218", "望京街1号");
		inCart("1");
		toCheckout();
		payWith(1);
		tap("jiesuan_over");
		assertTrue(AppHost.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
		Shop.Order order = ShopServer.start().shop().orders.get(0);
		assertEquals("2", order.status);

		WXAPIFactory.setPaidForTest(true);
		tap("jiesuan_over");
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof WXPayEntryActivity));
		assertEquals("支付成功\n订单号：" + order.id, text("wxpay_result_tv"));
	}

	@Test
	public void alipayPaidAtCheckoutIsConfirmedThenTheResultShows() throws Exception {
		login("13800001212");
		address("张三", "3218", "望京街1号");
		inCart("1");
		toCheckout();
		PayTask.setResultStatusForTest("9000");
		payWith(0);
		tap("jiesuan_over");
		assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "支付成功".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof WXPayEntryActivity));
		assertEquals("支付成功", text("wxpay_result_tv"));
	}

	@Test
	public void payingFromAnOrdersDetailFailsUntilATestPaysThenTheResultShows() throws Exception {
		login("13800001209");
		address("张三", "3218", "望京街1号");
		inCart("1");
		new CreateOrderServiceModel(app).RequestCreateOrderService(token, "", "1", "", "alipayDirectPlugin", "2", "1",
				"", "1");
		open(SelfCenter_DaiZhiFu_Activity.class);
		ListView toPay = waitForList("self_daizhifu_listview", 1);
		toPay.getChildAt(0).findViewById(R.id.daizhifu_qujiesuan).performClick();
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof OrderDetailInfoActivity));
		assertEquals("去支付", text("order_detail_right_tv"));
		tap("order_detail_right_btn");
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

		tapLink("http://router.shop.example/pay?methodId*2*weixinPayPlugin");
		tap("order_detail_right_btn");
		assertTrue(AppHost.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast())));
		tapLink("http://router.shop.example/pay?methodId*1*alipayDirectPlugin");
		tap("order_detail_right_btn");
		assertTrue(AppHost.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals("2", ShopServer.start().shop().orders.get(0).status);

		PayTask.setResultStatusForTest("9000");
		tap("order_detail_right_btn");
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof WXPayEntryActivity));
		assertEquals("支付成功", text("wxpay_result_tv"));
	}

	@Test
	public void myCouponsTakeAGoodCodeRefuseBadOnesAndShowTheNotes() throws Exception {
		login("13800001210");
		open(SelfCenter_YouHuiQuan_Activity.class);
		String[][] codes = { { "NOPE", "优惠券不存在" }, { "OLD2015", "优惠券已过期" }, { "YYG5", "添加成功" },
				{ "YYG5", "优惠劵已使用" } };
		for (String[] code : codes) {
			tap("tianjiayouhuijuan");
			Dialog d = ShadowDialog.getLatestDialog();
			((EditText) d.findViewById(R.id.youhuijuan_duihuanma)).setText(code[0]);
			d.findViewById(R.id.tianjiayouhuijuan_queding).performClick();
			assertTrue(code[0], AppHost.waitFor(() -> code[1].equals(ShadowToast.getTextOfLatestToast())));
			ShadowToast.reset();
		}
		ListView mine = waitForList("youhuijuan_listview", 1);
		assertEquals("无门槛5元", ((TextView) mine.getChildAt(0).findViewById(R.id.user_youhuijuan_name)).getText()
				.toString());

		tap("title_right_tijiao_btn");
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof YouHuiJuanShiYongShuoMingActivity));
		assertEquals("http://router.shop.example/static/coupon/coupon_explain.html",
				shadowOf((WebView) AppHost.find("youhuijuanshuoming")).getLastLoadedUrl());
	}

	@Test
	public void theAddCouponScreenRefusesBadCodesAndReopensMyCouponsWithTheNewOne() throws Exception {
		login("13800001211");
		open(SelfCenter_YouHuiQuan_Activity.class);
		AppHost.launch(new Intent(app, TianJiaYouHuiJuanDailogActivity.class).putExtra("type", "1"), 0);
		String[][] codes = { { "STOPPED", "优惠券未启用" }, { "FUTURE", "为到开启使用日期" } };
		for (String[] code : codes) {
			type("youhuijuan_duihuanma", code[0]);
			tap("tianjiayouhuijuan_queding");
			assertTrue(code[0], AppHost.waitFor(() -> code[1].equals(ShadowToast.getTextOfLatestToast())));
		}
		type("youhuijuan_duihuanma", "YYG10");
		tap("tianjiayouhuijuan_queding");
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof SelfCenter_YouHuiQuan_Activity));
		ListView mine = waitForList("youhuijuan_listview", 1);
		assertEquals("满50减10元", ((TextView) mine.getChildAt(0).findViewById(R.id.user_youhuijuan_name)).getText()
				.toString());
	}

	private void login(String mobile) throws Exception {
		token = AppHost.login(mobile, PWD);
	}

	private String uuid() throws Exception {
		return ActivityUtil.getPhoneInfo(app, 1);
	}

	private void address(String consignee, String areaId, String street) {
		new ReceiverUporAddModel(app).RequestGetBrandProductInfo(token, consignee, "13700001200", areaId, street, "", "1",
				"");
	}

	/** Adds one of each product id to the cart as the product page's button does. */
	private void inCart(String... pids) throws Exception {
		for (String pid : pids) {
			new AddCartURIServiceModel(app).RequestAddCartURIServiceInfo(token, uuid(), pid, "1");
		}
	}

	private Map<String, Shop.Line> cart(String user) {
		return ShopServer.start().shop().carts.get("u:" + user);
	}

	private void addFromProductPage(String pid) throws Exception {
		AppHost.launch(new Intent(app, ShangPin_InfoActivity.class).putExtra("id", pid).putExtra("name", ""), 0);
		assertTrue(AppHost.waitFor(() -> !text("name_goodinfo").isEmpty()));
		ShadowToast.reset();
		tap("jiarugouwuche");
		assertTrue(AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
	}

	private void toCart(String... pids) throws Exception {
		inCart(pids);
		open(MyShopCarActivity.class);
		assertTrue(AppHost.waitFor(() -> rows() > 0));
	}

	private void toCheckout() throws Exception {
		toCart();
		tap("shop_car_jiesuan");
		assertTrue(AppHost.waitFor(() -> AppHost.current() instanceof JieSuanActivity
				&& (!text("jiesuan_shangpinjine").isEmpty() || ShadowDialog.getLatestDialog() != null)));
	}

	private void payWith(int row) throws Exception {
		click(((ListView) AppHost.find("jiesuan_listview")).getChildAt(row));
	}

	private void open(Class<? extends android.app.Activity> screen) throws Exception {
		AppHost.launch(new Intent(app, screen), 0);
	}

	/** The user taps a link of the order page. */
	private void tapLink(String url) {
		WebView page = (WebView) AppHost.find("order_detail_webview");
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url);
	}

	private void pickRegion(String... names) throws Exception {
		ListView list = (ListView) popup().getContentView().findViewById(R.id.getaddress_listview);
		for (String name : names) {
			GetAddressAdapter levels = (GetAddressAdapter) list.getAdapter();
			assertTrue(name, AppHost.waitFor(() -> position(levels, name) >= 0));
			int at = position(levels, name);
			list.performItemClick(list, at, at);
		}
		assertTrue(AppHost.waitFor(() -> !popup().isShowing()));
	}

	private static int position(GetAddressAdapter levels, String name) {
		for (int i = 0; i < levels.getCount(); i++) {
			if (levels.getList().get(i).getName().equals(name)) {
				return i;
			}
		}
		return -1;
	}

	private PopupWindow popup() {
		return shadowOf(app).getLatestPopupWindow();
	}

	private void tap(String id) throws Exception {
		View v = AppHost.find(id);
		assertTrue(id, v != null);
		click(v);
	}

	private void rowTap(int row, int id) throws Exception {
		click(((ListView) AppHost.find("shop_car_listview")).getChildAt(row).findViewById(id));
	}

	/** Guarded buttons ignore a second tap within 500 ms, so taps are spaced. */
	private void click(View v) throws Exception {
		AppHost.settle(Math.max(0, lastTap + 520 - System.currentTimeMillis()));
		v.performClick();
		lastTap = System.currentTimeMillis();
		AppHost.settle(0);
	}

	private void type(String id, String text) {
		((EditText) AppHost.find(id)).setText(text);
	}

	private String text(String id) {
		View v = AppHost.find(id);
		return v == null ? "" : ((TextView) v).getText().toString();
	}

	private int rows() {
		View list = AppHost.find("shop_car_listview");
		return list == null ? 0 : ((ListView) list).getChildCount();
	}

	private String rowText(int row, int id) {
		return ((TextView) ((ListView) AppHost.find("shop_car_listview")).getChildAt(row).findViewById(id)).getText()
				.toString();
	}

	private ListView waitForList(String id, int rows) throws Exception {
		assertTrue(id, AppHost.waitFor(() -> AppHost.find(id) != null
				&& ((ListView) AppHost.find(id)).getChildCount() == rows));
		return (ListView) AppHost.find(id);
	}
}
