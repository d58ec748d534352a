package com.example.yiyaoguan111.wxapi;

import android.content.Intent;
import android.view.View;

import com.example.yiyaoguan111.BaseNewActivity;
import com.example.yiyaoguan111.R;
import com.example.yiyaoguan111.SelfCenter_DaiShouHuo_Activity;
import com.example.yiyaoguan111.SelfCenter_DaiZhiFu_Activity;
import com.example.yiyaoguan111.YaoHomeActivity;
import com.example.yiyaoguan111.dao.CacheUtils;
import com.example.yiyaoguan111.util.ActivityUtil;
import com.example.yiyaoguan111.util.StringUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 支付结果：支付宝支付成功后打开（alipay），微信支付的结果也从这里回来
 *
 */
public class WXPayEntryActivity extends BaseNewActivity implements
		IWXAPIEventHandler, View.OnClickListener {
	final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
	private String alipay;
	private boolean success;

	@Override
	public boolean getIntentValue() {
		alipay = getIntent().getStringExtra("alipay");
		return true;
	}

	@Override
	public void setContent() {
		setContentView(R.layout.wxpay_result);
	}

	@Override
	public void setupView() {
		getImageButton(R.id.title_left_ib).setOnClickListener(this);
		getTextView(R.id.wxpay_dingdan).setOnClickListener(this);
		getTextView(R.id.wxpay_home).setOnClickListener(this);
	}

	@Override
	public void setModel() {
		if (alipay != null) {
			showResult(true, "支付成功");
		} else {
			msgApi.handleIntent(getIntent(), this);
		}
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 微信支付结果：errCode为0是支付成功，订单号是发起支付时缓存的WX_OD_ID
	 */
	@Override
	public void onResp(BaseResp resp) {
		if (resp.errCode == 0) {
			showResult(true, "支付成功\n订单号："
					+ CacheUtils.getString(context, StringUtil.WX_OD_ID, ""));
		} else {
			showResult(false, "支付失败");
		}
	}

	private void showResult(boolean paid, String text) {
		success = paid;
		getTextView(R.id.wxpay_result_tv).setText(text);
	}

	/**
	 * 打开订单列表或首页（yaotab为首页的tab）
	 */
	private void open(Class<?> activity, String yaotab) {
		Intent intent = new Intent(this, activity);
		if (yaotab != null) {
			intent.putExtra("yaotab", yaotab);
		}
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_left_ib:
			finish();
			ActivityUtil.finishEnd(this);
			break;
		case R.id.wxpay_dingdan:
			// 支付成功的订单在待收货里，没有付成的还在待支付里
			open(success ? SelfCenter_DaiShouHuo_Activity.class
					: SelfCenter_DaiZhiFu_Activity.class, null);
			break;
		case R.id.wxpay_home:
			open(YaoHomeActivity.class, "4");
			break;
		}
	}
}
