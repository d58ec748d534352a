package com.umeng.socialize.controller;

/** Stand-in for the Umeng social SDK: makes share services; touches no Context, so field initialisers may call it. */
public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService(descriptor);
	}
}
