package com.umeng.socialize.media;

/** Stand-in for the Umeng social SDK: what a share to one platform carries. */
public class BaseShareContent {

	private String shareContent;
	private String targetUrl;
	private String title;
	private UMImage shareMedia;

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShareMedia(UMImage shareMedia) {
		this.shareMedia = shareMedia;
	}
}
