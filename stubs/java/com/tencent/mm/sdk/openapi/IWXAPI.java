package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Stand-in for the WeChat SDK: the app's line to WeChat. */
public interface IWXAPI {

	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean isWXAppSupportAPI();

	boolean sendReq(BaseReq req);

	/** Hands the answer an entry activity was started with to the handler; false when there is none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
