package cn.alrilia.socket;

/**
 * Stand-in for the SDK's socket library: receives a session's events, never on the main thread.
 */
public interface SessionHandler {

	void onChannelConnected();

	/** Called once when the session ends, by the peer or by close(). */
	void onChannelClosed(SessionResult session);

	void onMessage(Object message);

	/** Gets the socket's own exceptions (ConnectException, SocketException...) unwrapped. */
	void onError(Throwable error);

	/** The class the session decodes incoming frames into. */
	Class getMessageClass();
}
