package cn.alrilia.sdk.network;

import cn.alrilia.core.util.Logger;
import cn.alrilia.sdk.proto.message.CiaMessage;
import cn.alrilia.sdk.upload.UploadListener;

/**
 * Logs sends made through RetryTask: the type and transId before each attempt, and the same with
 * des "1" on failure. The client argument is not kept.
 */
final class LoggingCallback extends UploadListener {

    LoggingCallback(VerifyCodeClient client) {

    }

    @Override
    public final void onBeforeSend(CiaMessage msg) {
        Logger.logEvent("{\"type\" : \"" + msg.type + "\", transId : \"" + msg.transId + "\"}");
    }

    @Override
    public final void onFailure(CiaMessage msg) {
        Logger.logEvent("{\"type\" : \"" + msg.type + "\", transId : \"" + msg.transId + "\", des : \"1\"}");
    }
}
