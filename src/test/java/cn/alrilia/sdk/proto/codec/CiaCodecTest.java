package cn.alrilia.sdk.proto.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;


import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.alrilia.sdk.proto.message.CiaMessage;
import cn.alrilia.sdk.utils.Core;
import cn.alrilia.socket.ConnectorConfig;
import cn.alrilia.socket.SessionHandler;
import cn.alrilia.socket.SessionResult;
import cn.alrilia.socket.impl.DefaultSession;

/**
 * Frames of the verification SDK: length header, padded encrypted body, and frames cut across reads.
 */
@RunWith(RobolectricTestRunner.class)
public class CiaCodecTest {

	@Test
	public void padsToWholeBlocksAndDecryptUndoesEncrypt() {
		Core core = new Core();
		byte[] five = { 1, 2, 3, 4, 5 };
		byte[] block = new byte[32];
		assertEquals(16, core.encrypt(five).length);
		assertEquals(48, core.encrypt(block).length);
		assertArrayEquals(five, core.decrypt(core.encrypt(five)));
		assertArrayEquals(block, core.decrypt(core.encrypt(block)));
	}

	@Test
	public void sessionJoinsFramesCutAcrossReads() throws Exception {
		MessageConverter codec = new MessageConverter();
		CiaMessage message = new CiaMessage();
		message.type = "010101";
		message.authCode = "13912345678";
		byte[] frame = codec.encode(message);
		assertEquals(frame.length - 4, ByteBuffer.wrap(frame).getInt());
		assertEquals(0, (frame.length - 4) % 16);

		final BlockingQueue<Object> messages = new LinkedBlockingQueue<>();
		ConnectorConfig config = new ConnectorConfig();
		config.setCodec(codec);
		DefaultSession session = new DefaultSession(config, new SessionHandler() {
			@Override
			public void onChannelConnected() {
			}

			@Override
			public void onChannelClosed(SessionResult session) {
			}

			@Override
			public void onMessage(Object message) {
				messages.add(message);
			}

			@Override
			public void onError(Throwable error) {
				messages.add(error);
			}

			@Override
			public Class getMessageClass() {
				return CiaMessage.class;
			}
		});
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			session.connect((InetSocketAddress) server.getLocalSocketAddress());
			Socket peer = server.accept();
			OutputStream out = peer.getOutputStream();
			// a header cut in two, a body cut in two, then a second frame right behind the first
			int[] cuts = { 0, 2, 9, frame.length };
			for (int i = 1; i < cuts.length; i++) {
				out.write(frame, cuts[i - 1], cuts[i] - cuts[i - 1]);
				out.flush();
				Thread.sleep(100);
			}
			out.write(frame);
			out.flush();
			for (int i = 0; i < 2; i++) {
				CiaMessage received = (CiaMessage) messages.poll(5, TimeUnit.SECONDS);
				assertEquals("010101", received.type);
				assertEquals("13912345678", received.authCode);
			}
			session.close();
			peer.close();
		}
	}
}
