/*
 * Default hosts that CiaConfig uses when no stored override exists.
 */
package cn.alrilia.sdk;

public final class ServerAddress {
    public static String serverHost = "203.0.113.10";
    public static String fileServerHost = "203.0.113.10";
}
