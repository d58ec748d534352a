package com.example.yiyaoguan111.hx_activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.util.StringUtil;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

	@Test
	public void sendsTheTypedTextToTheServiceAccount() throws Exception {
		EMChatManager chat = EMChatManager.getInstance();
		chat.createAccountOnServer("yygchattest", StringUtil.HUANXIN_PWD);
		chat.login("yygchattest", StringUtil.HUANXIN_PWD, new EMCallBack() {
			public void onSuccess() {
			}

			public void onError(int code, String msg) {
				throw new AssertionError(msg);
			}

			public void onProgress(int progress, String status) {
			}
		});
		Activity product = Robolectric.buildActivity(Activity.class).setup().get();
		ChatActivity.upActivity(product, "ShangPin_InfoActivity", "12.50", "7",
				"感冒灵", "http://img/7.png", "http://m/7", "/tmp/7.png");
		ChatActivity chatActivity = Robolectric.buildActivity(ChatActivity.class,
				shadowOf(product).getNextStartedActivity()).setup().get();
		assertEquals("感冒灵\n￥12.50",
				((TextView) chatActivity.findViewById(R.id.chat_goods_tv)).getText().toString());

		EditText et = (EditText) chatActivity.findViewById(R.id.chat_et);
		chatActivity.findViewById(R.id.chat_send).performClick();
		et.setText("有没有儿童用的？");
		chatActivity.findViewById(R.id.chat_send).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		ListView list = (ListView) chatActivity.findViewById(R.id.chat_listview);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("我：有没有儿童用的？", list.getAdapter().getItem(0));
		assertEquals("", et.getText().toString());
		List<EMMessage> stored = chat.getConversation(StringUtil.HUANXIN_KEFU).getAllMessages();
		assertEquals("有没有儿童用的？", stored.get(0).getBody().getMessage());
	}
}
