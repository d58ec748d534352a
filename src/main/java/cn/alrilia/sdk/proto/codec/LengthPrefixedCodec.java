package cn.alrilia.sdk.proto.codec;

import cn.alrilia.common.util.Logger;
import cn.alrilia.net.MessageCodec;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import cn.alrilia.sdk.proto.message.CiaMessage;
import cn.alrilia.sdk.proto.message.FileMessage;
import cn.alrilia.sdk.utils.Core;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 用于对发送的消息进行编码，以及对接收到的数据进行解码。
 * 编码时在序列化后的消息数据之前附加4个字节的长度头；解码时先去掉这4个字节再解析。
 * CiaMessage 的数据在序列化后还会经过 Core 加密，解码时先解密。
 */
public final class LengthPrefixedCodec implements MessageCodec {

    private Core core = new Core();

    @Override
    public Object decode(byte[] bytes, Class clazz) {
        // Steps undo encode in reverse order: strip the length header, decrypt, then parse. A
        // parse failure is logged and gives null.
        if (CiaMessage.class == clazz) {
            try {
                bytes = stripLengthPrefix(bytes);
                bytes = core.decrypt(bytes);
                CiaMessage message = CiaMessage.parseFrom(bytes);
                Logger.log("protobuf deserialize = " + message);
                return message;
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        } else if (FileMessage.class == clazz) {
            try {
                // FileMessage is not encrypted, so only the header is removed before parsing.
                bytes = stripLengthPrefix(bytes);
                FileMessage message = FileMessage.parseFrom(bytes);
                Logger.log("protobuf deserialize = " + message);
                return message;
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public byte[] encode(Object message) {
        byte[] bytes;
        if (message == null) {
            bytes = new byte[0];
        } else {
            Logger.log("protobuf serialize = " + message);
            if (message instanceof CiaMessage) {
                // Null String fields are set to "" first, because computeSerializedSize and
                // writeTo call equals on every field.
                fillEmptyStrings(message);
                bytes = CiaMessage.toByteArray((CiaMessage) message);
                // Encryption comes before the length header, so the header holds the encrypted
                // length.
                bytes = core.encrypt(bytes);
                bytes = addLengthPrefix(bytes);
            } else if (message instanceof FileMessage) {
                fillEmptyStrings(message);
                bytes = FileMessage.toByteArray((FileMessage) message);
                // FileMessage gets the header but no encryption.
                bytes = addLengthPrefix(bytes);
            } else {
                bytes = new byte[0];
            }
        }
        return bytes;
    }

    private static byte[] addLengthPrefix(byte[] data) {
        // 获取数据长度，并以4个字节的形式存储在消息头中
        byte[] lengthBytes = new byte[4];
        int dataLength = data.length;
        // Big-endian order, high byte first. For example, 300 bytes gives 00 00 01 2C.
        lengthBytes[0] = (byte) (dataLength >>> 24);
        lengthBytes[1] = (byte) (dataLength >> 16);
        lengthBytes[2] = (byte) (dataLength >> 8);
        lengthBytes[3] = (byte) (dataLength);

        // 创建新的字节数组，将消息头和实际数据拼接起来
        byte[] prefixedData = new byte[lengthBytes.length + data.length];
        System.arraycopy(lengthBytes, 0, prefixedData, 0, lengthBytes.length);
        System.arraycopy(data, 0, prefixedData, lengthBytes.length, data.length);

        return prefixedData;
    }

    private static byte[] stripLengthPrefix(byte[] data) {
        // 移除消息头，提取实际数据部分
        byte[] actualData = new byte[data.length - 4];
        System.arraycopy(data, 4, actualData, 0, actualData.length);
        return actualData;
    }

    private static void fillEmptyStrings(Object object) {
        if (object != null) {
            Class<?> objClass = object.getClass();
            // Only fields declared on the message class itself are covered, not inherited ones.
            Field[] fields = objClass.getDeclaredFields();

            for (Field field : fields) {
                // Needed to reach private fields such as signalId.
                field.setAccessible(true);
                // 排除静态字段
                if (!Modifier.isStatic(field.getModifiers())) {
                    // 仅对值为 null 的字符串字段赋值为空字符串
                    if (field.getType() == String.class) {
                        try {
                            Object value = field.get(object);
                            if (value == null) {
                                field.set(object, "");
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

}
