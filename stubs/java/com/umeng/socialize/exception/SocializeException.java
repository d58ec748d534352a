package com.umeng.socialize.exception;

/** Stand-in for the Umeng social SDK: why a sign-in failed. */
public class SocializeException extends Exception {

	public SocializeException(String message) {
		super(message);
	}
}
