package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.example.yiyaoguan111.AppHost;
import com.example.yiyaoguan111.PinglunActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.model.AddCartURIServiceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		String token = buyer("13911300011");
		received(token, order(token, "1", true));
		centre();
		tap("self_center_daipinglun");
		AppHost.waitFor(() -> count("daipinglun_listview") == 1);
		tap("pinglun_btn");
		until(() -> "感冒清热颗粒 12g*10袋".equals(text("pinglun_yao_name")));
		((RatingBar) AppHost.find("miaoshuxiangfu_star")).setRating(2);
		type("pinglun_et", "起效慢");
		tap("commit_btn");
		until(() -> "暂无待评论订单".equals(text("daipinglun_wuzi")));

		product("1");
		tap("shangla_kanpinglun");
		tap("shangpinInfo_pinglun");
		tap("bad");
		until(() -> "起效慢".equals(text("content")));
		assertEquals("差评（1）", text("bad"));
	}

	@Test
	public void anEmptyReviewSendsItsHintOrIsRefused() throws Exception {
		String token = buyer("13911300012");
		String first = order(token, "1", true);
		received(token, first);
		received(token, order(token, "2", true));
		centre();
		tap("self_center_daipinglun");
		AppHost.waitFor(() -> count("daipinglun_listview") == 2);
		tap("pinglun_btn");
		AppHost.waitFor(() -> AppHost.find("pinglun_et") != null);
		// the list shows the newest order first: its box is empty and shows a hint
		String hint = ((EditText) AppHost.find("pinglun_et")).getHint().toString();
		tap("commit_btn");
		until(() -> shop().comments.size() == 1);
		assertEquals(hint, shop().comments.get(0).content);

		// PinglunActivity, which nothing opens, sends the empty text: the server refuses it
		AppHost.launch(new Intent(app(), PinglunActivity.class)
				.putExtra("order_id", first).putExtra("from", "SelfCenter_DaiShouHuo_Activity"));
		tap("commit_btn");
		toast("评论提交失败");
		assertEquals(1, count("pinglun_listview"));
		assertEquals(1, shop().comments.size());
	}

	@Test
	public void eachRowKeepsItsOwnStarsAndTextWhileTheListScrolls() throws Exception {
		String token = buyer("13911300013");
		new AddCartURIServiceModel(app()).RequestAddCartURIServiceInfo(token, "", "2", "1");
		new AddCartURIServiceModel(app()).RequestAddCartURIServiceInfo(token, "", "3", "1");
		String id = order(token, "1", true);
		received(token, id);
		// PinglunActivity, which nothing opens, with a row for each of the order's three items
		AppHost.launch(new Intent(app(), PinglunActivity.class).putExtra("order_id", id).putExtra("from", ""));
		until(() -> count("pinglun_listview") == 3);
		ListView list = (ListView) AppHost.find("pinglun_listview");
		AppHost.settle(100);
		((RatingBar) list.getChildAt(0).findViewById(R.id.miaoshuxiangfu_star)).setRating(2);
		((EditText) list.getChildAt(0).findViewById(R.id.pinglun_et)).setText("起效慢");
		// scrolled row by row, the last row gets a view that a row above showed: it shows its own
		// five stars and no text
		for (int i = 1; i <= 2; i++) {
			list.setSelection(i);
			AppHost.settle(100);
		}
		View last = list.getChildAt(2 - list.getFirstVisiblePosition());
		assertEquals(5, ((RatingBar) last.findViewById(R.id.miaoshuxiangfu_star)).getProgress());
		assertEquals("", ((EditText) last.findViewById(R.id.pinglun_et)).getText().toString());
		list.setSelection(0);
		AppHost.settle(100);
		View first = list.getChildAt(0);
		assertEquals(2, ((RatingBar) first.findViewById(R.id.miaoshuxiangfu_star)).getProgress());
		tap(first.findViewById(R.id.commit_btn));
		until(() -> shop().comments.size() == 1);
		assertEquals("起效慢", shop().comments.get(0).content);
		assertEquals(2, shop().comments.get(0).score);
	}
}
