package cn.alrilia.sdk.upload;

import cn.alrilia.common.util.Logger;
import cn.alrilia.sdk.network.RetryableClient;
import cn.alrilia.sdk.proto.message.FileMessage;

/**
 * 上传文件
 */
final class UploadRequest extends RetryableClient {

    private String fileName;
    private FileUploader uploader;

    UploadRequest(FileUploader uploader, FileMessage message, String account, String fileName) {
        // The file name is passed as the account too.
        super(message, account);
        this.uploader = uploader;
        this.fileName = fileName;
    }

    @Override
    protected final void onVerified() {
        super.onVerified();
        Logger.log("上传成功 " + fileName);
        // After each successful upload the uploader runs again, so cached files are sent one at a
        // time until none are left.
        this.uploader.run();
    }

}
