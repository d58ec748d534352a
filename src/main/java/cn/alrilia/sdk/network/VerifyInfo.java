package cn.alrilia.sdk.network;

/**
 * Holds data from a "010101" or "010102" reply. interval is the request timeout in seconds.
 */
public final class VerifyInfo
{
    public String transId;
    public String code;
    public int interval;
}
