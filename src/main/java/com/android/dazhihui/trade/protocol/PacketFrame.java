package com.android.dazhihui.trade.protocol;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * One frame of a request or reply. Frames of type 13 carry the session handshake and are never
 * encrypted; after the handshake the other frames travel encrypted with the session key.
 */
public final class PacketFrame {
    public static final int HANDSHAKE = 13;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static byte[] sessionKey;
    private static int sessionSeed;

    private final int type;
    private final byte[] data;

    public PacketFrame(byte[] data) {
        this(0, data);
    }

    public PacketFrame(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public byte[] getData() {
        return data;
    }

    public static byte[] generateKey() {
        byte[] key = new byte[16];
        RANDOM.nextBytes(key);
        return key;
    }

    /** Two-byte length, then the UTF-8 bytes. */
    public static byte[] encodeString(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[bytes.length + 2];
        out[0] = (byte) (bytes.length >> 8);
        out[1] = (byte) bytes.length;
        System.arraycopy(bytes, 0, out, 2, bytes.length);
        return out;
    }

    public static int randomInt() {
        return RANDOM.nextInt();
    }

    public static boolean bytesEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    /** A null key ends encryption, as when the connection closes. */
    public static synchronized void setSessionKey(byte[] key, int seed) {
        sessionKey = key;
        sessionSeed = seed;
    }

    /** The data as it travels: encrypted once a session key is set, except for the handshake. */
    public static synchronized byte[] transform(int type, byte[] data) {
        if (sessionKey == null || type == HANDSHAKE) {
            return data;
        }
        return CipherUtil.crypt(data, sessionKey, sessionSeed);
    }
}
