package cn.alrilia.sdk;

/**
 * Thrown when the SDK is used before it is started or without its credentials.
 */
public class SdkException extends RuntimeException {

    public SdkException(String message) {
        super(message);
    }
}
