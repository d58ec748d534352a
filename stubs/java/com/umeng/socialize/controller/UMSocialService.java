package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Stand-in for the Umeng social SDK: a share and sign-in service with no platform to reach. A share
 * or a sign-in reports that it did not complete; a sign-out completes, as no sign-in is held.
 */
public class UMSocialService {

	/** Status of a share that did not complete (200 would mean done). */
	public static final int STATUS_NOT_SHARED = -1;
	public static final int STATUS_OK = 200;

	private final SocializeEntity entity;
	private final SocializeConfig config = new SocializeConfig();

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public SocializeConfig getConfig() {
		return config;
	}

	/** No share completes, so what it would carry is not kept. */
	public void setShareContent(String content) {
	}

	public void setShareMedia(BaseShareContent content) {
	}

	public void postShare(Activity activity, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		listener.onComplete(platform, STATUS_NOT_SHARED, entity);
	}

	public void doOauthVerify(Activity activity, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
		listener.onStart(platform);
		listener.onError(new SocializeException(platform + " is not reachable"), platform);
	}

	public void deleteOauth(Context context, SHARE_MEDIA platform, SocializeListeners.SocializeClientListener listener) {
		listener.onStart();
		listener.onComplete(STATUS_OK, entity);
	}
}
