package cn.alrilia.sdk.network;

/**
 * Posted by scheduleRetry. When it fires, it sets state 4 and reports failure, so the report is
 * sent as "010293".
 */
final class ExpireTimeoutTask
        implements Runnable
{
    private VerifyCodeClient owner;

    ExpireTimeoutTask(VerifyCodeClient paramVerifyCodeClient)
    {
        this.owner = paramVerifyCodeClient;
    }

    @Override
    public final void run()
    {
        this.owner.state = 4;
        this.owner.errorMessage = "验证码过期";
        this.owner.reportFailure();
    }
}
