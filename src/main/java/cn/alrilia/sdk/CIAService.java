/*
 * Runs an Android service that holds at most one phone-number verification session, kept in static
 * state that the static API methods share. init stores the context, starts the service and saves
 * the credentials. onCreate then records the instance, and every public call needs that instance.
 * startVerification rate-checks and validates the number, creates a VerificationTask, registers
 * CallStateListener for call-state changes and connects the session. Outcomes come back through
 * notifyState, which posts to the handler made in onCreate. verifySecurityCode checks a typed code
 * against the session's VerifyInfo.
 */
package cn.alrilia.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.alrilia.common.util.Logger;
import cn.alrilia.sdk.network.ConfigClient;
import cn.alrilia.sdk.network.DeviceInfoClient;
import cn.alrilia.sdk.network.DeviceInfoCollector;
import cn.alrilia.sdk.network.VerifyCodeClient;
import cn.alrilia.sdk.network.VerifyInfo;
import cn.alrilia.sdk.plugin.PluginManager;

public class CIAService extends Service {
    /**
     * Result codes passed to listeners as the state argument; REQUEST_WAIT_CODE is filtered out by
     * VerificationListenerWrapper.
     */
    public static final int SECURITY_CODE_MODE = 101;
    public static final int SECURITY_CODE_WRONG = 102;
    public static final int VERIFICATION_SUCCESS = 100;
    public static final int SECURITY_CODE_EXPIRED = 103;
    public static final int SECURITY_CODE_EXPIRED_INPUT_OVERRUN = 104;
    public static final int REQUEST_WAIT_CODE = 111;
    public static final int REQUEST_FAIL = 120;
    public static final int REQUEST_EXCEPTION = 121;
    
    /**
     * Static so that CallStateListener, DelayedCodeSendTask and the static API all reach the same
     * current session; a new start replaces it.
     */
    static VerifyCodeClient session;
    Handler handler;
    /**
     * Set by CallStateListener when a ringing call's number equals the session's VerifyInfo code;
     * callIntercepted is reset on each new start.
     */
    String interceptedNumber;
    boolean callIntercepted;
    
    /**
     * Receives the next posted notification; StateChangeNotifier clears it after delivering, so
     * each listener gets at most one result through that path.
     */
    static VerificationStateListener stateListener;
    public static Context context;
    private static CIAService instance;
    PhoneStateListener phoneStateListener;
    /**
     * lastVerifyTime opens a 60-second window and failCount counts failures inside it; both feed
     * the rate check in startCodeVerification.
     */
    private long lastVerifyTime;
    private PluginManager lifecycleHelper;
    private static AppCredentials credentials;
    int failCount;

    public CIAService() {
        phoneStateListener = new CallStateListener(this);
    }
    
    /**
     * Posting to the handler delivers the callback on the thread that created the handler in
     * onCreate, whichever thread reported the state.
     */
    final void notifyState(String code, int stateCode, String message, String verifyId) {
        if (stateListener != null) {
            handler.post(new StateChangeNotifier(this, code, stateCode, message, verifyId));
        }
    }
    
    /**
     * Only a session whose state is 2 and that has not expired can accept a code; every outcome is
     * reported to the given listener.
     */
    private void checkSecurityCode(String code, VerificationStateListener listener) {
        stateListener = listener;
        if (session != null 
                && session.getVerifyInfo() != null 
                && session.getState() == 2
                && !session.isExpired()) {
            
            if (session.checkCode(code)) {
                session.reportSuccess();
                notifyState(session.getVerifyInfo().code, VERIFICATION_SUCCESS, "验证码正确", session.getVerifyInfo().transId);
            } else {
                // Once the session's check count is above 3, a wrong code reports the overrun,
                // sends a failure report and sets the session mode to 3.
                if (session.getCheckCount() > 3) {
                    notifyState(session.getVerifyInfo().code, SECURITY_CODE_EXPIRED_INPUT_OVERRUN, "验证码失败超过3次", null);
                    session.reportFailure();
                    session.mode = 3;
                } else {
                    notifyState(session.getVerifyInfo().code, SECURITY_CODE_WRONG, "验证码错误", null);
                }
            }
        } else {
            // This branch also runs when session or its VerifyInfo is null, and then no code is
            // passed with the expired state.
            notifyState(session != null && session.getVerifyInfo() != null ? session.getVerifyInfo().code : null,
                    SECURITY_CODE_EXPIRED, "验证码过期，请重新验证", null);
        }
    }
    
    private void setBlocked(boolean blocked) {
        CiaConfig.blocked = blocked;
    }

