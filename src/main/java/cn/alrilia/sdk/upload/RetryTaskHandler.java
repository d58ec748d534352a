package cn.alrilia.sdk.upload;

import cn.alrilia.common.util.Logger;
import cn.alrilia.sdk.network.TransactionClient;
import cn.alrilia.sdk.proto.message.CiaMessage;

/**
 * 消息重发回调
 */
final class RetryTaskHandler extends TransactionClient {

    private RetryTask task;

    RetryTaskHandler(RetryTask task) {
        this.task = task;
    }

    @Override
    protected final CiaMessage prepareMessage(CiaMessage sent) {
        // The task's stored message is what gets sent. The listener is shown the message passed
        // in, not the one returned.
        Logger.log("retryTask toMessage = " + this.task.message);
        if (this.task.listener != null) {
            this.task.listener.onBeforeSend(sent);
        }
        return this.task.message;
    }

    @Override
    protected final void handleMessage(Object received) {
        CiaMessage message = (CiaMessage) received;
    }

    @Override
    protected final void handleResult(CiaMessage result) {
    }

    @Override
    protected final void handleError(Throwable error) {
        Logger.log("retryTask exceptionCaught = " + error.getMessage());
        if (this.task.listener != null) {
            this.task.listener.onFailure(this.task.message);
        }

        // Each failure starts a new attempt until retryCount reaches maxRetries.
        if (this.task.retryCount < this.task.maxRetries) {
            this.task.start();
        }
    }

    @Override
    public final void connect() {
        super.connect();
        // The count goes up after super.connect() returns. If an error callback comes before that, it
        // compares against the old count.
        this.task.retryCount = this.task.retryCount + 1;
    }

}
