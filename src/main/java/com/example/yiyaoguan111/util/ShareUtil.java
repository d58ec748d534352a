package com.example.yiyaoguan111.util;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 分享：网页里的标题、内容、图片和链接分享到各个平台，或复制链接
 *
 */
public class ShareUtil {
	private Activity activity;
	private String title;
	private String content;
	private String imageUrl;
	private String targetUrl;
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	public ShareUtil(Activity activity, String title, String content,
			String imageUrl, String targetUrl) {
		this.activity = activity;
		this.title = title;
		this.content = content;
		this.imageUrl = imageUrl;
		this.targetUrl = targetUrl;
	}

	public void performShare(SHARE_MEDIA platform) {
		BaseShareContent shareContent;
		if (platform == SHARE_MEDIA.WEIXIN) {
			shareContent = new WeiXinShareContent();
		} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
			shareContent = new CircleShareContent();
		} else if (platform == SHARE_MEDIA.QZONE) {
			shareContent = new QZoneShareContent();
		} else if (platform == SHARE_MEDIA.QQ) {
			shareContent = new QQShareContent();
		} else {
			shareContent = new SinaShareContent();
		}
		shareContent.setShareContent(content);
		shareContent.setTargetUrl(targetUrl);
		shareContent.setTitle(title);
		shareContent.setShareMedia(new UMImage(activity, imageUrl));
		mController.setShareContent(content);
		mController.setShareMedia(shareContent);
		mController.postShare(activity, platform,
				new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
						ActivityUtil.showToast(activity,
								eCode == UMSocialService.STATUS_OK ? "分享成功" : "分享失败");
					}
				});
	}

	/**
	 * 复制链接
	 */
	public void copy() {
		ClipboardManager clipboardManager = (ClipboardManager) activity
				.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboardManager.setText(targetUrl);
		ActivityUtil.showToast(activity, "链接地址已成功复制");
	}
}
