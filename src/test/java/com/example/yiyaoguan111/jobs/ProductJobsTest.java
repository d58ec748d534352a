package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.MyShopCarActivity;
import com.example.yiyaoguan111.ShangPinInfoPinglun;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.ShangpinDdetailActivity;
import com.example.yiyaoguan111.ShangpinLunActivity;
import com.example.yiyaoguan111.YaoHomeActivity;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.hx_activity.ChatActivity;
import com.example.yiyaoguan111.util.StringUtil;

import stubserver.Shop;

@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {
	private static final String P4 = "维生素C咀嚼片 100片";

	@Before
	public void start() throws Exception {
		AppHost.start();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	/** From home: the promotion row of product 4. */
	private ShangPin_InfoActivity openFromHome() throws Exception {
		home();
		tapRow("home_xlistview", 2);
		ShangPin_InfoActivity product = front(ShangPin_InfoActivity.class);
		until(() -> text("name_goodinfo").equals(P4));
		return product;
	}

	/** Taps a view in the popup window shown last (the "more" menu or the share panel). */
	private static void tapInPopup(String id) {
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(popup.getContentView().getResources()
				.getIdentifier(id, "id", app().getPackageName())).performClick();
	}

	@Test
	public void productShowsItsImagesPricesAndServicesAndOpensTheImageViewer() throws Exception {
		openFromHome();
		assertEquals("45.00", text("price_goodinfo"));
		assertEquals("6.6折", text("zk_goodinfo"));
		assertEquals("原价：￥68.00", text("marketPrice_goodinfo"));
		assertEquals("100片", text("guige_goodinfo"));
		assertFalse(AppHost.find("chufang_goodinfo").isShown());
		assertEquals("2", text("zong"));
		assertEquals(Arrays.asList("30天无理由退换货", "真品假一赔十", "全程冷藏运输", "全国规模化采购", "买二送一"), rows("GridView1", "text"));
		assertEquals(1, ((AdapterView<?>) AppHost.find("horizon_listview")).getAdapter().getCount());
		assertEquals("http://www.pharmacy.example/a1/a_4.html", url("shangpin_Infoweb"));

		ViewPager images = (ViewPager) AppHost.find("viewPager_top");
		images.setCurrentItem(1);
		assertEquals("2", text("fen"));
		AppHost.settle(50);
		tap(images.getChildAt(images.getChildCount() - 1).findViewById(com.example.yiyaoguan111.R.id.shangpin_top_item));
		front(ShangpinLunActivity.class);
		assertEquals("2", text("Dafen"));
		assertEquals("2", text("Dazong"));
		assertEquals(1, ((ViewPager) AppHost.find("lundatu")).getCurrentItem());
	}

	@Test
	public void addToCartRaisesTheBadgesAndFillsTheCartUpToTheStock() throws Exception {
		shop().products.get("4").stock = 1;
		openFromHome();
		tap("jiarugouwuche");
		until(() -> AppHost.find("gouwuche_yuandian_count").getVisibility() == View.VISIBLE);
		assertEquals("1", text("gouwuche_count"));
		String uuid = CacheUtils.getString(AppHost.current(), StringUtil.UUID, "");
		assertEquals(1, shop().carts.get("d:" + uuid).get("4").quantity);

		tap("jiarugouwuche");
		toast("库存不足");
		assertEquals(1, shop().carts.get("d:" + uuid).get("4").quantity);

		tap("gouwuche");
		front(MyShopCarActivity.class);
		assertEquals(Arrays.asList(P4), rowsWhenShown("shop_car_listview", "shop_car_name"));
		tap("title_left_ib");
		front(ShangPin_InfoActivity.class);
		tap("title_left_ib");
		front(YaoHomeActivity.class);
		assertTrue(AppHost.find("yaohome_car_lay_image").isShown());
		assertEquals("1", text("yaohome_car_text"));
	}

	@Test
	public void favouriteAsksForALoginThenAddsAndRemoves() throws Exception {
		Shop.User u = registered("13800000020");
		product("4");
		tap("title_right_gengduo");
		tapInPopup("title_right_shoucang");
		logIn(u.mobile, PASSWORD);
		front(ShangPin_InfoActivity.class);
		// the menu is still open on the product
		tapInPopup("title_right_shoucang");
		toast("收藏成功");
		assertEquals(Arrays.asList("4"), Arrays.asList(u.favProducts.toArray()));
		tapInPopup("title_right_shoucang");
		toast("取消成功");
		assertTrue(u.favProducts.isEmpty());
	}

	@Test
	public void shareReportsNothingDoneAndCopiesTheLinkAndChatTakesTheProduct() throws Exception {
		product("4");
		tap("title_right_gengduo");
		tapInPopup("title_right_ib");
		tapInPopup("info_share_qq");
		AppHost.settle(100);
		assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
		assertTrue(AppHost.current() instanceof ShangPin_InfoActivity);

		tap("title_right_gengduo");
		tapInPopup("title_right_ib");
		tapInPopup("info_share_fuzhi");
		assertEquals("链接地址已成功复制", ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://www.pharmacy.example/p/m_4.html", clip.getText().toString());

		tap("im_shangpinInfor");
		front(ChatActivity.class);
		assertEquals(P4 + "\n￥45.00", text("chat_goods_tv"));
	}

	private void comment(String pid, int score, String content) {
		Shop.Comment c = new Shop.Comment();
		c.pid = pid;
		c.score = score;
		c.content = content;
		c.user = "138****0001";
		c.date = "2024-05-01";
		shop().comments.add(c);
	}

	@Test
	public void reviewsShowByRatingOnTheProductAndOnTheReviewsScreen() throws Exception {
		comment("4", 5, "很好");
		comment("4", 4, "不错");
		comment("4", 3, "一般");
		comment("4", 1, "太差");
		comment("1", 5, "别的商品");
		product("4");
		tap("shangla_kanpinglun");
		tap("shangpinInfo_pinglun");
		until(() -> text("people_count").equals("共4人评论"));
		assertEquals("50%", text("manyidu"));
		assertEquals("好评（2）", text("best"));
		assertEquals(Arrays.asList("不错", "很好"), rowsWhenShown("pinglun_xlistview", "content"));
		tap("good");
		until(() -> rows("pinglun_xlistview", "content").equals(Arrays.asList("一般")));
		tap("bad");
		until(() -> rows("pinglun_xlistview", "content").equals(Arrays.asList("太差")));

		AppHost.launch(new Intent(app(), ShangPinInfoPinglun.class).putExtra("productid", "4"), 0);
		until(() -> AppHost.current() instanceof ShangPinInfoPinglun && text("people_count").equals("共4人评论"));
		assertEquals(Arrays.asList("不错", "很好"), rowsWhenShown("pinglun_xlistview", "content"));
		tap("bad");
		until(() -> rows("pinglun_xlistview", "content").equals(Arrays.asList("太差")));
	}

	@Test
	public void aProductOffTheShelfClosesWithAToast() throws Exception {
		AppHost.launch(new Intent(app(), ShangPin_InfoActivity.class)
				.putExtra("name", "已下架").putExtra("id", "999"), 0);
		until(() -> AppHost.current() == null);
		assertEquals("商品已下架", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void htmlDetailLoadsTheProductsPage() throws Exception {
		AppHost.launch(new Intent(app(), ShangpinDdetailActivity.class).putExtra("id", "4"), 0);
		front(ShangpinDdetailActivity.class);
		assertEquals("http://www.pharmacy.example/a1/a_4.html", url("shangpin_Info"));
		tap("title_fanhui");
		until(() -> AppHost.current() == null);
	}
}
