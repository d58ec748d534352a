package stubserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import com.google.protobuf.nano.MessageNano;
import cn.alrilia.sdk.proto.codec.LengthPrefixedCodec;
import cn.alrilia.sdk.proto.message.CiaMessage;
import cn.alrilia.sdk.proto.message.FileMessage;

/**
 * Stand-in for the phone-call verification server of the cn.alrilia SDK, on 127.0.0.1.
 * The main port speaks CiaMessage frames, the file port FileMessage frames, both framed (and the
 * CiaMessage bodies padded and transformed by libcia) by the SDK's own LengthPrefixedCodec.
 * A verification request (010201) gets a transaction id, the number that will ring and a timeout
 * (010101). The phone then reports (0102xx); if no report came within the report wait, the server
 * asks for the code by hand (010102, status 99).
 */
public final class CiaServer {
	private static final String CONFIG_VERSION = "1";

	private final LengthPrefixedCodec codec = new LengthPrefixedCodec();
	private final List<MessageNano> received = new ArrayList<>();
	private final List<Socket> sockets = new ArrayList<>();
	private final Random random = new Random();
	private final Timer timer = new Timer("cia-server-timer", true);
	private ServerSocket mainSocket;
	private ServerSocket fileSocket;
	private volatile long reportWait = 15000;

	public void start() throws IOException {
		mainSocket = listen(true);
		fileSocket = listen(false);
	}

	public void stop() throws IOException {
		timer.cancel();
		mainSocket.close();
		fileSocket.close();
		synchronized (sockets) {
			for (Socket socket : sockets) {
				socket.close();
			}
		}
	}

	public int getPort() {
		return mainSocket.getLocalPort();
	}

	public int getFilePort() {
		return fileSocket.getLocalPort();
	}

	/** How long to wait for the call's report before asking for the code by hand (15 s by default). */
	public void setReportWait(long millis) {
		reportWait = millis;
	}

	/** Waits up to millis for a message of type to have arrived; returns the first one, or null. */
	public synchronized MessageNano await(String type, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			for (MessageNano message : received) {
				if (type.equals(typeOf(message))) {
					return message;
				}
			}
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return null;
			}
			wait(left);
		}
	}

	private synchronized void record(MessageNano message) {
		received.add(message);
		notifyAll();
	}

	private synchronized boolean reported(String transId) {
		for (MessageNano message : received) {
			if (message instanceof CiaMessage && typeOf(message).startsWith("0102")
					&& transId.equals(((CiaMessage) message).transId)) {
				return true;
			}
		}
		return false;
	}

	private static String typeOf(MessageNano message) {
		return message instanceof CiaMessage ? ((CiaMessage) message).type : ((FileMessage) message).type;
	}

	private ServerSocket listen(final boolean main) throws IOException {
		final ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		Thread thread = new Thread(() -> {
			while (true) {
				try {
					final Socket socket = server.accept();
					synchronized (sockets) {
						sockets.add(socket);
					}
					Thread client = new Thread(() -> serve(socket, main), "cia-server-client");
					client.setDaemon(true);
					client.start();
				} catch (IOException e) {
					return;
				}
			}
		}, "cia-server-accept");
		thread.setDaemon(true);
		thread.start();
		return server;
	}

	private void serve(Socket socket, boolean main) {
		try {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			while (true) {
				int length = in.readInt();
				byte[] frame = ByteBuffer.allocate(4 + length).putInt(length).array();
				in.readFully(frame, 4, length);
				Object message = codec.decode(frame, main ? CiaMessage.class : FileMessage.class);
				if (message instanceof CiaMessage) {
					onMessage(socket, (CiaMessage) message);
				} else if (message instanceof FileMessage) {
					onMessage(socket, (FileMessage) message);
				} else {
					// the frame did not parse
					return;
				}
			}
		} catch (IOException e) {
			// the client went away
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
				// already closed
			}
		}
	}

	private void onMessage(final Socket socket, CiaMessage request) throws IOException {
		record(request);
		if ("010201".equals(request.type)) {
			final CiaMessage reply = new CiaMessage();
			reply.type = "010101";
			reply.transId = UUID.randomUUID().toString().replace("-", "");
			reply.authCode = String.format("1%d%09d", 3 + random.nextInt(6), random.nextInt(1000000000));
			reply.timeout = "60";
			send(socket, reply);
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if (!reported(reply.transId)) {
						CiaMessage codeMode = new CiaMessage();
						codeMode.type = "010102";
						codeMode.status = "99";
						codeMode.transId = reply.transId;
						try {
							send(socket, codeMode);
						} catch (IOException e) {
							// the client went away
						}
					}
				}
			}, reportWait);
		}
	}

	private void onMessage(Socket socket, FileMessage request) throws IOException {
		record(request);
		if ("040201".equals(request.type)) {
			FileMessage reply = new FileMessage();
			reply.type = "040101";
			// the client holds the config of sign's version; a newer one is sent in full
			reply.sign = CONFIG_VERSION.equals(request.sign) ? "00"
					: "version=" + CONFIG_VERSION + "\nserver_host=127.0.0.1\nserver_port=" + getPort();
			send(socket, reply);
		}
	}

	private void send(Socket socket, MessageNano message) throws IOException {
		byte[] frame = codec.encode(message);
		synchronized (socket) {
			OutputStream out = socket.getOutputStream();
			out.write(frame);
			out.flush();
		}
	}
}
