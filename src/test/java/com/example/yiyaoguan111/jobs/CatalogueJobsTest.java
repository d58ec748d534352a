package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.FenLeiActivity;
import com.example.yiyaoguan111.GetHealthCategoryActivity;
import com.example.yiyaoguan111.HealthPlanDetailActivity;
import com.example.yiyaoguan111.HuoDongActivity;
import com.example.yiyaoguan111.PinPaiActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.ShangPin_InfoActivity;

import stubserver.Shop;

@RunWith(RobolectricTestRunner.class)
public class CatalogueJobsTest {
	@Before
	public void start() throws Exception {
		AppHost.start();
		// three products whose in-stock, discount and price orders all differ
		shop().products.get("2").cats.add("101");
		shop().products.get("3").cats.add("101");
		shop().products.get("1").stock = 0;
		shop().products.get("3").marketPrice = "10.00";
		home();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	private static final String P1 = "感冒清热颗粒 12g*10袋", P2 = "布洛芬缓释胶囊 0.3g*20粒", P3 = "阿莫西林胶囊 0.25g*24粒";

	@Test
	public void categoryTabOpensACategorysProductsInThreeSorts() throws Exception {
		tap("home_tab_search");
		assertEquals(Arrays.asList("感冒发热", "对症找药"), rowsWhenShown("fenlei_right_value", "home_fenlei_value_title"));
		// with no answer the wait ends and the list stays
		shopAnswers(false);
		tapRow("fenlei_left_index", 1);
		until(() -> !waiting());
		shopAnswers(true);
		tapRow("fenlei_left_index", 1);
		until(() -> rows("fenlei_right_value", "home_fenlei_value_title").equals(Arrays.asList("维生素矿物质")));
		tapRow("fenlei_left_index", 0);
		until(() -> rows("fenlei_right_value", "home_fenlei_value_title").size() == 2);

		ListView groups = (ListView) AppHost.find("fenlei_right_value");
		AdapterView<?> grid = (AdapterView<?>) groups.getAdapter().getView(0, null, groups).findViewById(R.id.home_fenlei_vlaue_gridview);
		tapRow(grid, 0);
		front(FenLeiActivity.class);
		assertEquals("感冒", text("title_center_tv"));
		assertEquals(Arrays.asList(P2, P3, P1), rowsWhenShown("gridview", "pinpai_name"));
		// a pull for more, and another sort within the second the list waits
		pullUp("main_pull_refresh_view", "gridview");
		tap("zhekou_youxian");
		aSecondPasses();
		until(() -> rows("gridview", "pinpai_name").equals(Arrays.asList(P2, P1, P3)));
		tap("jiage_youxian");
		until(() -> rows("gridview", "pinpai_name").equals(Arrays.asList(P3, P2, P1)));

		tapRow("gridview", 0);
		front(ShangPin_InfoActivity.class);
		until(() -> text("name_goodinfo").equals(P3));
	}

	@Test
	public void categoryTabOfflineOffersAReloadThatWorksOnceOnline() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		tap("home_tab_search");
		AppHost.settle(300);
		View offline = AppHost.find("wuwangluo_linear");
		assertTrue(offline.isShown());
		shadowOf(cm).setActiveNetworkInfo(online);
		tap("return_data");
		assertEquals(Arrays.asList("感冒发热", "对症找药"), rowsWhenShown("fenlei_right_value", "home_fenlei_value_title"));
		assertFalse(offline.isShown());
	}

	@Test
	public void brandPageSortsAndIsFollowedAndUnfollowed() throws Exception {
		tapRow("home_xlistview", 3);
		front(PinPaiActivity.class);
		assertEquals("同仁堂", text("title_center_tv"));
		assertEquals(Arrays.asList(P2, P3, P1), rowsWhenShown("gridview", "pinpai_name"));
		tap("zhekou_youxian");
		until(() -> rows("gridview", "pinpai_name").equals(Arrays.asList(P2, P1, P3)));
		tap("jiage_youxian");
		until(() -> rows("gridview", "pinpai_name").equals(Arrays.asList(P3, P2, P1)));
		pullUp("main_pull_refresh_view", "gridview");
		tap("zhekou_youxian");
		aSecondPasses();
		until(() -> rows("gridview", "pinpai_name").equals(Arrays.asList(P2, P1, P3)));

		Shop.User u = registered("13800000010");
		tap("title_left_guanzhu");
		logIn(u.mobile, PASSWORD);
		front(PinPaiActivity.class);
		// back on the brand page, it asks whether the shopper follows the brand
		AppHost.settle(300);
		tap("title_left_guanzhu");
		toast("添加关注成功");
		assertEquals(Arrays.asList("1"), Arrays.asList(u.favBrands.toArray()));
		tap("title_left_guanzhu");
		until(() -> u.favBrands.isEmpty());
	}

	@Test
	public void promotionPageListsItsProducts() throws Exception {
		tapRow("home_xlistview", 1);
		front(HuoDongActivity.class);
		assertEquals("包邮专区", text("title_center_tv"));
		assertEquals(Arrays.asList(P1, "维生素C咀嚼片 100片", "电子血压计 上臂式"), rowsWhenShown("baoyou_xlistview", "baoyou_name"));
		tapRow("baoyou_xlistview", 2);
		front(ShangPin_InfoActivity.class);
		until(() -> text("name_goodinfo").equals("电子血压计 上臂式"));
	}

	@Test
	public void healthPlansOpenAPlansPage() throws Exception {
		until(() -> count("home_gridview") == 6);
		tapRow("home_gridview", 5);
		front(GetHealthCategoryActivity.class);
		assertEquals(Arrays.asList("慢病管理", "家庭常备"), rowsWhenShown("health_left_index", "health_left_name"));
		assertEquals(Arrays.asList("高血压日常管理"), rows("health_right_value", "health_bottom_name"));
		tapRow("health_left_index", 1);
		until(() -> rows("health_right_value", "health_bottom_name").equals(Arrays.asList("感冒用药方案", "儿童退烧指南")));
		tapRow("health_right_value", 1);
		front(HealthPlanDetailActivity.class);
		assertEquals("儿童退烧指南", text("title_center_tv"));
		String page = "http://router.pharmacy.example/static/health/3.html";
		assertEquals(page, url("healthdetail_web"));
		// another site's page, reached by a link, neither logs in nor shares; the plan's page shares
		pageStarts("healthdetail_web", "http://elsewhere.example/page.html");
		js("healthdetail_web", "login", "http://elsewhere.example/page.html");
		js("healthdetail_web", "share", "退烧要点", page, "儿童退烧指南", "");
		front(HealthPlanDetailActivity.class);
		assertEquals(null, shadowOf(app()).getLatestPopupWindow());
		pageStarts("healthdetail_web", page);
		js("healthdetail_web", "share", "退烧要点", page, "儿童退烧指南", "");
		assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
		shadowOf(app()).getLatestPopupWindow().dismiss();
		// a link with one asterisk is no product's: it loads in the page
		follow("healthdetail_web", page + "*top");
		assertEquals(page + "*top", url("healthdetail_web"));
		// a product link in the plan opens the product
		follow("healthdetail_web", link(page, "*2*"));
		front(ShangPin_InfoActivity.class);
		until(() -> text("name_goodinfo").equals(P2));
	}
}
