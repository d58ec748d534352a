package com.easemob.chat;

/** Stand-in for the Easemob chat SDK: group chats (the in-memory service has none). */
public class EMGroupManager {

	private static final EMGroupManager instance = new EMGroupManager();

	public static EMGroupManager getInstance() {
		return instance;
	}

	/** Groups are not kept, so there is nothing to load. */
	public void loadAllGroups() {
	}
}
