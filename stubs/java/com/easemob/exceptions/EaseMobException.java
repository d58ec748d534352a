package com.easemob.exceptions;

/** Stand-in for the Easemob chat SDK: a chat call the service refused. */
public class EaseMobException extends Exception {

	public EaseMobException(String message) {
		super(message);
	}
}
