package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.WEBActivity;
import com.example.yiyaoguan111.YaoHomeActivity;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.util.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
	@Before
	public void start() throws Exception {
		AppHost.start();
		home();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	@Test
	public void homeShowsTheBackendsBlocksAndOpensAProduct() throws Exception {
		ListView list = (ListView) AppHost.find("home_xlistview");
		assertEquals("精选活动", text("jinritemai_title"));
		assertEquals(2, ((LinearLayout) AppHost.find("dian_ll")).getChildCount());
		assertEquals(6, ((GridView) AppHost.find("home_gridview")).getAdapter().getCount());
		ViewGroup banners = (ViewGroup) ((View) AppHost.find("dian_ll").getParent()).findViewById(R.id.home_viewpager);
		tap(banners.getChildAt(0));
		WEBActivity web = front(WEBActivity.class);
		String page = web.getIntent().getStringExtra("name").equals("秋季养生节") ? "banner1" : "banner2";
		assertEquals("http://router.pharmacy.example/static/h5/" + page + ".html", url("lunbo_web"));
		tap("title_left_ib");
		front(YaoHomeActivity.class);
		View row = list.getAdapter().getView(2, null, list);
		assertEquals("维生素C咀嚼片", ((TextView) row.findViewById(R.id.xlist_textview)).getText().toString());

		// a tap on the header's title opens nothing
		tapRow(list, 0);
		assertTrue(AppHost.current() instanceof YaoHomeActivity);
		tapRow(list, 2);
		until(() -> AppHost.current() instanceof ShangPin_InfoActivity
				&& text("name_goodinfo").equals("维生素C咀嚼片 100片"));
		assertEquals("45.00", text("price_goodinfo"));
	}

	@Test
	public void aPromotionsCartButtonRaisesTheBadge() throws Exception {
		((ViewPager) AppHost.find("home_viewpager")).setCurrentItem(1);
		until(() -> AppHost.find("baoyou_jiarugouwuche") != null);
		assertEquals("感冒清热颗粒 12g*10袋", text("baoyou_name"));
		tap("baoyou_jiarugouwuche");
		until(() -> AppHost.find("yaohome_car_lay_image").getVisibility() == View.VISIBLE);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", text("yaohome_car_text"));
		String uuid = CacheUtils.getString(AppHost.current(), StringUtil.UUID, "");
		assertEquals(1, shop().carts.get("d:" + uuid).get("1").quantity);
	}
}
