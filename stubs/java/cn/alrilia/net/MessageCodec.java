package cn.alrilia.net;

/**
 * Stand-in for the SDK's network library: turns messages into whole frames and back.
 */
public interface MessageCodec {

	/** Decodes one whole frame, its length header included, into a message of clazz. */
	Object decode(byte[] frame, Class clazz);

	/** Encodes message into one whole frame, length header included. */
	byte[] encode(Object message);
}
