package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK: WeChat is not installed, so nothing is sent and nothing is paid. Only
 * a test may call setPaidForTest(true): WeChat then counts as installed and answers each payment
 * request as paid, by starting the app's wxapi.WXPayEntryActivity.
 */
public class WXAPIFactory {

	private static final String EXTRA_ERR_CODE = "com.tencent.mm.sdk.errCode";

	private static boolean paid;

	/** For tests only. */
	public static void setPaidForTest(boolean paidForTest) {
		paid = paidForTest;
	}

	/** Keeps the context for later and touches it not, so field initialisers may call this. */
	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String appId) {
				return paid;
			}

			@Override
			public boolean isWXAppInstalled() {
				return paid;
			}

			@Override
			public boolean isWXAppSupportAPI() {
				return paid;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (!paid || !(req instanceof PayReq)) {
					return false;
				}
				Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity");
				context.startActivity(intent.putExtra(EXTRA_ERR_CODE, 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				BaseResp resp = new BaseResp();
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