    /**
     * Order matters: the rate check and credential check run before any old session is cancelled,
     * so a refused request leaves the current session in place.
     */
    private void startCodeVerification(String phoneNumber, VerificationStateListener listener) {
        stateListener = listener;
        boolean tooOften;
        // Example with lastVerifyTime 0: at 30000 ms a failCount of 3 refuses the request. At
        // 70000 ms the window is over, so failCount resets to 0 and lastVerifyTime becomes 70000.
        if (CiaConfig.blocked || !CiaConfig.getBooleanPreference("often_verify_check_enable", true)) {
            tooOften = false;
        } else {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastVerifyTime < 60000) {
                tooOften = failCount >= 3;
            } else {
                failCount = 0;
                lastVerifyTime = currentTime;
                tooOften = false;
            }
        }
        
        if (tooOften) {
            notifyState(phoneNumber, REQUEST_FAIL, "验证过于频繁", null);
            return;
        }
        
        // Thrown, not reported, because init was never called.
        if (credentials == null) {
            throw new SdkException("请在Application的OnCreate方法中调用CIAService.init()方法进行初始化");
        }
        
        // Only one session exists at a time, so the previous one is cancelled before replacement.
        if (session != null) {
            session.cancelVerify();
        }
        
        boolean invalidPhoneNumber;
        // Accepts 11 digits that start with 1 followed by 3 to 8. For example 13812345678 passes,
        // while 12812345678 or a 10-digit string is refused with REQUEST_FAIL.
        if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.matches("^[1][3-8]\\d{9}$")) {
            invalidPhoneNumber = true;
        } else {
            invalidPhoneNumber = false;
        }
        if (invalidPhoneNumber) { 
            notifyState(phoneNumber, REQUEST_FAIL, "手机号码格式错误 : " + phoneNumber, null);
            return;
        }
        DeviceInfoCollector deviceInfoCollector = DeviceInfoCollector.getInstance(context);
        session = new VerificationTask(this, phoneNumber, credentials.appId, credentials.authKey, deviceInfoCollector.getSubscriberId(), phoneNumber);
        // Cleared before the listener registers so that an earlier session's interception does not
        // suppress this session's error reports.
        callIntercepted = false;
        Logger.log("registerCallListener");
        // The listener stays registered until VerificationTask unregisters it on a result, an
        // error or a fallback to code entry.
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        session.connect();
    }

    private static void checkInitialized() {
        if (instance == null) {
            throw new SdkException("CIAService 没有正常启动");
        }
    }
    
    // Public stuff
    
    public synchronized static void cancelVerification() {
        checkInitialized();
        CIAService service = instance;
        if (session != null) {
            session.cancelVerify();
            session = null;
            stateListener = null;
        }
    }

    public synchronized static String getRealSecurityCode() {
        if (session != null && session.getVerifyInfo() != null) {
            return Logger.process(session.getVerifyInfo().code);
        }
        return null;
    }

    public synchronized static String getSecurityCode() {
        String code = null;
        if (session != null && session.getVerifyInfo() != null) {
            VerifyInfo verifyInfo = session.getVerifyInfo();
            code = verifyInfo.code;
            // Replaces the last four characters with asterisks, so 1234567890 becomes 123456****,
            // before Logger.process runs.
            code = code.substring(0, code.length() - 4) + "****";
            code = Logger.process(code);
        }
        return code;
    }
    
    /**
     * startService is asynchronous, so instance stays null until onCreate runs, and API calls made
     * before then throw from checkInitialized.
     */
    public static void init(Context context, String appId, String authKey) {
        CIAService.context = context;
        CIAService.context.startService(new Intent(CIAService.context, CIAService.class));
        credentials = new AppCredentials(appId, authKey);
    }
    
    public synchronized static void startVerification(String phoneNumber, VerificationListener listener) {
        checkInitialized();
        instance.startCodeVerification(phoneNumber, new VerificationListenerWrapper(listener));
    }
    
    public synchronized static void startVerification(String phoneNumber, VerificationStateListener listener) {
        checkInitialized();
        instance.startCodeVerification(phoneNumber, listener);
    }
    
    public synchronized static void verifySecurityCode(String code, VerificationListener listener) {
        checkInitialized();
        instance.checkSecurityCode(code, new SecurityCodeListenerWrapper(listener));
    }
    
    public synchronized static void verifySecurityCode(String code, VerificationStateListener listener) {
        checkInitialized();
        instance.checkSecurityCode(code, listener);
    }
    
    /**
     * The service only supports being started; binding to it throws.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        // Setting instance here is what makes checkInitialized pass. The context is replaced with
        // the service itself.
        CIAService.instance = this;
        CIAService.context = this;
        handler = new Handler();
        Logger.log("CIAService onCreate");
        CiaConfig.init(this);
        lifecycleHelper = new PluginManager(this);
        lifecycleHelper.initPlugins();
        lifecycleHelper.performCreate(this);
        new DeviceInfoClient().connect();
        (new ConfigClient()).connect();
    }
    
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        lifecycleHelper.performStop(this);
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lifecycleHelper.performStart(this);
        return super.onStartCommand(intent, flags, startId);
    }
}
