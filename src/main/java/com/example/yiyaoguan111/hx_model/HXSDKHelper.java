package com.example.yiyaoguan111.hx_model;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatConfig;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.easemob.chat.OnMessageNotifyListener;
import com.easemob.chat.OnNotificationClickListener;

import java.util.Iterator;
import java.util.List;

/**
 * HuanXin SDK helper
 * 
 * This is just example to simplify your development
 * if you have define your HXSDKHelper just ignore this class
 * 
 */
public abstract class HXSDKHelper {
    
    private static final String TAG = "HXSDKHelper";
    
    /**
     * application context
     */
    protected Context appContext = null;
    
    /**
     * user's HuanXin2 id
     */
    protected String hxId = null;
    /**
     * user's HuanXin2 pwd
     */
    protected String password = null;
    
    
    /**
     * init flag: test if the sdk has been inited before, we don't need to init again
     */
    private boolean sdkInited = false ;
    
    /**
     * HuanXin SDK Model
     */
    protected HXSDKModel hxModel = null;

    protected EMConnectionListener connectionListener = null;
    
    
    /**
     * Holds the most recently constructed helper. getInstance returns it, and it stays null until
     * a subclass is constructed.
     */
    private static HXSDKHelper me = null;
    
    /**
     * Every construction overwrites the shared instance, so only one helper should be created per
     * process.
     */
    public HXSDKHelper(){
        me = this;
    }

    /**
     * this function will initialize the HuanXin SDK
     * 
     * @param context
     * @return boolean true if caller can continue to call HuanXin related APIs after calling onInit, otherwise false.
     */
    public synchronized boolean onInit(Context context){
        // Repeat calls return true without touching the context, model or SDK again. Because the
        // method is synchronized, two threads cannot both get past this check.
        if(sdkInited){
            return true;
        }
        appContext = context;
        // A subclass may return null from createModel, in which case the default model is used.
        hxModel = createModel();
        if(hxModel == null){
            hxModel = new DefaultHXSDKModel(appContext);
        }
        // The name is looked up by our own pid. A null result is treated like a service process,
        // so init is skipped.
        int pid = android.os.Process.myPid();
        String processAppName = getAppName(pid);
        //判断是否是当前应用的进程
        // 如果APP启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的APP会在以包名为默认的process name下运行，如果查到的process name不是APP的process name就立即返回
        if (processAppName == null ||!processAppName.equalsIgnoreCase("com.example.yiyaoguan111")) {
            // 则此application::onCreate 是被service 调用的，直接返回
            return false;
        }
        // 初始化环信SDK,一定要先调用init()
        // 使用本地保存的客户appkey
        SharedPreferences  kefu = context.getSharedPreferences("customernumber", 0);
		// The key must be stored in this preferences file first. It is assigned before init()
		// below so that init sees it.
		String stAppKey = kefu.getString("customerappkey","");
		EMChatConfig.getInstance().APPKEY = stAppKey;
        
        //调用初始化方法初始化sdk
        EMChat.getInstance().init(context);
        
        // Options and the connection listener are set up only after init(), as the comment above
        // requires.
        initHXOptions();
        initListener();
        
        // Only the full path sets the flag. A false return from the process check leaves it unset,
        // so a later call tries again.
        sdkInited = true;
        return true;
    }
    
    /**
     * get instance of HXSDKHelper
     * @return
     */
    public static HXSDKHelper getInstance(){
        // Null until a subclass instance has been constructed.
        return me;
    }
    
    /**
     * HuanXin sdk need sth to save current user info
     * @return
     */
    public HXSDKModel getModel(){
        // Null before onInit has run.
        return hxModel;
    }
    
    /**
     * create model
     * @return
     */
    protected abstract HXSDKModel createModel();

    /**
     * 设置notifier事件监听，用以处理自己的推送通知
     * @return
     */
    protected HXNotifier createNotifier(){
        return new HXNotifier();
    }

    protected HXNotifier notifier = null;

    /**
     * 获取notifier
     * @return
     */
    public HXNotifier getNotifier(){
        // Null until initHXOptions has run, i.e. before a successful onInit.
        return notifier;
    }

    /**
     * 获取本地保存的账号
     * @return
     */
    public String getHXId(){
    	// This reads the "huanxinID" preferences file, not hxModel or the hxId field written by
    	// setHXId.
    	SharedPreferences kefu = appContext.getSharedPreferences("huanxinID", 0);
		String stname = kefu.getString("huanxinId", "zp");
        return stname;
    }
    /**
     * 获取本地保存的密码
     * @return
     */
    public String getPassword(){
    	SharedPreferences   kefu  = appContext.getSharedPreferences("huanxinID", 0);
		String stpwd = kefu.getString("huanxinPwd", null);
		return  stpwd;
    }
    
