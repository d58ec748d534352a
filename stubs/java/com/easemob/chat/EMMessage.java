package com.easemob.chat;

/** Stand-in for the Easemob chat SDK: a text message as one side of a conversation holds it. */
public class EMMessage {

	/** SEND: written by the conversation's owner; RECEIVE: written by the peer. */
	public enum Direct {
		SEND, RECEIVE
	}

	private final String from;
	private final String to;
	private final TextMessageBody body;
	private final long msgTime;
	private final Direct direct;
	boolean unread;

	EMMessage(String from, String to, TextMessageBody body, long msgTime, Direct direct) {
		this.from = from;
		this.to = to;
		this.body = body;
		this.msgTime = msgTime;
		this.direct = direct;
		this.unread = direct == Direct.RECEIVE;
	}

	/** A text message from the logged-in user to the given user, to hand to EMChatManager.sendMessage. */
	public static EMMessage createTxtSendMessage(String text, String to) {
		return new EMMessage(EMChatManager.getInstance().getCurrentUser(), to,
				new TextMessageBody(text), System.currentTimeMillis(), Direct.SEND);
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public TextMessageBody getBody() {
		return body;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public Direct getDirect() {
		return direct;
	}
}
