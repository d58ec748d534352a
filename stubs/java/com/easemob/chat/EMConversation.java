package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Easemob chat SDK: one user's messages with one peer, oldest first. */
public class EMConversation {

	private final String userName;
	private final List<EMMessage> messages = new ArrayList<EMMessage>();

	EMConversation(String userName) {
		this.userName = userName;
	}

	/** The peer's user name. */
	public String getUserName() {
		return userName;
	}

	public synchronized List<EMMessage> getAllMessages() {
		return new ArrayList<EMMessage>(messages);
	}

	public synchronized int getUnreadMsgCount() {
		int count = 0;
		for (EMMessage message : messages) {
			if (message.unread) {
				count++;
			}
		}
		return count;
	}

	public synchronized void markAllMessagesAsRead() {
		for (EMMessage message : messages) {
			message.unread = false;
		}
	}

	synchronized void addMessage(EMMessage message) {
		messages.add(message);
	}
}
