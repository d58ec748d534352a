package com.umeng.socialize.media;

/** Stand-in for the Umeng social SDK: what a share to QQ carries. */
public class QQShareContent extends BaseShareContent {
}
