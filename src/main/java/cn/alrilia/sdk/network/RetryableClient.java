package cn.alrilia.sdk.network;

import cn.alrilia.sdk.CiaConfig;
import cn.alrilia.sdk.proto.message.FileMessage;
import cn.alrilia.sdk.utils.FileCache;

import java.net.InetSocketAddress;

/**
 * Writes one FileMessage to the file server once connected. A reply with sign "99" deletes the
 * cached file for account.
 */
public class RetryableClient extends AbstractSocketClient {

    private FileMessage message;

    private String account;

    public RetryableClient(FileMessage message, String account) {
        this.message = message;
        this.account = account;
    }

    @Override
    public final Class getMessageClass() {
        return FileMessage.class;
    }

    @Override
    protected final void handleMessage(Object response) {
        final FileMessage messageIn = (FileMessage) response;

        if ((messageIn != null) && ("99".equals(messageIn.sign))) {
            // onVerified runs only when account is non-null and the delete succeeds.
            if ((null != account) && (FileCache.deleteFile(account))) {
                onVerified();
            }
        }
    }

    /**
     * Hook for subclasses, and empty by default.
     */
    protected void onVerified() {
    }

    @Override
    protected final void handleError(Throwable t) {}

    @Override
    protected final InetSocketAddress createAddress() {
        return new InetSocketAddress(CiaConfig.getFileServerHost(),
                CiaConfig.getFileServerPort());
    }

    @Override
    protected final void onConnected() {
        connection.write(this.message);
    }

}
