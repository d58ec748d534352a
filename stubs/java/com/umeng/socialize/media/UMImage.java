package com.umeng.socialize.media;

import android.content.Context;

/** Stand-in for the Umeng social SDK: a share's picture, a file path or URL, or a drawable resource. */
public class UMImage {

	private final String path;
	private final int resourceId;

	public UMImage(Context context, String path) {
		this.path = path;
		this.resourceId = 0;
	}

	public UMImage(Context context, int resourceId) {
		this.path = null;
		this.resourceId = resourceId;
	}
}
