package com.umeng.socialize.media;

/** Stand-in for the Umeng social SDK: what a share to Sina carries. */
public class SinaShareContent extends BaseShareContent {
}
