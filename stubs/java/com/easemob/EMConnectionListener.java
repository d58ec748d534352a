package com.easemob;

/** Stand-in for the Easemob chat SDK: told when the chat connection comes up or goes down. */
public interface EMConnectionListener {

	void onConnected();

	void onDisconnected(int error);
}
