/*
 * Adapts the network verification client to one session owned by CIAService. Each terminal path
 * unregisters the service's call listener and reports a state through notifyState. onStateChanged
 * maps state 1 to VERIFICATION_SUCCESS and other states through Logger.toStateCode. Channel
 * closure and errors report REQUEST_EXCEPTION unless a matching call was already intercepted, and
 * onRetryWait reports SECURITY_CODE_MODE. onRetryWait and onRetryFailed both raise the service's
 * failCount, which feeds the rate check in startCodeVerification.
 */
package cn.alrilia.sdk;

import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import cn.alrilia.common.util.Logger;
import cn.alrilia.socket.SessionResult;
import cn.alrilia.sdk.network.VerifyCodeClient;

final class VerificationTask extends VerifyCodeClient {
	private CIAService service;
	final String phoneNumber;

	/**
	 * CIAService passes the phone number as both nodeId and extraData; extraData is kept as
	 * phoneNumber for notifications.
	 */
	VerificationTask(CIAService service, String nodeId, String appId, String authKey, String simSerialNumber, String extraData) {
		super(nodeId, appId, authKey, simSerialNumber);
		this.service = service;
		this.phoneNumber = extraData;
	}

	@Override
	protected final void onStateChanged(int state) {
	    super.onStateChanged(state);
	    Logger.log("unregisterCallListener");
	    TelephonyManager telephonyManager = (TelephonyManager) CIAService.context.getSystemService("phone");
	    telephonyManager.listen(service.phoneStateListener, PhoneStateListener.LISTEN_NONE);
	    // resultCode and errorMessage come from the base client.
	    int stateCode = state == 1 ? CIAService.VERIFICATION_SUCCESS : Logger.toStateCode(resultCode);
	    service.notifyState(phoneNumber, stateCode, errorMessage, getVerifyInfo().transId);
	}

	@Override
	public final void onChannelClosed(SessionResult result) {
		super.onChannelClosed(result);
		// While waiting, this thread pauses one second, and if a call was intercepted meanwhile
		// nothing is reported.
		if (isWaiting()) {
			SystemClock.sleep(1000);
			if (service.callIntercepted) {
				return;
			}
		}
		// Mode 0 is the only case that reports the closure; a session that has already set mode 3
		// stays silent here.
		if (mode == 0) {
			Logger.log("unregisterCallListener");
			TelephonyManager telephonyManager = (TelephonyManager) CIAService.context.getSystemService("phone");
			telephonyManager.listen(service.phoneStateListener, PhoneStateListener.LISTEN_NONE);
			service.notifyState(phoneNumber, CIAService.REQUEST_EXCEPTION, "网络连接异常，请重试", null);
		}
	}

	@Override
	protected final void handleError(Throwable exception) {
		super.handleError(exception);
		Logger.log("............exceptionCaught " + exception);
		// While waiting, the thread sleeps for the configured delay (5000 ms by default) and then
		// schedules a retry unless a call was intercepted.
		if (isWaiting()) {
			SystemClock.sleep(CiaConfig.getHoldModeExceptionDelay());
			if (!service.callIntercepted) {
				scheduleRetry();
			}
		} else {
			if (service.callIntercepted) {
				return;
			}
			boolean isSocketTimeoutException;
			String errorMessage;
			// ConnectException is itself a SocketException, so it is tested first to get the
			// network message and not the server-busy one.
			if (!(exception instanceof ConnectException) && !(exception instanceof SocketTimeoutException)) {
				isSocketTimeoutException = false;
			} else {
				isSocketTimeoutException = true;
			}
			if (isSocketTimeoutException) {
				errorMessage = "网络连接异常，请重试";
			} else if (exception instanceof SocketException) {
				errorMessage = "服务器繁忙，请稍后重试";
			} else {
			    errorMessage = exception.getMessage();
			}
			// Mode 3 is set before notifying, which keeps onChannelClosed from sending a second
			// exception report.
			mode = 3;
			service.notifyState(phoneNumber, CIAService.REQUEST_EXCEPTION, errorMessage, null);
			Logger.log("unregisterCallListener");
			TelephonyManager telephonyManager = (TelephonyManager) CIAService.context.getSystemService("phone");
			telephonyManager.listen(service.phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}

	@Override
	protected final void onVerifyStarted() {
	    super.onVerifyStarted();
		if (CIAService.stateListener != null) {
			service.handler.post(new WaitingCodeNotifier(this));
		}
	}

	@Override
	protected final void onRetryWait() {
	    // Counts toward the three failures that make startCodeVerification refuse requests within
	    // 60 seconds.
	    service.failCount++;
		Logger.log("unregisterCallListener");
		TelephonyManager telephonyManager = (TelephonyManager) CIAService.context.getSystemService("phone");
		telephonyManager.listen(service.phoneStateListener, PhoneStateListener.LISTEN_NONE);
		service.notifyState(phoneNumber, CIAService.SECURITY_CODE_MODE, "需要输入验证码", null);
	}

    @Override
    protected final void onRetryFailed() {
        service.failCount++;
    }
}
