package com.umeng.socialize.media;

/** Stand-in for the Umeng social SDK: what a share to QZone carries. */
public class QZoneShareContent extends BaseShareContent {
}
