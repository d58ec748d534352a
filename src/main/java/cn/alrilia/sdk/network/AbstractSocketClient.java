package cn.alrilia.sdk.network;

import android.content.Context;

import cn.alrilia.core.util.Logger;
import cn.alrilia.socket.ConnectorConfig;
import cn.alrilia.socket.SessionHandler;
import cn.alrilia.socket.SessionResult;
import cn.alrilia.socket.impl.DefaultSession;
import cn.alrilia.sdk.CIAService;
import cn.alrilia.sdk.CiaConfig;
import cn.alrilia.sdk.TaskExecutor;
import cn.alrilia.sdk.proto.codec.MessageConverter;

import java.net.InetSocketAddress;

/**
 * Base for clients that use one socket session. run() opens the session on the executor thread,
 * and the session callbacks are routed to the subclass hooks.
 */
public abstract class AbstractSocketClient implements SessionHandler, Runnable {

    protected SessionResult connection;

    protected AbstractSocketClient() {
        Context context = CIAService.context;
    }

    @Override
    public final void onChannelConnected() {
        Logger.debug("channelConnected");
        onConnected();
    }

    @Override
    public void onChannelClosed(SessionResult session) {
        Logger.debug("onClose");
    }

    @Override
    public final void onMessage(Object response) {
        handleMessage(response);
    }

    @Override
    public final void onError(Throwable error) {
        handleError(error);
    }

    protected abstract void handleMessage(Object result);

    protected abstract void handleError(Throwable t);

    /**
     * Subclasses override this to connect to a different host and port.
     */
    protected InetSocketAddress createAddress() {
        return new InetSocketAddress(CiaConfig.getServerHost(), CiaConfig.getServerPort());
    }

    public final void disconnect() {
        connection.close();
    }

    /**
     * Connecting is asynchronous. connection stays null until run() executes, so isConnected()
     * reports false until then.
     */
    public void connect() {
        TaskExecutor.getInstance().execute(this);
    }

    protected abstract void onConnected();

    public final boolean isConnected() {
        return connection == null ? false : connection.isConnected();
    }

    @Override
    public void run() {
        try {
            InetSocketAddress address = createAddress();

            ConnectorConfig channel = new ConnectorConfig();
            channel.setAddress(address);
            channel.setCodec(new MessageConverter());

            // connection is assigned before connect(), so callbacks fired while connecting already
            // see the session.
            connection = new DefaultSession(channel, this);
            connection.connect(address);
        } catch (Exception e) {
            e.printStackTrace();
            handleError(e);
        }
    }
}
