package cn.alrilia.sdk.proto.message;

import cn.alrilia.protobuf.runtime.ProtoInput;
import cn.alrilia.protobuf.runtime.ProtoMessage;
import cn.alrilia.protobuf.runtime.ProtoOutput;
import cn.alrilia.protobuf.runtime.ProtoParseException;
import cn.alrilia.protobuf.runtime.ProtoWriteException;
import cn.alrilia.protobuf.runtime.UnknownFields;

import java.io.UnsupportedEncodingException;

/**
 * 文件上传proto类
 */
public final class FileMessage extends ProtoMessage {

    public String type = "";
    public String sign = "";
    public String recordId = "";

    public FileMessage() {
        // Starts as "not yet computed"; the base class is expected to fill it in from
        // computeSerializedSize.
        cachedSize = -1;
    }

    public static FileMessage parseFrom(byte[] data) throws ProtoParseException {
        return ((FileMessage) ProtoMessage.mergeFrom(new FileMessage(), data));
    }

    @Override
    protected final int computeSerializedSize() {
        // Fields 1 and 2 are always counted, even when empty, so the size matches writeTo, which
        // always writes them.
        int size = (super.computeSerializedSize() + ProtoOutput.computeStringSize(1, this.type))
                + ProtoOutput.computeStringSize(2, this.sign);
        // recordId is counted only when non-empty, matching the same test in writeTo.
        if (!this.recordId.equals("")) {
            size += ProtoOutput.computeStringSize(3, this.recordId);
        }
        return size;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoInput input) {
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
                    // when skip reports it cannot continue.
                    if (!UnknownFields.skip(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(ProtoOutput output) throws ProtoWriteException, UnsupportedEncodingException {
        output.writeString(1, this.type);
        output.writeString(2, this.sign);
        if (!this.recordId.equals("")) {
            output.writeString(3, this.recordId);
        }
        // The base class runs last, so anything it writes follows the known fields.
        super.writeTo(output);
    }
}
