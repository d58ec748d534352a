package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng social SDK: the QQ sign-on. */
public class UMQQSsoHandler extends UMSsoHandler {

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(SHARE_MEDIA.QQ);
	}

	/** No platform is reachable, so the link is not kept. */
	public void setTargetUrl(String targetUrl) {
	}
}
