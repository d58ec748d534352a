package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng social SDK: the QZone sign-on. */
public class QZoneSsoHandler extends UMSsoHandler {

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		super(SHARE_MEDIA.QZONE);
	}
}
