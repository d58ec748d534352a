package com.tencent.mm.sdk.modelbase;

/** Stand-in for the WeChat SDK: WeChat's answer to a request; errCode 0 means done. */
public class BaseResp {

	public int errCode;
}
