package cn.alrilia.sdk.network;

import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.proto.message.CiaMessage;

/**
 * On connect, sends a "020201" message filled with device details.
 */
public final class DeviceInfoClient extends TransactionClient {

    public DeviceInfoClient() {
        messageType = "020201";
    }

    @Override
    protected final CiaMessage prepareMessage(CiaMessage message) {
        // When CiaConfig.blocked is set, this is a shared dummy collector that reports an empty
        // subscriber ID.
        DeviceInfoCollector.getInstance(CIAService.context).fillMessage(message);
        return message;
    }

    @Override
    protected final void handleResult(CiaMessage msg) {
        String resultType = messageType;
        String type = msg.type;
    }

    @Override
    protected final void handleMessage(Object response) {
        handleResult((CiaMessage) response);
    }

    @Override
    protected final void handleError(Throwable t) {}

    @Override
    protected final void onConnected() {
        super.onConnected();
    }
}
