package com.easemob.chat;

/** Stand-in for the Easemob chat SDK: the chat settings the app chooses. */
public class EMChatOptions {

	private boolean acceptInvitationAlways, useRoster, requireAck, requireDeliveryAck;
	private boolean notifyBySoundAndVibrate, noticeBySound, noticedByVibrate, useSpeaker;
	private OnNotificationClickListener notificationClickListener;
	private OnMessageNotifyListener messageNotifyListener;

	public void setAcceptInvitationAlways(boolean value) {
		acceptInvitationAlways = value;
	}

	public void setUseRoster(boolean value) {
		useRoster = value;
	}

	public void setRequireAck(boolean value) {
		requireAck = value;
	}

	public void setRequireDeliveryAck(boolean value) {
		requireDeliveryAck = value;
	}

	public void setNotifyBySoundAndVibrate(boolean value) {
		notifyBySoundAndVibrate = value;
	}

	public void setNoticeBySound(boolean value) {
		noticeBySound = value;
	}

	public void setNoticedByVibrate(boolean value) {
		noticedByVibrate = value;
	}

	public void setUseSpeaker(boolean value) {
		useSpeaker = value;
	}

	public void setOnNotificationClickListener(OnNotificationClickListener listener) {
		notificationClickListener = listener;
	}

	public void setNotifyText(OnMessageNotifyListener listener) {
		messageNotifyListener = listener;
	}
}
