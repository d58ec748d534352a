package com.easemob;

/** Stand-in for the Easemob chat SDK: the result of a chat call (login, logout, send). */
public interface EMCallBack {

	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
