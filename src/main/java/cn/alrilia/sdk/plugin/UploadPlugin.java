package cn.alrilia.sdk.plugin;

import cn.alrilia.core.util.Logger;
import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.CiaConfig;
import cn.alrilia.sdk.upload.FileUploader;

public class UploadPlugin {

    /**
     * Schedules an upload once more than the upload interval has passed since the last one. For
     * example, with an interval of 3600000 ms, an upload made 2 hours ago is due.
     */
    public void uploadIfDue(CIAService service) {
        if (Logger.canUpload(service)) {
            long dataUploadInterval = CiaConfig.getDataUploadInterval();
            long lastUploadTime = CiaConfig.getLastUploadTime();
            if (System.currentTimeMillis() - lastUploadTime
                    > dataUploadInterval) {
                new FileUploader().schedule();
                // The time is recorded when the upload is scheduled, not when it completes.
                CiaConfig.setLongPreference("data_collection_last_upload_time",
                        System.currentTimeMillis());
            }
        }
    }
}
