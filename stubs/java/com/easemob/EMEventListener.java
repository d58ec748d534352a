package com.easemob;

/** Stand-in for the Easemob chat SDK: receives the chat events it registered for. */
public interface EMEventListener {

	void onEvent(EMNotifierEvent event);
}
