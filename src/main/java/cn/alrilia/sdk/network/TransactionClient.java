package cn.alrilia.sdk.network;

import cn.alrilia.sdk.proto.message.CiaMessage;

/**
 * On connect, builds a CiaMessage of messageType, lets the subclass fill it and writes the result.
 * Subclasses must set messageType before connect().
 */
public abstract class TransactionClient extends AbstractSocketClient {

    protected String messageType;

    protected abstract CiaMessage prepareMessage(CiaMessage message);

    @Override
    public final Class getMessageClass() {
        return CiaMessage.class;
    }

    protected abstract void handleResult(CiaMessage message);

    @Override
    protected void handleMessage(Object response) {
        handleResult((CiaMessage) response);
    }

    @Override
    protected void onConnected() {
        CiaMessage msg = new CiaMessage();
        msg.type = messageType;
        connection.write(prepareMessage(msg));
    }
}
