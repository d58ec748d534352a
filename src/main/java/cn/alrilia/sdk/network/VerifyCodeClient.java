package cn.alrilia.sdk.network;

import android.os.Handler;
import android.os.SystemClock;

import cn.alrilia.core.util.Logger;
import cn.alrilia.socket.SessionResult;
import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.CiaConfig;
import cn.alrilia.sdk.proto.message.CiaMessage;
import cn.alrilia.sdk.upload.RetryTask;

/**
 * Runs one verification exchange. state is 0 initially, 1 while waiting after "010101", 2 after
 * scheduleRetry, 3 on request timeout, 4 on code expiry and 5 after status "97". Together, mode
 * and state choose the report type.
 */
public class VerifyCodeClient
        extends TransactionClient {
    private VerifyInfo verifyInfo;
    private String appKey;
    private String clientId;
    private String token;
    private String version;
    private int checkCount;
    private Handler handler = new Handler();
    private long sentTime;
    protected String resultCode;
    protected String errorMessage;
    public int mode;
    int state;
    private Runnable timeoutTask;

    public VerifyCodeClient(String paramString1, String paramString2, String paramString3, String version)
    {
        this.messageType = "010201";
        this.appKey = paramString1;
        this.clientId = paramString2;
        this.token = paramString3;
        this.version = version;
        //默认处于初始状态
        state = 0;
    }

    /**
     * The report type is taken from the current state, so callers must set state before calling.
     * verifyInfo must already be set.
     */
    private void sendRequest(int paramInt)
    {
        onStateChanged(paramInt);
        // Cancels any pending timeout so it cannot fire a second report after this one.
        handler.removeCallbacks(this.timeoutTask);

        this.mode = paramInt;


        String type;
        CiaMessage message = new CiaMessage();
        if (this.mode == 1) {
            switch (this.state) {
                case 1:
                    type = "010297";
                    break;
                case 2:
                    type = "010299";
                    break;
                case 5:
                    type = "010292";
                    break;
                case 0:
                case 3:
                case 4:
                default:
                    type = "010296";
            }
        } else {
            switch (this.state) {
                case 2:
                    type = "010295";
                    break;
                case 3:
                    type = "010294";
                    break;
                case 4:
                    type = "010293";
                    break;
                case 0:
                case 1:
                default:
                    type = "010298";
            }
        }

        message.type = type;
        message.transId = this.verifyInfo.transId;


        // If not connected, the report is handed to RetryTask: first attempt after 10 s, then
        // every 10 s, up to 3 retries, with state left unchanged. If connected, state resets to 0
        // before the write.
        if (!isConnected())
        {
            RetryTask retryTask = new RetryTask(message, new LoggingCallback(this));
            retryTask.setInitialDelay(10000L);
            retryTask.setRetryInterval(10000L);
            retryTask.setMaxRetries(3);
            retryTask.start();
        }
        else {
            Logger.logEvent("{\"type\" : \"" + message.type + "\", transId : \"" + message.transId + "\"}");
            this.state = 0;
            this.connection.write(message);
        }
    }

    @Override
    protected final CiaMessage prepareMessage(CiaMessage msg)
    {
        msg.pn = this.appKey;
        msg.appId = this.clientId;
        msg.authKey = this.token;
        // The version value travels in the imsi field.
        msg.imsi = this.version;
        msg.des = "1";
        msg.packageName = CIAService.context.getPackageName();
        return msg;
    }

    protected void onStateChanged(int paramInt) {}

    @Override
    public void onChannelClosed(SessionResult paramSession)
    {
        super.onChannelClosed(paramSession);
        this.handler.removeCallbacks(this.timeoutTask);
    }

    /**
     * Every call counts, even a wrong one. Only the last four characters of the code are compared.
     */
    public final boolean checkCode(String paramString)
    {
        this.checkCount += 1;
        return this.verifyInfo.code.substring(this.verifyInfo.code.length() - 4).equals(paramString);
    }

    @Override
    protected final void handleResult(CiaMessage msg)
    {
        Logger.debug("result = " + msg);
        String str = msg.type;
        if ("010101".equals(str)) {
            SessionResult session = this.connection;

            this.state = 1;
            this.verifyInfo = new VerifyInfo();
            this.verifyInfo.transId = msg.transId;
            this.verifyInfo.code = msg.authCode;

            // timeout is in seconds and is multiplied by 1000 below, e.g. "60" gives 60000 ms.
            this.verifyInfo.interval = Logger.parseInt(msg.timeout);

            this.timeoutTask = new RequestTimeoutTask(this);
            this.handler.postDelayed(this.timeoutTask, this.verifyInfo.interval * 1000);
            onVerifyStarted();
        } else if ("010102".equals(str)) {
            this.errorMessage = msg.des;
            this.resultCode = msg.status;
            this.handler.removeCallbacks(this.timeoutTask);

            // Status "99" blocks the calling thread for the hold-mode delay. After that, unless
            // mode is 1, the code-expiry wait starts.
            if ("99".equals(this.resultCode)) {
                SystemClock.sleep(CiaConfig.getHoldModeDelay());
                if (this.mode != 1)
                    scheduleRetry();
            } else {
                this.verifyInfo = new VerifyInfo();
                this.verifyInfo.transId = msg.transId;
                this.verifyInfo.code = msg.authCode;
                // "98" and "97" both sleep for the binding-verify delay and then report with mode
                // 1. Only "97" first moves to state 5.
                if ("98".equals(this.resultCode)) {
                    onVerifyStarted();
                    SystemClock.sleep(CiaConfig.getBindingVerifyDelay());
                    onRetryFailed();
                    sendRequest(1);
                } else if ("97".equals(this.resultCode)) {
                    this.state = 5;
                    SystemClock.sleep(CiaConfig.getBindingVerifyDelay());
                    sendRequest(1);
                } else {
                    // Any other status reports with mode 2, using the current state.
                    sendRequest(2);
                }
            }
        } else if ("040101".equals(str)) {
            // "040101" only refreshes transId and re-sends. verifyInfo must already exist.
            this.verifyInfo.transId = msg.transId;
            sendRequest(this.mode);
        }
    }

    protected void onVerifyStarted() {}
    protected void onRetryWait() {}
    protected void onRetryFailed() {}

    @Override
    protected final void handleMessage(Object response) {
        handleResult((CiaMessage)response);
    }

    @Override
    protected void handleError(Throwable paramThrowable)
    {
        this.errorMessage = paramThrowable.getMessage();
    }

    @Override
    protected final void onConnected()
    {
        // The first connection, in state 0, sends the initial request. A reconnect in any other
        // state re-sends the report for the current mode.
        if (this.state == 0)
            super.onConnected();
        else
            sendRequest(this.mode);
    }

    protected final void scheduleRetry()
    {
        this.state = 2;
        // sentTime is the base that isExpired measures from.
        this.sentTime = System.currentTimeMillis();
        onRetryWait();
        this.timeoutTask = new ExpireTimeoutTask(this);
        // getAuthCodeTimeout is used directly as milliseconds here and in isExpired.
        this.handler.postDelayed(this.timeoutTask, CiaConfig.getAuthCodeTimeout());
    }

    public final void cancelVerify()
    {
        // Does nothing when not connected. Mode 3 falls into the non-1 branch if a report is sent
        // later.
        if (this.isConnected()) {
            this.mode = 3;
            this.handler.removeCallbacks(this.timeoutTask);
            disconnect();
        }
    }

    public final void reportFailure()
    {
        sendRequest(2);
    }

    public final void reportSuccess() {
        sendRequest(1);
    }

    public final void setSingleMode() {
        this.mode = 1;
    }

    public final VerifyInfo getVerifyInfo()
    {
        return this.verifyInfo;
    }

    public final int getState()
    {
        return this.state;
    }

    /**
     * sentTime starts at 0, so this returns true before scheduleRetry has ever run.
     */
    public final boolean isExpired()
    {
        return System.currentTimeMillis() - this.sentTime > CiaConfig.getAuthCodeTimeout();
    }

    public final int getCheckCount()

    {
        return this.checkCount;
    }

    public final boolean isWaiting()
    {
        return this.state == 1;
    }
}
