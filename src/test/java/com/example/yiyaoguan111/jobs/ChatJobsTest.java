package com.example.yiyaoguan111.jobs;

import static com.example.yiyaoguan111.jobs.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.example.yiyaoguan111.*;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.hx_activity.ChatActivity;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;

import stubserver.Shop;

/** The pharmacist chat from the screens that open it, the device's chat user, the unread badge. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
	private static final EMCallBack MUST_WORK = new EMCallBack() {
		public void onSuccess() {
		}

		public void onError(int code, String message) {
			throw new AssertionError(message);
		}

		public void onProgress(int progress, String status) {
		}
	};

	@Before
	public void start() throws Exception {
		AppHost.start();
	}

	@After
	public void stop() throws Exception {
		AppHost.stop();
	}

	/** Types a message in the open chat and sends it; returns the rows the chat lists. */
	private static ListAdapter say(String text) throws Exception {
		type("chat_et", text);
		tap("chat_send");
		ListAdapter rows = ((ListView) AppHost.find("chat_listview")).getAdapter();
		until(() -> ("我：" + text).equals(rows.getItem(rows.getCount() - 1)));
		return rows;
	}

	/** The chat user of this device as the first start leaves it, logged in. */
	private static String deviceChatUser(Context ctx) throws Exception {
		String me = StringUtil.HUANXIN_IDHEAD + ActivityUtil.getPhoneInfo(ctx, 1);
		EMChatManager.getInstance().createAccountOnServer(me, StringUtil.HUANXIN_PWD);
		EMChatManager.getInstance().login(me, StringUtil.HUANXIN_PWD, MUST_WORK);
		return me;
	}

	@Test
	public void theFirstStartLogsTheDevicesChatUserInAndASearchOpensTheChat() throws Exception {
		Context ctx = app();
		AppHost.launch(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
		String me = StringUtil.HUANXIN_IDHEAD + CacheUtils.getString(ctx, StringUtil.UUID, "");
		until(() -> me.equals(EMChatManager.getInstance().getCurrentUser()));
		front(WeGOActivity.class);
		((ViewPager) AppHost.find("viewpager")).setCurrentItem(2);
		tap("core_guide_enter");
		front(YaoHomeActivity.class);
		tap("yaohome_linearlayout_to_sousou");
		front(SousuoKeyResultActivity.class);
		until(() -> "维生素".equals(String.valueOf(((EditText) AppHost.find("search_et")).getHint())));
		type("search_et", "感冒");
		tap("sousuo_input_fangdajing");
		front(SearchResultActivity.class);
		tap("im_search");
		front(ChatActivity.class);
		assertFalse(shown("chat_goods_ll"));
		say("有退烧药吗");

		// the pharmacist's side of the conversation holds it, unread
		EMChatManager.getInstance().login(StringUtil.HUANXIN_KEFU, "yyg123456", MUST_WORK);
		List<EMMessage> received = EMChatManager.getInstance().getConversation(me).getAllMessages();
		assertEquals("有退烧药吗", received.get(0).getBody().getMessage());
		assertEquals(1, EMChatManager.getInstance().getConversation(me).getUnreadMsgCount());
	}

	@Test
	public void thePharmacistsReplyIsBadgedOnTheProductAndReadInTheChatOpenedFromTheFavourites() throws Exception {
		Context ctx = app();
		Shop.User u = loggedIn("13800140041");
		u.favProducts.add("1");
		String me = deviceChatUser(ctx);
		EMChatManager.getInstance().login(StringUtil.HUANXIN_KEFU, "yyg123456", MUST_WORK);
		EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage("您好，有什么可以帮您？", me), MUST_WORK);
		EMChatManager.getInstance().login(me, StringUtil.HUANXIN_PWD, MUST_WORK);

		AppHost.launch(SelfCenter_ProductShouCang_Activity.class);
		until(() -> count("gridview") == 1);
		tapRow("gridview", 0);
		front(ShangPin_InfoActivity.class);
		until(() -> shown("im_shangpininfo_weiduxiaoxi") && "1".equals(text("im_shangpininfo_weidushu")));
		tap("im_shangpinInfor");
		front(ChatActivity.class);
		assertEquals("感冒清热颗粒 12g*10袋\n￥18.50", text("chat_goods_tv"));
		ListAdapter rows = say("一天吃几次？");
		assertEquals("客服：您好，有什么可以帮您？", rows.getItem(0));
		back();
		front(ShangPin_InfoActivity.class);
		until(() -> !shown("im_shangpininfo_weiduxiaoxi"));
		back();
		front(SelfCenter_ProductShouCang_Activity.class);
		tap("im_shouchang");
		front(ChatActivity.class);
		assertEquals(2, count("chat_listview"));
	}

	@Test
	public void anOrdersChatSendsItsNumber() throws Exception {
		Shop.User u = loggedIn("13800140042");
		deviceChatUser(app());
		Shop.Order o = new Shop.Order();
		o.id = "9001";
		o.sn = "201601019001";
		o.status = "3";
		o.user = u;
		o.amount = new BigDecimal("18.50");
		o.createDate = "2016-01-01 10:00:00";
		shop().orders.add(o);
		centre();
		tap("self_center_all_dingdan_ll");
		front(SelfCenter_All_Dingdan_Activity.class);
		until(() -> count("self_center_all_dingdan_listview") == 1);
		tapRow("self_center_all_dingdan_listview", 0);
		front(OrderDetailInfoActivity.class);
		tap("im_orderDetail");
		front(ChatActivity.class);
		assertEquals("订单号：201601019001", text("chat_goods_tv"));
		tap("chat_goods_send");
		ListAdapter rows = ((ListView) AppHost.find("chat_listview")).getAdapter();
		until(() -> rows.getCount() == 1);
		assertEquals("我：订单号：201601019001", rows.getItem(0));
	}
}
