package com.easemob.chat;

import android.content.Context;

/** Stand-in for the Easemob chat SDK: its entry point; the chat service itself is EMChatManager. */
public class EMChat {

	private static final EMChat instance = new EMChat();

	public static EMChat getInstance() {
		return instance;
	}

	/** The in-memory service needs no setup. */
	public void init(Context context) {
	}
}
