package cn.alrilia.socket;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * Stand-in for the SDK's socket library: one connection to a server.
 */
public interface SessionResult {

	void connect(InetSocketAddress address) throws IOException;

	/** Sends message; it may be called from any thread, and doesn't wait for the send. */
	void write(Object message);

	void close();

	boolean isConnected();
}
