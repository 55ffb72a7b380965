/*
 * Returns the 16-byte MD5 digest of the given bytes through the standard MessageDigest.
 */
package com.android.dazhihui.trade.protocol;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest used by the session handshake.
 */
public final class HashUtil {
    private HashUtil() {
    }

    public static byte[] digest(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so the checked exception is rethrown unchecked
            // rather than declared.
            throw new IllegalStateException(e);
        }
    }
}
