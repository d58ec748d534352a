package cn.alrilia.sdk.proto.codec;

import cn.alrilia.net.MessageCodec;
import cn.alrilia.sdk.proto.message.CiaMessage;
import cn.alrilia.sdk.proto.message.FileMessage;

/**
 * 用于对发送的消息进行编码，以及对接收到的数据进行解码。
 */
public final class MessageConverter implements MessageCodec {

    private LengthPrefixedCodec codec = new LengthPrefixedCodec();

    @Override
    public Object decode(byte[] bytes, Class clazz) {
        // Only CiaMessage and FileMessage are decoded. Any other class gives null.
        if (CiaMessage.class == clazz) {
            return codec.decode(bytes, clazz);
        } else if (FileMessage.class == clazz) {
            return codec.decode(bytes, clazz);
        }
        return null;
    }

    @Override
    public byte[] encode(Object message) {
        // A null message or an unsupported type gives an empty array, never null.
        if (message == null) {
            return new byte[0];
        }
        if (message instanceof CiaMessage) {
            return codec.encode(message);
        } else if (message instanceof FileMessage) {
            return codec.encode(message);
        }
        return new byte[0];
    }
}
