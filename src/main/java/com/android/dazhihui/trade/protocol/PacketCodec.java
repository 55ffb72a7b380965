/*
 * One instance either writes or reads. The no-argument constructor appends to an internal buffer,
 * and write methods return this so calls chain. The byte-array constructor reads with a cursor
 * that starts at 0.
 */
package com.android.dazhihui.trade.protocol;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads and writes the binary fields of a packet: big-endian ints, booleans as one byte, raw bytes
 * and length-prefixed UTF-8 strings.
 */
public final class PacketCodec {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] data;
    /**
     * pos is the index of the next unread byte, and each read advances it. Reading past the end of
     * data throws ArrayIndexOutOfBoundsException.
     */
    private int pos;

    public PacketCodec() {
    }

    public PacketCodec(byte[] data) {
        this.data = data;
    }

    public static String decodeString(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public PacketCodec writeBytes(byte[] bytes) {
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public PacketCodec writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            // write keeps only the low 8 bits, so shifts 24, 16, 8 and 0 give big-endian order:
            // 258 is written as 00 00 01 02.
            out.write(value >>> shift);
        }
        return this;
    }

    public PacketCodec writeBoolean(boolean value) {
        out.write(value ? 1 : 0);
        return this;
    }

    public byte[] toByteArray() {
        return out.toByteArray();
    }

    public boolean readBoolean() {
        return data[pos++] != 0;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            // Masking with 0xff stops sign extension of negative bytes, so 00 00 01 02 reads back
            // as 258.
            value = (value << 8) | (data[pos++] & 0xff);
        }
        return value;
    }

    public byte[] readBytes(int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(data, pos, bytes, 0, length);
        pos += length;
        return bytes;
    }

    /** Reads a string written by PacketFrame.encodeString. */
    public String readString() {
        // The operands are evaluated left to right, so the high byte is read first. A prefix of 00
        // 03 makes the next readBytes take 3 bytes.
        int length = (readBytes(1)[0] & 0xff) << 8 | readBytes(1)[0] & 0xff;
        return decodeString(readBytes(length));
    }
}
