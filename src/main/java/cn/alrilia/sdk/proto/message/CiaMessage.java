package cn.alrilia.sdk.proto.message;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 消息proto类
 */
public final class CiaMessage extends MessageNano {

    /**
     * 消息类型
     */
    public String type = "";

    /**
     * 信令ID
     */
    private String signalId = "";

    /**
     * 返回状态
     */
    public String status = "";

    /**
     * 手机号码
     */
    public String pn = "";

    /**
     * 应用ID
     */
    public String appId = "";

    /**
     * 认证密钥
     */
    public String authKey = "";

    /**
     * 手机卡IMSI
     */
    public String imsi = "";

    /**
     * 交易ID
     */
    public String transId = "";

    /**
     * 认证码
     */
    public String authCode = "";

    /**
     * 超时时间
     */
    public String timeout = "";

    /**
     * 描述
     */
    public String des = "";

    /**
     * 手机设备imei
     */
    public String imei = "";

    /**
     * mac地址
     */
    public String mac = "";

    /**
     * 蓝牙地址
     */
    public String bluetooth = "";

    /**
     * Android ID
     */
    public String androidId = "";

    /**
     * 手机品牌
     */
    public String brand = "";

    /**
     * 手机型号
     */
    public String phoneType = "";

    /**
     * 手机系统版本
     */
    public String systemVersion = "";

    /**
     * 应用名
     */
    public String appName = "";

    /**
     * 应用版本
     */
    public String appVersion = "";

    /**
     * 包名
     */
    public String packageName = "";

    /**
     * SDK版本号
     */
    public String sdkVersion = "";

    public CiaMessage() {
        // Starts as "not yet computed" until the base class computes the size.
        cachedSize = -1;
    }

