package cn.alrilia.sdk.network;

/**
 * Posted after a "010101" reply. When it fires, it sets state 3 and reports failure, so the report
 * is sent as "010294".
 */
final class RequestTimeoutTask
        implements Runnable
{
    private VerifyCodeClient owner;

    RequestTimeoutTask(VerifyCodeClient paramVerifyCodeClient)
    {
        this.owner = paramVerifyCodeClient;
    }

    @Override
    public final void run()
    {
        this.owner.state = 3;
        this.owner.errorMessage = "请求超时";
        this.owner.reportFailure();
    }
}
