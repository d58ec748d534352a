package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Umeng social SDK: a share service's settings, i.e. its sign-on handlers by request code. */
public class SocializeConfig {

	private final Map<Integer, UMSsoHandler> ssoHandlers = new HashMap<Integer, UMSsoHandler>();

	public void setSsoHandler(UMSsoHandler handler) {
		ssoHandlers.put(handler.getRequestCode(), handler);
	}

	/** The handler whose sign-on screen answers with this request code, or null. */
	public UMSsoHandler getSsoHandler(int requestCode) {
		return ssoHandlers.get(requestCode);
	}

	/** The stand-in keeps no listeners in the settings, so there are none to drop. */
	public void cleanListeners() {
	}
}
