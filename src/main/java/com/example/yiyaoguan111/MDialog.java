/*
 * Dialog-styled screen that confirms the order whose id arrives in the orderid extra, sending the
 * stored session token with it. Cancel just closes the screen. OK starts OrderConfirmHandler,
 * whose reply decides between moving on to DaipinglunActivity and showing a failure toast.
 */
package com.example.yiyaoguan111;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.entity.OrderConfirmEntity;
import com.example.yiyaoguan111.model.OrderConfirmModel;
import com.example.yiyaoguan111.net.HandlerHelp;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.LOG;
import com.example.yiyaoguan111.util.StringUtil;

public class MDialog extends BaseNewActivity implements View.OnClickListener {
	private OrderConfirmModel orderConfirmModel;
	private String sessionId = "";
	/**
	 * Order id from the orderid extra, read in initView and sent with the token.
	 */
	private String orderId;
	private TextView quit_true;
	private Button dialog_button_cancel, dialog_button_ok;

	@Override
	public void setupView() {
		// The token must be read before any confirm request; it is empty when none is stored.
		sessionId = CacheUtils.getString(context, StringUtil.TOKEN, "");
		initView();
		onClickModle();

	}

	private void onClickModle() {
		dialog_button_cancel.setOnClickListener(this);
		dialog_button_ok.setOnClickListener(this);
	}

	private void initView() {
		quit_true = getTextView(R.id.quit_true);
		dialog_button_cancel = getButton(R.id.dialog_button_cancel);
		dialog_button_ok = getButton(R.id.dialog_button_ok);
		orderId = getIntent().getStringExtra("orderid");
	}

	@Override
	public void setContent() {
		setContentView(R.layout.sure_shouhuo_dialog);
	}

	@Override
	public void setModel() {

	}

	@Override
	public boolean getIntentValue() {
		return true;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		// Cancel closes this screen without contacting the server.
		case R.id.dialog_button_cancel:
			MDialog.this.finish();
			ActivityUtil.finishEnd(MDialog.this);
			break;

		// OK starts the request and, without waiting for the reply, finishes the activity held in
		// OrderDetailInfoActivity.ActivityA.
		case R.id.dialog_button_ok:
			new OrderConfirmHandler(context).execute();
			OrderDetailInfoActivity.ActivityA.finish();
			ActivityUtil.finishEnd(MDialog.this);

			break;
		}

	}

	class OrderConfirmHandler extends HandlerHelp {
		OrderConfirmEntity orderConfirmEntity;

		public OrderConfirmHandler(Context context) {
			super(context);
			orderConfirmModel = new OrderConfirmModel(context);
		}

		@Override
		public void updateUI() {
			// statusCode is the server's reply; without a reply no branch runs.
			String statusCode = orderConfirmEntity == null ? "" : orderConfirmEntity.getStatusCode();
			LOG.i("statusCode******", statusCode);
			// Codes 0 and 2 to 5 all show the same failure toast; only 1 opens DaipinglunActivity
			// and finishes this screen.
			if (statusCode.equals("0")) {
				ActivityUtil.showToast(MDialog.this.context, "确认失败");
			} else if (statusCode.equals("1")) {
				Intent it = new Intent(MDialog.this.context, DaipinglunActivity.class);
				MDialog.this.startActivity(it);
				MDialog.this.finish();
				ActivityUtil.finishEnd(MDialog.this);
			} else if (statusCode.equals("2")) {
				ActivityUtil.showToast(MDialog.this.context, "确认失败");
			} else if (statusCode.equals("3")) {
				ActivityUtil.showToast(MDialog.this.context, "确认失败");
			} else if (statusCode.equals("4")) {
				ActivityUtil.showToast(MDialog.this.context, "确认失败");
			} else if (statusCode.equals("5")) {
				ActivityUtil.showToast(MDialog.this.context, "确认失败");
			}
		}

		@Override
		public void doTask(Message msg) throws Exception {
			// Stores the reply in orderConfirmEntity, which updateUI reads afterward.
			orderConfirmEntity = orderConfirmModel.RequestOrderConfirm(
					sessionId, orderId);
		}

		@Override
		public void doTaskAsNoNetWork(Message msg) throws Exception {

		}

	}
}
