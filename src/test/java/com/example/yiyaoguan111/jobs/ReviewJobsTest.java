package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.OrderJobsTest.centre;
import static com.example.yiyaoguan111.jobs.OrderJobsTest.logIn;
import static com.example.yiyaoguan111.jobs.OrderJobsTest.order;
import static com.example.yiyaoguan111.jobs.OrderJobsTest.guardedTap;
import static com.example.yiyaoguan111.jobs.OrderJobsTest.rows;
import static com.example.yiyaoguan111.jobs.OrderJobsTest.shop;
import static com.example.yiyaoguan111.jobs.OrderJobsTest.tap;
import static com.example.yiyaoguan111.jobs.OrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.PinglunActivity;
import com.example.yiyaoguan111.ShangPin_InfoActivity;
import com.example.yiyaoguan111.model.OrderConfirmModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Shop;

/** Reviews: the orders to review, a review with stars and text, the product's reviews. */
@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {

	@Before
	public void start() throws Exception {
		AppHost.start();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	@Test
	public void aReviewShowsOnTheProductAndLeavesTheOrdersToReview() throws Exception {
		String token = logIn("13911300011");
		received(token, order(token, "1", true));
		centre();
		tap("self_center_daipinglun");
		AppHost.waitFor(() -> rows("daipinglun_listview") == 1);
		tap("pinglun_btn");
		assertTrue(AppHost.waitFor(() -> "感冒清热颗粒 12g*10袋".equals(text("pinglun_yao_name"))));
		((RatingBar) AppHost.find("miaoshuxiangfu_star")).setRating(2);
		((EditText) AppHost.find("pinglun_et")).setText("起效慢");
		guardedTap("commit_btn");
		assertTrue(AppHost.waitFor(() -> "暂无待评论订单".equals(text("daipinglun_wuzi"))));

		AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), ShangPin_InfoActivity.class).putExtra("id", "1"));
		tap("shangla_kanpinglun");
		tap("shangpinInfo_pinglun");
		tap("bad");
		assertTrue(AppHost.waitFor(() -> "起效慢".equals(text("content"))));
		assertEquals("差评（1）", text("bad"));
	}

	@Test
	public void anEmptyReviewSendsItsHintOrIsRefused() throws Exception {
		String token = logIn("13911300012");
		String first = order(token, "1", true);
		received(token, first);
		received(token, order(token, "2", true));
		centre();
		tap("self_center_daipinglun");
		AppHost.waitFor(() -> rows("daipinglun_listview") == 2);
		tap("pinglun_btn");
		AppHost.waitFor(() -> AppHost.find("pinglun_et") != null);
		// the list shows the newest order first: its box is empty and shows a hint
		String hint = ((EditText) AppHost.find("pinglun_et")).getHint().toString();
		guardedTap("commit_btn");
		assertTrue(AppHost.waitFor(() -> shop().comments.size() == 1));
		assertEquals(hint, shop().comments.get(0).content);

		// PinglunActivity, which nothing opens, sends the empty text: the server refuses it
		AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), PinglunActivity.class)
				.putExtra("order_id", first).putExtra("from", "SelfCenter_DaiShouHuo_Activity"));
		tap("commit_btn");
		assertTrue(AppHost.waitFor(() -> "评论提交失败".equals(ShadowToast.getTextOfLatestToast())));
		assertEquals(1, rows("pinglun_listview"));
		assertEquals(1, shop().comments.size());
	}

	/** Confirms receipt on the server, as the order screens do (3 -> 1). */
	static void received(String token, String orderId) {
		new OrderConfirmModel(RuntimeEnvironment.getApplication()).RequestOrderConfirm(token, orderId);
		Shop.Order o = OrderJobsTest.order(orderId);
		assertEquals("1", o.status);
	}
}
