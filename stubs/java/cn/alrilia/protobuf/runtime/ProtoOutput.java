package cn.alrilia.protobuf.runtime;

import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Stand-in for the SDK's protobuf runtime: writes string fields through protobuf-java.
 */
public final class ProtoOutput {
	private final CodedOutputStream output;

	ProtoOutput(byte[] data) {
		output = CodedOutputStream.newInstance(data);
	}

	/** Size of the tag, the length and the UTF-8 bytes of one string field. */
	public static int computeStringSize(int field, String value) {
		return CodedOutputStream.computeStringSize(field, value);
	}

	public void writeString(int field, String value) throws ProtoWriteException {
		try {
			output.writeString(field, value);
		} catch (IOException e) {
			throw new ProtoWriteException(e);
		}
	}
}
