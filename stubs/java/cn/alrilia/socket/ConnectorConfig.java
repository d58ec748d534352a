package cn.alrilia.socket;

import java.net.InetSocketAddress;

import cn.alrilia.net.MessageCodec;

/**
 * Stand-in for the SDK's socket library: what a session connects to and how it frames messages.
 */
public class ConnectorConfig {
	private InetSocketAddress address;
	private MessageCodec codec;

	public void setAddress(InetSocketAddress address) {
		this.address = address;
	}

	public MessageCodec getCodec() {
		return codec;
	}

	public void setCodec(MessageCodec codec) {
		this.codec = codec;
	}
}
