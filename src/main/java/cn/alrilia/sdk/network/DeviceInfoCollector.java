package cn.alrilia.sdk.network;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import cn.alrilia.sdk.CiaConfig;
import cn.alrilia.sdk.proto.message.CiaMessage;

/**
 * Copies device and app identifiers into a CiaMessage. Each reader returns null if the system call
 * throws, for example when a permission is denied, so fillMessage does not fail on those fields.
 */
public class DeviceInfoCollector {

    private static DummyDeviceInfoCollector instance;

    private Context context;

    public DeviceInfoCollector(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * When blocked, one DummyDeviceInfoCollector is cached and reused, and it keeps the first
     * context it was given. Otherwise every call creates a new collector.
     */
    public static DeviceInfoCollector getInstance(Context paramContext) {
        if (CiaConfig.blocked) {
            if (instance == null)
                instance = new DummyDeviceInfoCollector(paramContext);
            return instance;
        }
        return new DeviceInfoCollector(paramContext);
    }

    private String getDeviceId() {
        TelephonyManager mTelephonyManager = (TelephonyManager)
                this.context.getSystemService("phone");
        String str = null;
        try {
            str = mTelephonyManager.getDeviceId();
        } catch (Exception localException) {
        }
        return str;
    }

    private String getMacAddress() {
        WifiManager wm = (WifiManager) this.context.getSystemService("wifi");
        try {
            WifiInfo info = wm.getConnectionInfo();

            if (info != null) {
                return info.getMacAddress();
            }
        } catch (Exception localException) {
        }
        return null;
    }

    /**
     * Any exception yields null, including when the device has no Bluetooth adapter.
     */
    private static String getBluetoothAddress() {
        String str = null;
        try {
            BluetoothAdapter ba = BluetoothAdapter.getDefaultAdapter();
            str = ba.getAddress();
        } catch (Exception localException) {
        }
        return str;
    }

    private String getAppName() {
        PackageManager pm = null;
        ApplicationInfo info = null;
        try {
            pm = this.context.getPackageManager();
            info = pm.getApplicationInfo(this.context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException localException) {
        }
        return (String) pm.getApplicationLabel(info);
    }

    public String getSubscriberId() {
        String str = null;
        TelephonyManager tm = (TelephonyManager) this.context.getSystemService("phone");
        try {
            str = tm.getSubscriberId();
        } catch (Exception localException) {
        }
        return str;
    }

    public final void fillMessage(CiaMessage msg) {
        msg.imei = getDeviceId();
        msg.imsi = getSubscriberId();
        msg.mac = getMacAddress();
        msg.bluetooth = getBluetoothAddress();
        msg.androidId = Settings.Secure.getString(this.context.getContentResolver(), "android_id");
        msg.brand = Build.BRAND;
        msg.phoneType = Build.MODEL;
        // SDK_INT is sent as a decimal string, e.g. "28".
        msg.systemVersion = ("" + Build.VERSION.SDK_INT);
        msg.appName = getAppName();
        msg.packageName = this.context.getPackageName();
        try {
            PackageInfo packageInfo = this
                    .context.getPackageManager().getPackageInfo(msg.packageName, 0);
            // versionCode is sent as a decimal string. appVersion is left unset if the package
            // lookup fails.
            msg.appVersion = ("" + packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
        }
        msg.sdkVersion = "6";
    }
}
