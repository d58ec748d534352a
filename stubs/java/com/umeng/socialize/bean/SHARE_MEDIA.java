package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK: the platforms a share or sign-in goes to. */
public enum SHARE_MEDIA {
	QQ, WEIXIN, WEIXIN_CIRCLE, SINA, QZONE
}
