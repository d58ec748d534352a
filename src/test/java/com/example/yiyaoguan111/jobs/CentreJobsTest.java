package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.example.yiyaoguan111.*;

import stubserver.Shop;

/** The personal centre, favourites, sign-in and points, prescriptions. */
@RunWith(RobolectricTestRunner.class)
public class CentreJobsTest {

	@Before
	public void start() throws Exception {
		AppHost.start();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	@Test
	public void loggedOutTheCentreAsksForALoginAndAfterItShowsTheUserWithPointsAndEntries() throws Exception {
		Shop.User u = registered("13800140001");
		u.points = 12;
		centre();
		until(() -> shown("self_center_login_btn"));
		assertFalse(shown("self_center_username"));
		tap("self_center_bingli_ll");
		logIn(u.mobile, PASSWORD);
		until(() -> "12".equals(text("jifen_sum")));
		assertEquals(u.mobile, text("self_center_username"));
		assertEquals("签到", text("self_center_qiandao"));
		assertFalse(shown("self_center_login_btn"));

		// the other entries are the other jobs' starts (favourites, sign-in, prescriptions, addresses, settings, ...)
		Object[][] entries = { { "self_center_all_dingdan_ll", SelfCenter_All_Dingdan_Activity.class },
				{ "self_center_daizhifu_ll", SelfCenter_DaiZhiFu_Activity.class },
				{ "self_center_daishouhuo_ll", SelfCenter_DaiShouHuo_Activity.class },
				{ "self_center_daipinglun", DaipinglunActivity.class },
				{ "self_center_shouhou_ll", SelfCenter_ShouHou_Activity.class },
				{ "self_center_pinpai_guanzhu_ll", SelfCenter_PinPaiGuanZhu_Activity.class },
				{ "self_center_youhuiquan_ll", SelfCenter_YouHuiQuan_Activity.class } };
		for (Object[] entry : entries) {
			tap((String) entry[0]);
			front((Class<? extends Activity>) entry[1]);
			back();
			front(YaoHomeActivity.class);
		}
	}

	@Test
	public void favouriteProductsAndBrandsAreListedAndRemovedInEditMode() throws Exception {
		Shop.User u = loggedIn("13800140002");
		u.favProducts.addAll(Arrays.asList("1", "4"));
		u.favBrands.add("2");
		centre();
		tap("self_center_product_shoucang_ll");
		front(SelfCenter_ProductShouCang_Activity.class);
		until(() -> count("gridview") == 2);
		assertEquals("感冒清热颗粒 12g*10袋", text("pinpai_name"));
		tap("title_right_tijiao_btn");
		until(() -> shown("shangpin_delete"));
		tap("shangpin_delete");
		until(() -> count("gridview") == 1);
		assertEquals(Arrays.asList("4"), Arrays.asList(u.favProducts.toArray()));
		assertEquals("维生素C咀嚼片 100片", text("pinpai_name"));

		tap("title_right_OK_btn");
		tap("yiguanzhupinpai");
		front(SelfCenter_PinPaiGuanZhu_Activity.class);
		until(() -> count("gridview") == 1);
		tap("title_right_tijiao_btn");
		until(() -> shown("delete"));
		tap("delete");
		until(() -> shown("wupinglun"));
		assertTrue(u.favBrands.isEmpty());
	}

	@Test
	public void signingInRaisesThePointsOnceADay() throws Exception {
		Shop.User u = loggedIn("13800140003");
		u.points = 10;
		centre();
		until(() -> "10".equals(text("jifen_sum")));
		tap("self_center_qiandao");
		front(SelfCenter_qiandao_Activity.class);
		until(() -> "我的积分15".equals(text("PointSum_TV")));
		assertEquals("明天可领取5积分", text("tomorrowPoint_TV"));
		back();
		until(() -> "15".equals(text("jifen_sum")) && "已签到".equals(text("self_center_qiandao")));

		tap("self_center_qiandao");
		front(SelfCenter_qiandao_Activity.class);
		until(() -> "我的积分15".equals(text("PointSum_TV")));
		assertEquals(15, u.points);
	}

	@Test
	public void aPrescriptionPhotoIsAddedViewedAndDeleted() throws Exception {
		Shop.User u = loggedIn("13800140004");
		centre();
		tap("self_center_bingli_ll");
		front(SelfCenter_BingLi_Activity.class);
		until(() -> shown("bingli_wuzi"));
		tap("title_right_tijiao_btn");
		front(PhotoShopActivity.class);
		Activity photoShop = AppHost.current();
		Uri photo = Uri.parse("content://media/external/images/media/14");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(app().getContentResolver()).registerInputStream(photo,
				new ByteArrayInputStream(png.toByteArray()));
		tapRow("noScrollgridview", 0);
		dialog(R.id.xiangce);
		Intent gallery = shadowOf(photoShop).getNextStartedActivityForResult().intent;
		shadowOf(photoShop).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
		type("bingli_edit", "咳嗽三天");
		tap("title_right_tijiao_btn");
		front(SelfCenter_BingLi_Activity.class);
		until(() -> count("self_center_bingli_listview") == 1);
		assertEquals("咳嗽三天", text("bingli_tv2"));

		tapRow("self_center_bingli_listview", 0);
		front(SelfCenter_BingLi_ReturnInfo_Activity.class);
		until(() -> "咳嗽三天".equals(text("bingli_edit")) && count("noScrollgridview") == 1);
		tapRow("noScrollgridview", 0);
		front(ImagePagerActivity.class);
		assertEquals("1/1", text("image_pager_indicator"));
		back();
		front(SelfCenter_BingLi_ReturnInfo_Activity.class);
		tap("bingli_delete");
		dialog(R.id.yes_queding);
		front(SelfCenter_BingLi_Activity.class);
		until(() -> shown("bingli_wuzi"));
		assertEquals("删除病历", ShadowToast.getTextOfLatestToast());
		assertTrue(u.prescriptions.isEmpty());
		assertEquals(0, count("self_center_bingli_listview"));
	}
}
