package cn.alrilia.sdk.proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 文件上传proto类
 */
public final class FileMessage extends MessageNano {

    public String type = "";
    public String sign = "";
    public String recordId = "";

    public FileMessage() {
        // Starts as "not yet computed"; the base class is expected to fill it in from
        // computeSerializedSize.
        cachedSize = -1;
    }

    public static FileMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FileMessage(), data);
    }

    @Override
    protected final int computeSerializedSize() {
        // Fields 1 and 2 are always counted, even when empty, so the size matches writeTo, which
        // always writes them.
        int size = (super.computeSerializedSize() + CodedOutputByteBufferNano.computeStringSize(1, this.type))
                + CodedOutputByteBufferNano.computeStringSize(2, this.sign);
        // recordId is counted only when non-empty, matching the same test in writeTo.
        if (!this.recordId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.recordId);
        }
        return size;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). Tags 18 and 26 are fields 2 and
                // 3 the same way.
                case 10:
                    this.type = input.readString();
                    break;
                case 18:
                    this.sign = input.readString();
                    break;
                case 26:
                    this.recordId = input.readString();
                    break;
                default:
                    // Other tags are skipped. Parsing stops and returns the fields read so far
                    // when parseUnknownField reports it cannot continue.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeString(1, this.type);
        output.writeString(2, this.sign);
        if (!this.recordId.equals("")) {
            output.writeString(3, this.recordId);
        }
        // The base class runs last, so anything it writes follows the known fields.
        super.writeTo(output);
    }
}
