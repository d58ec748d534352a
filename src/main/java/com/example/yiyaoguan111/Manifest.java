/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.example.yiyaoguan111;

public final class Manifest {
    public static final class permission {
        /**
         * 极光推送消息权限
         */
        public static final String JPUSH_MESSAGE = "com.example.yiyaoguan111.permission.JPUSH_MESSAGE";
    }
}
