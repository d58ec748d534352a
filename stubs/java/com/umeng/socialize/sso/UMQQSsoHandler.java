package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng social SDK: the QQ sign-on. */
public class UMQQSsoHandler extends UMSsoHandler {

	private String targetUrl;

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		super(SHARE_MEDIA.QQ);
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
