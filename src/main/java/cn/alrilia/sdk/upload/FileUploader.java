package cn.alrilia.sdk.upload;

import cn.alrilia.common.util.Logger;
import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.TaskExecutor;
import cn.alrilia.sdk.proto.message.FileMessage;
import cn.alrilia.sdk.utils.FileCache;

/**
 * 文件上传
 */
public final class FileUploader implements Runnable {

    /**
     * 开始任务
     */
    public final void schedule() {
        // Runs on the shared executor, not on the caller's thread.
        TaskExecutor.getInstance().execute(this);
    }

    @Override
    public final void run() {
        if (Logger.isNetworkAvailable(CIAService.context)) {
            String[] names = FileCache.listNames();
            if (names != null && names.length > 0) {
                // Only the first cached file is sent per run. The next file is handled when the
                // upload succeeds and run is called again.
                String file = names[0];
                try {
                    FileMessage request = new FileMessage();
                    if (file.startsWith("rs_")) {
                        request.type = "030203";
                        // The record id is the text between "rs_" and the last underscore. For
                        // example, "rs_42_x" gives "42".
                        request.recordId = file.substring("rs_".length(), file.lastIndexOf('_'));
                    } else if (file.startsWith("app_list")) {
                        request.type = "030202";
                    } else if (file.startsWith("trans_")) {
                        request.type = "030201";
                    } else {
                        // Files with an unknown prefix are left in the cache. The chain stops
                        // here.
                        return;
                    }
                    request.sign = FileCache.readFile(file);
                    new UploadRequest(this, request, file, file).connect();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A file that fails to build or send is deleted, then the next file is tried,
                    // so bad files cannot block the queue.
                    FileCache.deleteFile(file);
                    this.run();
                }
                Logger.log("上传文件 " + file);
            }
        }
    }

}
