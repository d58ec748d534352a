package com.amap.api.location;

/** Stand-in for the AMap location SDK: why a fix failed; error code 0 means it did not. */
public class AMapLocException {

	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
