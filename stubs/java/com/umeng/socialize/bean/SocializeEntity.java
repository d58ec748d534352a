package com.umeng.socialize.bean;

/** Stand-in for the Umeng social SDK: the share service a result comes from, by its descriptor. */
public class SocializeEntity {

	private final String descriptor;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
	}
}
