package com.example.yiyaoguan111.hx_model;

/**
 * 环信SDK需要保存的用户信息和设置
 *
 */
public abstract class HXSDKModel {
	public abstract boolean saveHXId(String hxId);

	public abstract boolean savePassword(String pwd);

	public abstract String getHXId();

	public abstract String getPwd();

	public abstract boolean getAcceptInvitationAlways();

	public abstract boolean getUseHXRoster();

	public abstract boolean getRequireReadAck();

	public abstract boolean getRequireDeliveryAck();

	public abstract boolean getSettingMsgNotification();

	public abstract boolean getSettingMsgSound();

	public abstract boolean getSettingMsgVibrate();

	public abstract boolean getSettingMsgSpeaker();
}