    public static CiaMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CiaMessage(), data);
    }

    @Override
    protected final int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        // type (field 1) is always counted. Every other field is counted only when non-empty, and
        // each test must stay in step with writeTo.
        serializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.type);
        if (!this.signalId.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.signalId);
        }
        if (!this.status.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.status);
        }
        if (!this.pn.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.pn);
        }
        if (!this.appId.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.appId);
        }
        if (!this.authKey.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.authKey);
        }
        if (!this.imsi.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.imsi);
        }
        if (!this.transId.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.transId);
        }
        if (!this.authCode.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(9, this.authCode);
        }
        if (!this.timeout.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(10, this.timeout);
        }
        if (!this.des.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(11, this.des);
        }
        if (!this.imei.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(12, this.imei);
        }
        if (!this.mac.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(13, this.mac);
        }
        if (!this.bluetooth.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(14, this.bluetooth);
        }
        if (!this.androidId.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(15, this.androidId);
        }
        if (!this.brand.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(16, this.brand);
        }
        if (!this.phoneType.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(17, this.phoneType);
        }
        if (!this.systemVersion.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(18, this.systemVersion);
        }
        if (!this.appName.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(19, this.appName);
        }
        if (!this.appVersion.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(20, this.appVersion);
        }
        if (!this.packageName.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(21, this.packageName);
        }
        // sdkVersion, field 22, is added only when non-empty, like the other optional fields.
        return !this.sdkVersion.equals("") ? serializedSize + CodedOutputByteBufferNano.computeStringSize(22, this.sdkVersion) : serializedSize;
    }

    @Override
    public final MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 ends the input.
                case 0:
                    return this;
                // Each tag is field number << 3 | 2. For example, field 22 (sdkVersion) gives 22 *
                // 8 + 2 = 178.
                case 10:
                    this.type = input.readString();
                    break;
                case 18:
                    this.signalId = input.readString();
                    break;
                case 26:
                    this.status = input.readString();
                    break;
                case 34:
                    this.pn = input.readString();
                    break;
                case 42:
                    this.appId = input.readString();
                    break;
                case 50:
                    this.authKey = input.readString();
                    break;
                case 58:
                    this.imsi = input.readString();
                    break;
                case 66:
                    this.transId = input.readString();
                    break;
                case 74:
                    this.authCode = input.readString();
                    break;
                case 82:
                    this.timeout = input.readString();
                    break;
                case 90:
                    this.des = input.readString();
                    break;
                case 98:
                    this.imei = input.readString();
                    break;
                case 106:
                    this.mac = input.readString();
                    break;
                case 114:
                    this.bluetooth = input.readString();
                    break;
                case 122:
                    this.androidId = input.readString();
                    break;
                // From field 16 on, the tag is above 127 and takes two varint bytes.
                // computeStringSize is expected to count that.
                case 130:
                    this.brand = input.readString();
                    break;
                case 138:
                    this.phoneType = input.readString();
                    break;
                case 146:
                    this.systemVersion = input.readString();
                    break;
                case 154:
                    this.appName = input.readString();
                    break;
                case 162:
                    this.appVersion = input.readString();
                    break;
                case 170:
                    this.packageName = input.readString();
                    break;
                case 178:
                    this.sdkVersion = input.readString();
                    break;
                default:
                    // Unrecognised fields are skipped. If skipping fails, the fields parsed so far
                    // are kept and returned.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public final void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // type is always written, even when empty. The other fields are written only when
        // non-empty, in field-number order.
        output.writeString(1, this.type);
        if (!this.signalId.equals("")) {
            output.writeString(2, this.signalId);
        }
        if (!this.status.equals("")) {
            output.writeString(3, this.status);
        }
        if (!this.pn.equals("")) {
            output.writeString(4, this.pn);
        }
        if (!this.appId.equals("")) {
            output.writeString(5, this.appId);
        }
        if (!this.authKey.equals("")) {
            output.writeString(6, this.authKey);
        }
        if (!this.imsi.equals("")) {
            output.writeString(7, this.imsi);
        }
        if (!this.transId.equals("")) {
            output.writeString(8, this.transId);
        }
        if (!this.authCode.equals("")) {
            output.writeString(9, this.authCode);
        }
        if (!this.timeout.equals("")) {
            output.writeString(10, this.timeout);
        }
        if (!this.des.equals("")) {
            output.writeString(11, this.des);
        }
        if (!this.imei.equals("")) {
            output.writeString(12, this.imei);
        }
        if (!this.mac.equals("")) {
            output.writeString(13, this.mac);
        }
        if (!this.bluetooth.equals("")) {
            output.writeString(14, this.bluetooth);
        }
        if (!this.androidId.equals("")) {
            output.writeString(15, this.androidId);
        }
        if (!this.brand.equals("")) {
            output.writeString(16, this.brand);
        }
        if (!this.phoneType.equals("")) {
            output.writeString(17, this.phoneType);
        }
        if (!this.systemVersion.equals("")) {
            output.writeString(18, this.systemVersion);
        }
        if (!this.appName.equals("")) {
            output.writeString(19, this.appName);
        }
        if (!this.appVersion.equals("")) {
            output.writeString(20, this.appVersion);
        }
        if (!this.packageName.equals("")) {
            output.writeString(21, this.packageName);
        }
        if (!this.sdkVersion.equals("")) {
            output.writeString(22, this.sdkVersion);
        }
        // Base-class output is written after all known fields.
        super.writeTo(output);
    }

    @Override
    public final String toString() {
        // authKey 不以明文输出，避免写入日志
        return "ciaMessage{type='" + this.type + "'" +
                ", signalId='" + this.signalId + "'" +
                ", status='" + this.status + "'" +
                ", pn='" + this.pn + "'" +
                ", appId='" + this.appId + "'" +
                ", authKey='" + (this.authKey == null || this.authKey.isEmpty() ? "" : "***") + "'" +
                ", imsi='" + this.imsi + "'" +
                ", transId='" + this.transId + "'" +
                ", authCode='" + this.authCode + "'" +
                ", timeout='" + this.timeout + "'" +
                ", des='" + this.des + "'" +
                ", imei='" + this.imei + "'" +
                ", mac='" + this.mac + "'" +
                ", bluetooth='" + this.bluetooth + "'" +
                ", androidId='" + this.androidId + "'" +
                ", brand='" + this.brand + "'" +
                ", phoneType='" + this.phoneType + "'" +
                ", systemVersion='" + this.systemVersion + "'" +
                ", appName='" + this.appName + "'" +
                ", appVersion='" + this.appVersion + "'" +
                ", packageName='" + this.packageName + "'" +
                ", sdkVersion='" + this.sdkVersion + "'" +
                "}";
    }
}
