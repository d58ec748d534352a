/*
 * Holds the app id and auth key given to CIAService.init, and throws SdkException when either one
 * is null or empty.
 */
package cn.alrilia.sdk;

import android.text.TextUtils;

final class AppCredentials {
    String appId;
    String authKey;
    
    AppCredentials(String appId, String authKey) {
        if (TextUtils.isEmpty(appId)) {
            throw new SdkException("appId 不能为空");
        }
        if (TextUtils.isEmpty(authKey)) {
            throw new SdkException("authKey 不能为空");
        }
        this.appId = appId;
        this.authKey = authKey;
    }
}
