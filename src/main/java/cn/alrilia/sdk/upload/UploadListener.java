package cn.alrilia.sdk.upload;

import cn.alrilia.sdk.proto.message.CiaMessage;

/**
 * 发送消息回调
 */
public class UploadListener {

    /**
     * 失败
     */
    public void onFailure(CiaMessage message) {
    }

    /**
     * 发送前
     */
    public void onBeforeSend(CiaMessage message) {
    }

}
