package com.example.yiyaoguan111.hx_model;

import android.content.Context;

/**
 * 新消息的通知：app可以通过provider定制通知的内容
 *
 */
public class HXNotifier {
	protected Context appContext;
	protected HXNotificationInfoProvider notificationInfoProvider;

	public void init(Context context) {
		appContext = context;
	}

	public void setNotificationInfoProvider(HXNotificationInfoProvider provider) {
		notificationInfoProvider = provider;
	}

	/**
	 * 定制通知内容的接口
	 */
	public interface HXNotificationInfoProvider {
	}
}
