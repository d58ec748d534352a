package com.example.yiyaoguan111.hx_model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 默认的model：账号和密码保存在WelcomeActivity写入的"huanxinID"里
 *
 */
public class DefaultHXSDKModel extends HXSDKModel {
	private SharedPreferences sp;

	public DefaultHXSDKModel(Context context) {
		sp = context.getSharedPreferences("huanxinID", 0);
	}

	@Override
	public boolean saveHXId(String hxId) {
		return sp.edit().putString("huanxinId", hxId).commit();
	}

	@Override
	public boolean savePassword(String pwd) {
		return sp.edit().putString("huanxinPwd", pwd).commit();
	}

	@Override
	public String getHXId() {
		return sp.getString("huanxinId", null);
	}

	@Override
	public String getPwd() {
		return sp.getString("huanxinPwd", null);
	}

	/**
	 * 客服聊天不用好友，只要新消息的通知
	 */
	@Override
	public boolean getAcceptInvitationAlways() {
		return true;
	}

	@Override
	public boolean getUseHXRoster() {
		return false;
	}

	@Override
	public boolean getRequireReadAck() {
		return true;
	}

	@Override
	public boolean getRequireDeliveryAck() {
		return false;
	}

	@Override
	public boolean getSettingMsgNotification() {
		return true;
	}

	@Override
	public boolean getSettingMsgSound() {
		return true;
	}

	@Override
	public boolean getSettingMsgVibrate() {
		return true;
	}

	@Override
	public boolean getSettingMsgSpeaker() {
		return true;
	}
}
