/*
 * Wraps two native routines from the "cia" library. encrypt pads its input to whole 16-byte blocks
 * and then calls the native e. decrypt calls the native d and then strips that padding, reading
 * its length from the final byte.
 */
package cn.alrilia.sdk.utils;

import cn.alrilia.internal.log.Logger;

public class Core {
    static {
        // The library has to be loaded before either native method is called, so it is loaded when
        // the class is first used; if loading fails, initialising the class throws
        // UnsatisfiedLinkError.
        System.loadLibrary("cia");
    }

    /**
     * Writes each byte as two uppercase hex digits with a 0x prefix and a trailing comma and
     * space, so {1, 255} yields "0x01, 0xFF, ".
     */
    private static String toHex(byte[] data) {
        String value = "";
        for (int i = 0; i < data.length; i++) {
            String part = Integer.toHexString(data[i] & 0xFF);
            if (part.length() == 1)
                part = "0" + part;
            value += "0x" + part.toUpperCase() + ", ";
        }
        return value;
    }

    private native byte[] e(byte[] plain);

    private native byte[] d(byte[] cipher);

    // Pads to a multiple of 16 bytes; each padding byte holds the padding length (a full block when already aligned)
    public final byte[] encrypt(byte[] plain) {
        if (plain == null) return null;
        int offset = plain.length % 16;
        int paddingsize = 16;
        int plainlength = 0;
        if (offset > 0) {
            paddingsize = 16 - offset;
        }

        // For example, 20 bytes give offset 4 and padding 12, for 32 in total; 16 bytes get a full
        // block of 16, also 32; an empty array becomes 16 bytes each holding 16.
        plainlength = plain.length + paddingsize;
        byte[] data = new byte[plainlength];
        System.arraycopy(plain, 0, data, 0, plain.length);
        for (int i = plain.length; i < data.length; i++) {
            data[i] = (byte) paddingsize;
        }

        Logger.log("encrypt = " + data.length + " bytes");
        return e(data);
    }

    // Strips the padding whose length is stored in the last byte
    public final byte[] decrypt(byte[] cipher) {
        byte[] plain = d(cipher);
        Logger.log("decrypt = " + (plain == null ? "null" : plain.length + " bytes"));
        if (plain == null || plain.length <= 0) return plain;
        int paddingsize = plain[plain.length - 1] & 0xFF;
        // Rejects a last byte that no padding could produce: 0, above 16, or longer than the data.
        // For example, 32 bytes ending in 12 yield the first 20.
        if (paddingsize < 1 || paddingsize > 16 || paddingsize > plain.length) return null;
        byte[] temp = new byte[plain.length - paddingsize];
        System.arraycopy(plain, 0, temp, 0, temp.length);
        return temp;
    }
}