    /**
     * 保存用户名
     * @param hxId
     */
    public void setHXId(String hxId){
        // A null id is ignored. The field changes only when the model reports that the save
        // succeeded.
        if(hxId != null){
            if(hxModel.saveHXId(hxId)){
                this.hxId = hxId;
            }
        }
    }
    /**
     * 保存密码
     * @param password
     */
    public void setPassword(String password){
        // Unlike setHXId, null is not filtered here. logout passes null through this method.
        if(hxModel.savePassword(password)){
            this.password = password;
        }
    }

    /**
     * 初始化环信SDK一些常用的设置，
     */
    protected void initHXOptions(){
        // you can override this function to get other HuanXin SDK options
        EMChatOptions options = EMChatManager.getInstance().getChatOptions();

        // 设置收到好友申请是否自动同意
        options.setAcceptInvitationAlways(hxModel.getAcceptInvitationAlways());

        // you can override getUseHXRoster function to set if you will use HuanXin roster in contactlist.
        options.setUseRoster(hxModel.getUseHXRoster());


        // 设置是否需要发送已读回执
        options.setRequireAck(hxModel.getRequireReadAck());

        // 设置是否需要发送回执
        options.setRequireDeliveryAck(hxModel.getRequireDeliveryAck());


        // 设置是否显示新消息notification
        options.setNotifyBySoundAndVibrate(hxModel.getSettingMsgNotification());

        // 设置是否有发送声音
        options.setNoticeBySound(hxModel.getSettingMsgSound());

        // 设置是否有震动
        options.setNoticedByVibrate(hxModel.getSettingMsgVibrate());

        // 设置是否有扬声器发声
        options.setUseSpeaker(hxModel.getSettingMsgSpeaker());

        // 设置自定义的Notification接口、点击Notification事件 监听、消息通知文本内容
        options.setOnNotificationClickListener(getNotificationClickListener());
        options.setNotifyText(getMessageNotifyListener());
        // The notifier is created only here, so getNotifier returns null until this has run.
        notifier = createNotifier();
        notifier.init(appContext);
        // By default this passes null, since getNotificationListener returns null unless
        // overridden.
        notifier.setNotificationInfoProvider(getNotificationListener());
    }

    /**
     * 退出登陆
     * @param callback 退出登陆的回调函数callback
     */
    public void logout(final EMCallBack callback){
        EMChatManager.getInstance().logout(new EMCallBack() {

            @Override
            public void onSuccess() {
                // The password is cleared before the caller's onSuccess runs.
                setPassword(null);
                if(callback != null){
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String message) {
                
            }

            @Override
            public void onProgress(int progress, String status) {
                if(callback != null){
                    callback.onProgress(progress, status);
                }
            }

        });
    }
    
    /**
     * 判断当前用户是否登陆了
     * @return
     */
    public boolean isLogined(){
        // True only when the model holds both a non-null id and a non-null password.
        return hxModel.getHXId() != null && hxModel.getPwd() != null;
    }

    /**
     *  获取获取消息通知的实现类
     * @return
     */
    protected HXNotifier.HXNotificationInfoProvider getNotificationListener(){
        return null;
    }

    /**
     *  获取获取消息通知文本的实现类
     * @return
     */
    protected OnMessageNotifyListener getMessageNotifyListener(){
        return null;
    }

    /**
     *  获取点击消息通知的实现类
     * @return
     */
    protected OnNotificationClickListener getNotificationClickListener(){
        return null;
    }

    /**
     * 初始化listener
     */
    protected void initListener(){
        // Created and registered once, since onInit reaches this only while sdkInited is false.
        connectionListener = new EMConnectionListener() {

            @Override
            public void onDisconnected(int error) {
                // -1023: 账号被移除, -1014: 账号在别处登录
                if(error == -1023){
                    onCurrentAccountRemoved();
                }else if(error == -1014){
                    onConnectionConflict();
                }else{
                    // Every code other than the two above, including unknown ones, ends up here.
                    onConnectionDisconnected(error);
                }
            }

            @Override
            public void onConnected() {
                onConnectionConnected();
            }
        };

        EMChatManager.getInstance().addConnectionListener(connectionListener);

    }

    /**
     * These hooks do nothing by default. Subclasses override them to react to connection changes.
     */
    protected void onConnectionConflict(){}

    protected void onCurrentAccountRemoved(){}
    protected void onConnectionConnected(){}
    protected void onConnectionDisconnected(int error){}

    /**
     * check the application process name if process name is not qualified, then we think it is a service process and we will not init SDK
     * @param pID
     * @return
     */
    private String getAppName(int pID) {
        String processName = null;
        ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = appContext.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    // For a name that is not a package, such as "com.example.yiyaoguan111:remote",
                    // this throws. The catch then moves on, no other entry has our pid, and null
                    // is returned.
                    pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
                // 查询失败时继续检查下一个进程
            }
        }
        // Null when no running process has this pid or when its lookup threw.
        return processName;
    }
}
