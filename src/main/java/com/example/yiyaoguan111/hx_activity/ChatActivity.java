package com.example.yiyaoguan111.hx_activity;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.example.yiyaoguan111.BaseNewActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;

/**
 * 联系客服：和WelcomeActivity保存的客服账号聊天；从商品或订单进入时，上方显示商品或订单号，可以发给客服
 *
 */
public class ChatActivity extends BaseNewActivity implements View.OnClickListener {
	private String name, price, purl, ordersn;
	/** 商品或订单的文字，发给客服用 */
	private String goods;
	private EMConversation conversation;
	private List<String> rows = new ArrayList<String>();
	private ArrayAdapter<String> adapter;
	private EditText chat_et;

	/**
	 * 从商品页进入（from为空时不显示商品）
	 */
	public static void upActivity(Activity activity, String from, String price,
			String pid, String name, String imgUrl, String purl,
			String localImgPath) {
		Intent intent = new Intent(activity, ChatActivity.class);
		intent.putExtra("From", from);
		intent.putExtra("price", price);
		intent.putExtra("name", name);
		intent.putExtra("purl", purl);
		activity.startActivity(intent);
	}

	@Override
	public boolean getIntentValue() {
		Intent intent = getIntent();
		name = intent.getStringExtra("name");
		price = intent.getStringExtra("price");
		purl = intent.getStringExtra("purl");
		ordersn = intent.getStringExtra("ordersn");
		return true;
	}

	@Override
	public void setContent() {
		setContentView(R.layout.hx_activity_chat);
	}

	@Override
	public void setupView() {
		chat_et = getEdit(R.id.chat_et);
		ListView chat_listview = getListView(R.id.chat_listview);
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, rows);
		chat_listview.setAdapter(adapter);
		if (!TextUtils.isEmpty(name)) {
			goods = name + " ￥" + price + " " + purl;
			getTextView(R.id.chat_goods_tv).setText(name + "\n￥" + price);
		} else if (!TextUtils.isEmpty(ordersn)) {
			goods = "订单号：" + ordersn;
			getTextView(R.id.chat_goods_tv).setText(goods);
		}
		if (goods != null) {
			getLinearLayout(R.id.chat_goods_ll).setVisibility(View.VISIBLE);
		}
		getImageButton(R.id.title_left_ib).setOnClickListener(this);
		getTextView(R.id.chat_send).setOnClickListener(this);
		getTextView(R.id.chat_goods_send).setOnClickListener(this);
	}

	@Override
	public void setModel() {
		String kefu = getSharedPreferences("customernumber", MODE_PRIVATE)
				.getString("customerkey", StringUtil.HUANXIN_KEFU);
		conversation = EMChatManager.getInstance().getConversation(kefu);
		// 打开即已读，商品页的未读数随之清零
		conversation.markAllMessagesAsRead();
		showMessages();
	}

	private void showMessages() {
		rows.clear();
		for (EMMessage message : conversation.getAllMessages()) {
			String who = message.getDirect() == EMMessage.Direct.SEND ? "我" : "客服";
			rows.add(who + "：" + message.getBody().getMessage());
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 发送一条文字消息，成功后刷新列表；sent不为空时清空输入框
	 */
	private void send(String text, final EditText sent) {
		EMMessage message = EMMessage.createTxtSendMessage(text,
				conversation.getUserName());
		EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
			@Override
			public void onSuccess() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (sent != null) {
							sent.setText("");
						}
						showMessages();
					}
				});
			}

			@Override
			public void onError(int code, String msg) {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						ActivityUtil.showToast(context,
								getString(R.string.is_contact_customer_failure));
					}
				});
			}

			@Override
			public void onProgress(int progress, String status) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_ib:
			finish();
			ActivityUtil.finishEnd(this);
			break;
		case R.id.chat_send:
			String text = chat_et.getText().toString().trim();
			if (!text.equals("")) {
				send(text, chat_et);
			}
			break;
		case R.id.chat_goods_send:
			send(goods, null);
			break;
		}
	}
}
