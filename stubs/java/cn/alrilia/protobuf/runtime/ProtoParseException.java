package cn.alrilia.protobuf.runtime;

import java.io.IOException;

/**
 * Stand-in for the SDK's protobuf runtime: data that is not a valid message.
 */
public class ProtoParseException extends IOException {
	public ProtoParseException(Throwable cause) {
		super(cause);
	}
}
