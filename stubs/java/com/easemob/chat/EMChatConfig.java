package com.easemob.chat;

/** Stand-in for the Easemob chat SDK: the app key the chat service runs under. */
public class EMChatConfig {

	private static final EMChatConfig instance = new EMChatConfig();

	public String APPKEY;

	public static EMChatConfig getInstance() {
		return instance;
	}
}
