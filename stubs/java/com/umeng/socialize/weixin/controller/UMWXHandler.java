package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

/** Stand-in for the Umeng social SDK: the WeChat sign-on and share, to friends or (setToCircle) to moments. */
public class UMWXHandler extends UMSsoHandler {

	private boolean toCircle;
	private boolean refreshTokenAvailable = true;

	public UMWXHandler(Context context, String appId, String appSecret) {
		super(SHARE_MEDIA.WEIXIN);
	}

	public void setToCircle(boolean toCircle) {
		this.toCircle = toCircle;
	}

	public void setRefreshTokenAvailable(boolean available) {
		refreshTokenAvailable = available;
	}
}
