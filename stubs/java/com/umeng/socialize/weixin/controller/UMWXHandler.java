package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

/** Stand-in for the Umeng social SDK: the WeChat sign-on and share, to friends or (setToCircle) to moments. */
public class UMWXHandler extends UMSsoHandler {

	public UMWXHandler(Context context, String appId, String appSecret) {
		super(SHARE_MEDIA.WEIXIN);
	}

	/** No platform is reachable, so the handler's settings are not kept. */
	public void setToCircle(boolean toCircle) {
	}

	public void setRefreshTokenAvailable(boolean available) {
	}
}
