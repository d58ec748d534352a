package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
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
import com.example.yiyaoguan111.SelfCenter_YouHuiQuan_Activity;
import com.example.yiyaoguan111.TianJiaYouHuiJuanDailogActivity;
import com.example.yiyaoguan111.YaoHomeActivity;
import com.example.yiyaoguan111.YouHuiJuanShiYongShuoMingActivity;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;
import com.example.yiyaoguan111.model.AddCouponModel;
import com.example.yiyaoguan111.model.CheckedCartItemURIServiceModel;
import com.example.yiyaoguan111.model.CreateOrderServiceModel;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import stubserver.Shop;

/** Cart, checkout, payment and coupons, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
	private String token;

	@Before
	public void setUp() throws Exception {
		AppHost.start();
	}

	@After
	public void tearDown() throws Exception {
		PayTask.setResultStatusForTest(null);
		WXAPIFactory.setPaidForTest(false);
		AppHost.stop();
	}

	@Test
	public void linesAddedFromProductPagesAreChangedCheckedAndDeleted() throws Exception {
		loggedIn("13800001201");
		addFromProductPage("1");
		AppHost.current().finish();
		addFromProductPage("2");
		tap("gouwuche");
		until(() -> lines() == 2);
		assertEquals("感冒清热颗粒 12g*10袋", rowText(0, R.id.shop_car_name));
		assertEquals("31.30", text("shop_car_heji"));

		rowTap(0, R.id.shop_car_jia);
		until(() -> rowText(0, R.id.shop_car_tv_count).equals("2"));
		assertEquals("49.80", text("shop_car_heji"));
		rowTap(0, R.id.shop_car_jian);
		until(() -> rowText(0, R.id.shop_car_tv_count).equals("1"));
		assertEquals("31.30", text("shop_car_heji"));

		rowTap(1, R.id.shop_car_check);
		until(() -> text("shop_car_heji").equals("18.50"));
		tap("shop_car_quanxuan");
		until(() -> text("shop_car_heji").equals("31.30"));
		tap("shop_car_quanxuan");
		until(() -> text("shop_car_heji").equals("0.00"));

		tap("title_right_tijiao_btn");
		rowTap(0, R.id.shop_car_check);
		tap("shop_car_all_delete");
		until(() -> lines() == 1);
		assertEquals("布洛芬缓释胶囊 0.3g*20粒", rowText(0, R.id.shop_car_name));
		assertEquals("[2]", cart("13800001201").keySet().toString());
	}

	@Test
	public void aLoggedOutDevicesCartGoesWithTheUserWhoLogsInAtCheckout() throws Exception {
		registered("13800001202");
		addFromProductPage("1");
		open(YaoHomeActivity.class);
		tap("home_tab_cart");
		until(() -> lines() == 1);
		rowTap(0, R.id.shop_car_jia);
		until(() -> rowText(0, R.id.shop_car_tv_count).equals("2"));

		tap("shop_car_jiesuan");
		logIn("13800001202", PASSWORD);
		front(YaoHomeActivity.class);
		// the rows now act on the user's cart, which took the device's lines
		rowTap(0, R.id.shop_car_jia);
		until(() -> rowText(0, R.id.shop_car_tv_count).equals("3"));
		assertEquals(3, cart("13800001202").get("1").quantity);
		assertEquals("55.50", text("shop_car_heji"));
	}

	@Test
	public void theCartRefusesWhatItCannotDo() throws Exception {
		token = AppHost.login("13800001203", PASSWORD);
		toCart("3");
		rowTap(0, R.id.shop_car_jian);
		assertEquals("亲！不能再减了！", ShadowToast.getTextOfLatestToast());
		rowTap(0, R.id.shop_car_jia);
		rowTap(0, R.id.shop_car_jia);
		until(() -> rowText(0, R.id.shop_car_tv_count).equals("3"));
		rowTap(0, R.id.shop_car_jia);
		toast("库存不足！去看别的吧！");
		assertEquals("3", rowText(0, R.id.shop_car_tv_count));

		rowTap(0, R.id.shop_car_check);
		until(() -> text("shop_car_heji").equals("0.00"));
		tap("shop_car_jiesuan");
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		tap("title_right_tijiao_btn");
		tap("shop_car_all_delete");
		assertEquals("您还没有选中商品哦", ShadowToast.getTextOfLatestToast());
		assertTrue(AppHost.current() instanceof MyShopCarActivity);
	}

	@Test
	public void buyingAnOrderAgainRefillsTheCartAndNamesWhatRanOut() throws Exception {
		token = buyer("13800001204");
		inCart("3", "3", "1");
		new CreateOrderServiceModel(app()).RequestCreateOrderService(token, "", "3", "", "cashOnDeliveryPlugin", "2",
				"1", "", "1");
		Shop.Order order = shop().orders.get(0);
		received(token, order.id);

		open(SelfCenter_All_Dingdan_Activity.class);
		tapRow(list("self_center_all_dingdan_listview", 1), 0);
		front(OrderDetailInfoActivity.class);
		assertEquals("重新购买", text("order_detail_right_tv"));
		tap("order_detail_right_btn");
		until(() -> AppHost.current() instanceof MyShopCarActivity && lines() == 1);
		assertEquals("感冒清热颗粒 12g*10袋", rowText(0, R.id.shop_car_name));
		assertEquals("商品阿莫西林胶囊 0.25g*24粒;已经被别人抢光了，下次记得再眼疾手快一点哦！！", text("nothing_name"));
	}

	@Test
	public void checkoutWithANewAddressCouponDeliveryAndInvoiceLeavesAnOrderToPay() throws Exception {
		token = buyer("13800001205");
		new AddCouponModel(app()).RequestAddCouponInfo(token, "YYG10");
		inCart("4", "1", "2");
		new CheckedCartItemURIServiceModel(app()).RequestAlterCartURIServiceEntity(token, uuid(), "2", "2");
		toCheckout();
		assertEquals("￥73.50", text("yingfujine"));
		assertEquals("张三", text("jiesuan_name"));

		tap("address_info");
		list("addressmang_listview", 1);
		tap("addressmang_addbtn");
		type("setaddress_username_ed", "李四");
		type("setaddress_phone_ed", "13900001205");
		type("setaddress_address_address", "陆家嘴路2号");
		tap("setaddress_useraddress_diqu");
		// a step back after another pick shows that pick's level again, the next ones the levels above
		View picker = pick("北京", "北京市", "朝阳区").getContentView();
		ListView levels = (ListView) picker.findViewById(R.id.getaddress_listview);
		tap(picker.findViewById(R.id.getaddress_button_next));
		pick("海淀区");
		tap(picker.findViewById(R.id.getaddress_button_next));
		until(() -> position(levels, "朝阳区") >= 0);
		tap(picker.findViewById(R.id.getaddress_button_next));
		tap(picker.findViewById(R.id.getaddress_button_next));
		// closed before its last level, the picker leaves no region to save
		cancel(pick("北京", "北京市"));
		tap("setaddress_setMore_btn");
		assertEquals("地区未选择", ShadowToast.getTextOfLatestToast());
		tap("setaddress_useraddress_diqu");
		region("上海", "上海市", "浦东新区", "陆家嘴");
		tap("setaddress_setMore_btn");
		tapRow(list("addressmang_listview", 2), 1);
		until(() -> AppHost.current() instanceof JieSuanActivity && text("jiesuan_name").equals("李四"));
		assertEquals("上海-上海市-浦东新区-陆家嘴    陆家嘴路2号", text("jiesuan_dizhi"));

		tap("xianjindiyongjuan");
		tapRow(list("youhuijuan_listview", 1), 0);
		until(() -> AppHost.current() instanceof JieSuanActivity && text("yingfujine").equals("￥63.50"));
		assertEquals("满50减10元", text("jiesuan_xianjindiyongjuan"));

		tap("jiesuan_peisong_relativelayout");
		until(() -> popup() != null && popup().isShowing());
		ListView ways = (ListView) popup().getContentView().findViewById(R.id.peisong_listview);
		tapRow(ways, 1);
		until(() -> text("yingfujine").equals("￥68.50"));
		assertEquals("药急送(邮费￥15.00)", text("jiesuan_peisongfangshi"));

		type("jiesuan_fapiao_edittext", "某某公司");
		payWith(0);
		tap("jiesuan_over");
		toast("支付失败");
		Shop.Order order = shop().orders.get(0);
		assertEquals("2", order.status);
		assertEquals("68.50 15.00 10.00 某某公司 李四", order.amount + " " + order.freight + " " + order.discount + " "
				+ order.invoiceTitle + " " + order.consignee);
		assertEquals("[2]", cart("13800001205").keySet().toString());

		tap("title_left_ib");
		dialog(R.id.dolg_text_ok);
		front(SelfCenter_DaiZhiFu_Activity.class);
		ListView toPay = list("self_daizhifu_listview", 1);
		assertEquals("68.50", ((TextView) toPay.getChildAt(0).findViewById(R.id.daizhifu_price)).getText().toString());
	}

	@Test
	public void checkoutAsksForWhatIsMissing() throws Exception {
		token = buyer("13800001206");
		inCart("1");
		toCheckout();
		tap("jiesuan_fapiao");
		tap("jiesuan_over");
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
		payWith(0);
		tap("jiesuan_over");
		assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
		assertTrue(shop().orders.isEmpty());
	}

	@Test
	public void tooLittleStockStopsCheckoutWithTheStockDialog() throws Exception {
		token = buyer("13800001207");
		addFromProductPage("5");
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		inCart("3", "3");
		// another buyer takes two of the three left
		shop().products.get("3").stock = 1;
		toCheckout();
		Dialog stock = ShadowDialog.getLatestDialog();
		assertEquals("阿莫西林胶囊 0.25g*24粒 库存不足", ((TextView) stock.findViewById(R.id.kuncunbuzu)).getText().toString());
		tap(stock.findViewById(R.id.kucun_yes));
		until(() -> AppHost.current() instanceof MyShopCarActivity && lines() == 1);
		assertTrue(shop().orders.isEmpty());
	}

	@Test
	public void weChatFromCheckoutIsNotThereUntilATestPaysThenTheResultShows() throws Exception {
		token = buyer("13800001208");
		inCart("1");
		toCheckout();
		payWith(1);
		tap("jiesuan_over");
		toast("未安装微信");
		Shop.Order order = shop().orders.get(0);
		assertEquals("2", order.status);

		WXAPIFactory.setPaidForTest(true);
		tap("jiesuan_over");
		front(WXPayEntryActivity.class);
		assertEquals("支付成功\n订单号：" + order.id, text("wxpay_result_tv"));
	}

	@Test
	public void alipayPaidAtCheckoutIsConfirmedThenTheResultShows() throws Exception {
		token = buyer("13800001212");
		inCart("1");
		toCheckout();
		PayTask.setResultStatusForTest("9000");
		payWith(0);
		tap("jiesuan_over");
		until(() -> "支付成功".equals(alert()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		front(WXPayEntryActivity.class);
		assertEquals("支付成功", text("wxpay_result_tv"));
	}

	@Test
	public void payingFromAnOrdersDetailFailsUntilATestPaysThenTheResultShows() throws Exception {
		token = buyer("13800001209");
		inCart("1");
		new CreateOrderServiceModel(app()).RequestCreateOrderService(token, "", "1", "", "alipayDirectPlugin", "2", "1",
				"", "1");
		open(SelfCenter_DaiZhiFu_Activity.class);
		ListView toPay = list("self_daizhifu_listview", 1);
		tap(toPay.getChildAt(0).findViewById(R.id.daizhifu_qujiesuan));
		front(OrderDetailInfoActivity.class);
		assertEquals("去支付", text("order_detail_right_tv"));
		tap("order_detail_right_btn");
		assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());

		follow("order_detail_webview", "http://router.shop.example/pay?methodId*2*weixinPayPlugin");
		tap("order_detail_right_btn");
		toast("未安装微信");
		follow("order_detail_webview", "http://router.shop.example/pay?methodId*1*alipayDirectPlugin");
		tap("order_detail_right_btn");
		toast("支付失败");
		assertEquals("2", shop().orders.get(0).status);

		PayTask.setResultStatusForTest("9000");
		tap("order_detail_right_btn");
		front(WXPayEntryActivity.class);
		assertEquals("支付成功", text("wxpay_result_tv"));
	}

	@Test
	public void myCouponsTakeAGoodCodeRefuseBadOnesAndShowTheNotes() throws Exception {
		loggedIn("13800001210");
		open(SelfCenter_YouHuiQuan_Activity.class);
		String[][] codes = { { "NOPE", "优惠券不存在" }, { "OLD2015", "优惠券已过期" }, { "YYG5", "添加成功" },
				{ "YYG5", "优惠劵已使用" } };
		for (String[] code : codes) {
			tap("tianjiayouhuijuan");
			Dialog d = ShadowDialog.getLatestDialog();
			((EditText) d.findViewById(R.id.youhuijuan_duihuanma)).setText(code[0]);
			tap(d.findViewById(R.id.tianjiayouhuijuan_queding));
			assertTrue(code[0], AppHost.waitFor(() -> code[1].equals(ShadowToast.getTextOfLatestToast())));
			ShadowToast.reset();
		}
		ListView mine = list("youhuijuan_listview", 1);
		assertEquals("无门槛5元", ((TextView) mine.getChildAt(0).findViewById(R.id.user_youhuijuan_name)).getText()
				.toString());

		tap("title_right_tijiao_btn");
		front(YouHuiJuanShiYongShuoMingActivity.class);
		assertEquals("http://router.shop.example/static/coupon/coupon_explain.html",
				url("youhuijuanshuoming"));
	}

	@Test
	public void theAddCouponScreenRefusesBadCodesAndReopensMyCouponsWithTheNewOne() throws Exception {
		loggedIn("13800001211");
		open(SelfCenter_YouHuiQuan_Activity.class);
		AppHost.launch(new Intent(app(), TianJiaYouHuiJuanDailogActivity.class).putExtra("type", "1"), 0);
		String[][] codes = { { "STOPPED", "优惠券未启用" }, { "FUTURE", "为到开启使用日期" } };
		for (String[] code : codes) {
			type("youhuijuan_duihuanma", code[0]);
			tap("tianjiayouhuijuan_queding");
			assertTrue(code[0], AppHost.waitFor(() -> code[1].equals(ShadowToast.getTextOfLatestToast())));
		}
		type("youhuijuan_duihuanma", "YYG10");
		tap("tianjiayouhuijuan_queding");
		front(SelfCenter_YouHuiQuan_Activity.class);
		ListView mine = list("youhuijuan_listview", 1);
		assertEquals("满50减10元", ((TextView) mine.getChildAt(0).findViewById(R.id.user_youhuijuan_name)).getText()
				.toString());
	}

	private String uuid() throws Exception {
		return ActivityUtil.getPhoneInfo(app(), 1);
	}

	/** Adds one of each product id to the cart as the product page's button does. */
	private void inCart(String... pids) throws Exception {
		for (String pid : pids) {
			new AddCartURIServiceModel(app()).RequestAddCartURIServiceInfo(token, uuid(), pid, "1");
		}
	}

	private Map<String, Shop.Line> cart(String user) {
		return shop().carts.get("u:" + user);
	}

	private void addFromProductPage(String pid) throws Exception {
		product(pid);
		ShadowToast.reset();
		tap("jiarugouwuche");
		until(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	private void toCart(String... pids) throws Exception {
		inCart(pids);
		open(MyShopCarActivity.class);
		until(() -> lines() > 0);
	}

	private void toCheckout() throws Exception {
		toCart();
		tap("shop_car_jiesuan");
		until(() -> AppHost.current() instanceof JieSuanActivity
				&& (!text("jiesuan_shangpinjine").isEmpty() || ShadowDialog.getLatestDialog() != null));
	}

	private void payWith(int row) throws Exception {
		tap(((ListView) AppHost.find("jiesuan_listview")).getChildAt(row));
	}

	private PopupWindow popup() {
		return shadowOf(app()).getLatestPopupWindow();
	}

	private void rowTap(int row, int id) throws Exception {
		tap(((ListView) AppHost.find("shop_car_listview")).getChildAt(row).findViewById(id));
	}

	/** The lines the cart list shows. */
	private int lines() {
		View list = AppHost.find("shop_car_listview");
		return list == null ? 0 : ((ListView) list).getChildCount();
	}

	private String rowText(int row, int id) {
		return ((TextView) ((ListView) AppHost.find("shop_car_listview")).getChildAt(row).findViewById(id)).getText()
				.toString();
	}
}
