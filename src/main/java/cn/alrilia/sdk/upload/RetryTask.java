package cn.alrilia.sdk.upload;

import android.os.SystemClock;

import cn.alrilia.common.util.Logger;
import cn.alrilia.sdk.network.TransactionClient;
import cn.alrilia.sdk.proto.message.CiaMessage;

/**
 * 消息重发
 */
public final class RetryTask implements Runnable {

    /**
     * 重发次数
     */
    int retryCount = 0;

    /**
     * 最大重发次数
     */
    int maxRetries = 1;

    /**
     * 默认情况下，初始延迟为 0，表示立即执行重试操作。
     */
    private long initialDelay = 0L;

    /**
     * 默认情况下，每次重试的时间间隔为 0，表示无间隔，重试任务将立即执行
     */
    private long retryInterval = 0L;

    /**
     * The handler reads and updates retryCount through this back-reference.
     */
    private TransactionClient callback = new RetryTaskHandler(this);

    UploadListener listener;

    /**
     * 需要发送的消息
     */
    CiaMessage message;

    public RetryTask(CiaMessage message, UploadListener listener) {
        this.message = message;
        this.listener = listener;
    }

    /**
     * 重发接口
     */
    public final void start() {
        // Each attempt, including every retry, runs on a new thread.
        Thread thread = new Thread(this);
        thread.start();
    }

    // 传入值不使用，固定为3次
    public final void setMaxRetries(int maxRetries) {
        // maxRetries is 1 unless this setter is called.
        this.maxRetries = 3;
    }

    // 传入值不使用，固定为10秒
    public final void setInitialDelay(long initialDelay) {
        this.initialDelay = 10 * 1000L;
    }

    // 传入值不使用，固定为10秒
    public final void setRetryInterval(long retryInterval) {
        this.retryInterval = 10 * 1000L;
    }

    @Override
    public final void run() {
        Logger.log("retryTask run = " + retryCount);
        // With no initial delay the send is immediate and retryInterval is not used. Otherwise
        // attempt n waits initialDelay + n * retryInterval; with the 10-second values the third
        // attempt waits 10 + 2 * 10 = 30 s.
        if (initialDelay > 0) {
            SystemClock.sleep(initialDelay + this.retryCount * retryInterval);
        }
        this.callback.connect();
    }

}
