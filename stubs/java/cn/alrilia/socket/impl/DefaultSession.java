package cn.alrilia.socket.impl;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import cn.alrilia.socket.ConnectorConfig;
import cn.alrilia.socket.SessionHandler;
import cn.alrilia.socket.SessionResult;

/**
 * Stand-in for the SDK's socket library: a TCP session over java.net.Socket. Frames are a 4-byte
 * big-endian length and that many bytes; each whole frame goes to the codec. Reads and writes run
 * on the session's own threads, and the handler is called there or on the thread that connects.
 */
public class DefaultSession implements SessionResult, Runnable {
	private final ConnectorConfig config;
	private final SessionHandler handler;
	/** One writing thread at most, in the order of the calls; it ends when idle. */
	private final ExecutorService writer = new ThreadPoolExecutor(0, 1, 1, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>(), r -> {
				Thread thread = new Thread(r, "cia-session-write");
				thread.setDaemon(true);
				return thread;
			});
	private final Socket socket = new Socket();
	private volatile boolean closed;

	public DefaultSession(ConnectorConfig config, SessionHandler handler) {
		this.config = config;
		this.handler = handler;
	}

	/** Connects, tells the handler, then starts reading; a failure to connect is thrown. */
	@Override
	public void connect(InetSocketAddress address) throws IOException {
		socket.connect(address);
		handler.onChannelConnected();
		Thread reader = new Thread(this, "cia-session-read");
		reader.setDaemon(true);
		reader.start();
	}

	@Override
	public void run() {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				byte[] frame = new byte[4];
				in.readFully(frame);
				int length = ByteBuffer.wrap(frame).getInt();
				frame = Arrays.copyOf(frame, 4 + length);
				in.readFully(frame, 4, length);
				Object message = config.getCodec().decode(frame, handler.getMessageClass());
				if (message != null) {
					handler.onMessage(message);
				}
			}
		} catch (EOFException e) {
			// the peer closed the connection
		} catch (IOException e) {
			if (!closed) {
				handler.onError(e);
			}
		} finally {
			close();
			handler.onChannelClosed(this);
		}
	}

	@Override
	public void write(final Object message) {
		writer.execute(() -> {
			try {
				OutputStream out = socket.getOutputStream();
				out.write(config.getCodec().encode(message));
				out.flush();
			} catch (IOException e) {
				if (!closed) {
					handler.onError(e);
				}
			}
		});
	}

	/** Ends the session; the handler hears of it on the reading thread. */
	@Override
	public void close() {
		closed = true;
		try {
			socket.close();
		} catch (IOException e) {
			// already closed
		}
	}

	@Override
	public boolean isConnected() {
		return socket.isConnected() && !socket.isClosed();
	}
}
