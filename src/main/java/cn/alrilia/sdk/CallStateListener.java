/*
 * Watches call-state changes while a session runs. When a ringing call's number equals the
 * session's VerifyInfo code, it records the number, sets the session to single mode, marks the
 * call intercepted and counts a failure. When the phone returns to idle after such a call, it
 * reports success at once if the network is connected, or retries after one second through
 * DelayedCodeSendTask.
 */
package cn.alrilia.sdk;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.alrilia.common.util.Logger;

final class CallStateListener extends PhoneStateListener {
    private CIAService service;
    
    CallStateListener(CIAService service) {
        this.service = service;
    }
    
    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        super.onCallStateChanged(state, incomingNumber);
        Logger.log("incomingNumber = " + incomingNumber + "  state : " + state);
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE :
                // Requires an interception during this session and a stored number that still
                // equals the current session's code, so a call for a replaced session is ignored.
                // interceptedNumber is cleared so a second idle event does not report again.
                if (service.callIntercepted && CIAService.session != null && CIAService.session.getVerifyInfo() != null && service.interceptedNumber != null 
                && service.interceptedNumber.equals(CIAService.session.getVerifyInfo().code)) {
                    if (Logger.isNetworkConnected(service.getApplicationContext())) {
                        CIAService.session.reportSuccess();
                    } else {
                        service.handler.postDelayed(new DelayedCodeSendTask(this), 1000);
                    }
                    service.interceptedNumber = null;
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING :
                // TextUtils.isEmpty already rejects null, so the later incomingNumber null check
                // is redundant but harmless.
                if (!TextUtils.isEmpty(incomingNumber) && (CIAService.session != null) 
                && CIAService.session.getVerifyInfo() != null && (incomingNumber != null) 
                && incomingNumber.equals(CIAService.session.getVerifyInfo().code)) {
                    service.interceptedNumber = incomingNumber;
                    Logger.log("拦截 = " + service.interceptedNumber);
                    CIAService.session.setSingleMode();
                    service.callIntercepted = true;
                    service.failCount++;
                }
                break;
            default :
                break;
        }
    }
    
    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        Logger.debug("信号强度" + signalStrength.toString());
    }
}
