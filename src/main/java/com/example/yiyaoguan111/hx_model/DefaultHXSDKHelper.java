package com.example.yiyaoguan111.hx_model;

/**
 * app使用的环信helper：用默认的model
 *
 */
public class DefaultHXSDKHelper extends HXSDKHelper {
	@Override
	protected HXSDKModel createModel() {
		return new DefaultHXSDKModel(appContext);
	}
}
