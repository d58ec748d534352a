package cn.alrilia.protobuf.runtime;

import java.io.IOException;

/**
 * Stand-in for the SDK's protobuf runtime: a message that doesn't fit the space it was given.
 */
public class ProtoWriteException extends IOException {
	public ProtoWriteException(Throwable cause) {
		super(cause);
	}
}
