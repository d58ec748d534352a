package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for the Umeng social SDK: the Sina Weibo sign-on. */
public class SinaSsoHandler extends UMSsoHandler {

	public SinaSsoHandler() {
		super(SHARE_MEDIA.SINA);
	}
}
