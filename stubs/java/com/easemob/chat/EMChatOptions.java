package com.easemob.chat;

/**
 * Stand-in for the Easemob chat SDK: the chat settings the app chooses. The in-memory service has
 * no roster, receipts or notifications, so none of them is kept.
 */
public class EMChatOptions {

	public void setAcceptInvitationAlways(boolean value) {
	}

	public void setUseRoster(boolean value) {
	}

	public void setRequireAck(boolean value) {
	}

	public void setRequireDeliveryAck(boolean value) {
	}

	public void setNotifyBySoundAndVibrate(boolean value) {
	}

	public void setNoticeBySound(boolean value) {
	}

	public void setNoticedByVibrate(boolean value) {
	}

	public void setUseSpeaker(boolean value) {
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
	}

	public void setNotifyText(OnMessageNotifyListener listener) {
	}
}
