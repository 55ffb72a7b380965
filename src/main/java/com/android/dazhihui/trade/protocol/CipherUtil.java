package com.android.dazhihui.trade.protocol;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in counter mode with a 16-byte key: the same call encrypts and decrypts, at any length. The
 * counter starts from the digest of the seed.
 */
public final class CipherUtil {
    private CipherUtil() {
    }

    public static byte[] decrypt(byte[] data, byte[] key) {
        return crypt(data, key, 0);
    }

    public static byte[] crypt(byte[] data, byte[] key, int seed) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            byte[] iv = HashUtil.digest(new PacketCodec().writeInt(seed).toByteArray());
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
