package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.SelfCenter_All_Dingdan_Activity;
import com.example.yiyaoguan111.SelfCenter_ShouHou_Activity;
import com.example.yiyaoguan111.ShenQingShouActivity;
import com.example.yiyaoguan111.TuiHuanTiaoLiActivity;
import com.example.yiyaoguan111.WuluiActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.Shop;

/** Returns: the application with reason and photos, the after-sale list and detail, the return shipment. */
@RunWith(RobolectricTestRunner.class)
public class ReturnJobsTest {

	@Before
	public void start() throws Exception {
		AppHost.start();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	@Test
	public void aReturnIsAppliedForAndItsShipmentEntered() throws Exception {
		String token = buyer("13911300021");
		received(token, order(token, "1", true));
		applicationForm();
		tap("read_content");
		assertTrue(AppHost.current() instanceof TuiHuanTiaoLiActivity);
		assertEquals("http://router.pharmacy.example/static/return_explain.html",
				url("tuihuan_web"));
		back();

		tap("shouhou_shangpin_check");
		tap("shouhuo_item_jia");
		tap("tuihuan_relative");
		dialog(R.id.tui);
		type("shouhou_content", "包装破损");
		tap("upload_im1");
		dialog(R.id.xiangce);
		ShadowActivity form = shadowOf(AppHost.current());
		Intent pick = form.getNextStartedActivityForResult().intent;
		form.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		Intent crop = form.getNextStartedActivityForResult().intent;
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		form.receiveResult(crop, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)));
		tap("shouhou_tijiao");
		until(() -> AppHost.current() instanceof SelfCenter_ShouHou_Activity
				&& count("shouhou_listview") == 1);
		Shop.Return r = shop().returns.get(0);
		assertEquals("0", r.serviceType);
		assertEquals("包装破损", r.content);
		assertEquals(1, r.images.size());
		assertEquals("未处理", text("self_center_shouhou_state_tv"));

		tapRow("shouhou_listview", 0);
		until(() -> r.rsn.equals(text("shouhou_tuhuo_nub")));
		assertEquals("包装破损", text("shouhou_info_tui_ing_weiti"));
		tap("shouhou_info_onup");
		assertTrue(AppHost.current() instanceof WuluiActivity);
		tap("wuliu_info_ok");
		assertEquals("请填写物流公司", ShadowToast.getTextOfLatestToast());
		type("wuliu_info_edit_gongsi", "顺丰速运");
		tap("wuliu_info_ok");
		assertEquals("请填写快递单号", ShadowToast.getTextOfLatestToast());
		type("wuliu_info_edit_danhao", "SF1234567890");
		tap("wuliu_info_ok");
		until(() -> "SF1234567890".equals(text("shouhou_info_danhao")));
		assertEquals("顺丰速运", text("shouhou_info_xinxi"));
	}

	@Test
	public void theFormRefusesWhatItChecksAndAnOrderIsReturnedOnce() throws Exception {
		String token = buyer("13911300022");
		received(token, order(token, "1", true));
		applicationForm();
		String[] refusals = { "请您阅读并同意退换条例", "请选择退换商品", "请保证您选择的商品数量不为0", "请选择退货还是换货",
				"请填写您遇到的问题" };
		tap("read_check");
		for (String refusal : refusals) {
			tap("shouhou_tijiao");
			assertEquals(refusal, ShadowToast.getTextOfLatestToast());
			if (refusal.equals(refusals[0])) {
				tap("read_check");
			} else if (refusal.equals(refusals[1])) {
				tap("shouhou_quanxuan");
			} else if (refusal.equals(refusals[2])) {
				tap("shouhuo_item_jia");
			} else if (refusal.equals(refusals[3])) {
				tap("tuihuan_relative");
				dialog(R.id.huan);
			}
		}
		assertEquals(0, shop().returns.size());

		type("shouhou_content", "想换大包装");
		tap("shouhou_tijiao");
		front(SelfCenter_ShouHou_Activity.class);
		assertEquals("1", shop().returns.get(0).serviceType);

		open(SelfCenter_All_Dingdan_Activity.class);
		AppHost.waitFor(() -> count("self_center_all_dingdan_listview") == 1);
		tapRow("self_center_all_dingdan_listview", 0);
		tap("order_detail_left_btn");
		toast("抱歉，该订单已申请过售后，不能再申请售后嗽！");
		assertEquals(1, shop().returns.size());
	}

	/** From the personal centre: all orders, the received order, after-sale: the application form. */
	private static void applicationForm() throws Exception {
		centre();
		tap("self_center_all_dingdan_ll");
		AppHost.waitFor(() -> count("self_center_all_dingdan_listview") == 1);
		tapRow("self_center_all_dingdan_listview", 0);
		assertEquals("申请售后", text("order_detail_left_tv"));
		tap("order_detail_left_btn");
		until(() -> AppHost.current() instanceof ShenQingShouActivity
				&& count("shouhou_shangpin_listview") == 1);
	}
}
