package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng social SDK: the sign-on of one platform; its screen answers with the handler's request code. */
public class UMSsoHandler {

	private final int requestCode;

	protected UMSsoHandler(SHARE_MEDIA platform) {
		requestCode = 5000 + platform.ordinal();
	}

	public int getRequestCode() {
		return requestCode;
	}

	/** No platform is reachable, so the handler is not kept anywhere. */
	public void addToSocialSDK() {
	}

	/** No sign-on screen is ever started, so there is no answer to take. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
