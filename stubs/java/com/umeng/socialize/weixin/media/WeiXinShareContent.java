package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

/** Stand-in for the Umeng social SDK: what a share to WeChat friends carries. */
public class WeiXinShareContent extends BaseShareContent {
}
