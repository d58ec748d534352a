package cn.alrilia.protobuf.runtime;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Stand-in for the SDK's protobuf runtime: reads tags and strings through protobuf-java.
 */
public final class ProtoInput {
	private final CodedInputStream input;

	ProtoInput(byte[] data) {
		input = CodedInputStream.newInstance(data);
	}

	/** The next tag, or 0 at the end of the data. */
	public int readTag() {
		try {
			return input.readTag();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String readString() {
		try {
			return input.readString();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	boolean skipField(int tag) {
		try {
			return input.skipField(tag);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
