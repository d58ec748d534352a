/*
 * Static wrapper around the cia_config SharedPreferences that holds tunables for delays, timeouts,
 * upload limits and server endpoints, each read with a built-in default. init must run before any
 * getter or setter, which CIAService.onCreate does. blocked is a process-wide flag that turns off
 * the verify rate check.
 */
package cn.alrilia.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class CiaConfig {
    /**
     * Null until init is called; every accessor uses it directly.
     */
    private static SharedPreferences preferences;
    /**
     * Read by CIAService.startCodeVerification, where true skips the rate check.
     */
    public static boolean blocked = false;

    public static long getHoldModeExceptionDelay() {
        return getLongPreference("hold_mode_exception_delay", 5000L);
    }
    
    public static String getStringPreference(String name, String defaultValue) {
        return preferences.getString(name, defaultValue);
    }
    
    public static void init(Context context) {
        // Mode 0 opens the file private to the app.
        preferences = context.getSharedPreferences("cia_config", 0);
    }
    
    public static void setIntPreference(String name, int value) {
        // The setters use commit, so each write finishes on the calling thread before returning.
        preferences.edit().putInt(name, value).commit();
    }

    public static void setLongPreference(String name, long value) {
        preferences.edit().putLong(name, value).commit();
    }
    
    public static boolean getBooleanPreference(String key, boolean defaultValue) {
        // Reads the stored boolean for key, or true when the key is absent.
        return preferences.getBoolean(key, true);
    }
    
    private static int getIntPreference(String name ,int defaultValue) {
        return preferences.getInt(name, defaultValue);
    }
    
    public static long getAuthCodeTimeout() {
        return getLongPreference("auth_code_timeout", 60000L);
    }
    
    private static long getLongPreference(String name, long defaultValue) {
        return preferences.getLong(name, defaultValue);
    }

    public static void setStringPreference(String name, String value) {
        preferences.edit().putString(name, value).commit();
    }
    
    public static void setBooleanPreference(String name, boolean value) {
        preferences.edit().putBoolean(name, value).commit();
    }

    public static long getDataUploadInterval() {
        return getLongPreference("data_collection_upload_interval", 3600000L);
    }

    public static long getDataCacheMaxSize() {
        return getLongPreference("data_collection_cache_file_max_size", 51200L);
    }

    public static long getLastUploadTime() {
        return preferences.getLong("data_collection_last_upload_time", 0L);
    }

    public static long getBindingVerifyDelay() {
        // Adds random jitter in the range 0 up to but not including 1000 ms. With the stored
        // default of 4500 the result falls between 4500 and 5499 after truncation to long.
        return (long) (getLongPreference("binding_verify_delay", 4500L) + Math.random() * 1000.0);
    }
    
    public static long getHoldModeDelay() {
        return getLongPreference("hold_mode_delay", 1000L);
    }
    
    public static String getServerHost() {
        // The default host comes from ServerAddress when no stored override exists.
        return getStringPreference("server_host", ServerAddress.serverHost);
    }
    
    public static int getServerPort() {
        return getIntPreference("server_port", 8888);
    }
    
    public static String getFileServerHost() {
        return getStringPreference("file_server_host", ServerAddress.fileServerHost);
    }
    
    public static int getFileServerPort() {
        return getIntPreference("file_server_port", 9998);
    }
}
