package cn.alrilia.protobuf.runtime;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the SDK's protobuf runtime: the base of the generated messages, over protobuf-java.
 */
public abstract class ProtoMessage {
	protected int cachedSize = -1;

	/** Size of the fields this base class writes: none. */
	protected int computeSerializedSize() {
		return 0;
	}

	public abstract ProtoMessage mergeFrom(ProtoInput input);

	/** Called last by the subclasses; unknown fields are not kept, so nothing is left to write. */
	public void writeTo(ProtoOutput output) throws ProtoWriteException, UnsupportedEncodingException {
	}

	public static byte[] toByteArray(ProtoMessage message) {
		message.cachedSize = message.computeSerializedSize();
		byte[] data = new byte[message.cachedSize];
		try {
			message.writeTo(new ProtoOutput(data));
		} catch (IOException e) {
			throw new IllegalStateException("serialized size does not match the written fields", e);
		}
		return data;
	}

	/** Reads data into message and returns it; input that doesn't parse gives ProtoParseException. */
	public static ProtoMessage mergeFrom(ProtoMessage message, byte[] data) throws ProtoParseException {
		try {
			return message.mergeFrom(new ProtoInput(data));
		} catch (RuntimeException e) {
			throw new ProtoParseException(e);
		}
	}
}
