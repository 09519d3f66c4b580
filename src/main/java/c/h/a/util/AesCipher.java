/*
 * Symmetric AES-CFB encryption of strings into Base64 text and back. A single key and IV are built
 * once when the class loads. Both methods create a fresh Cipher per call, so they hold no shared
 * mutable state.
 */
package c.h.a.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
    /**
     * Uses the platform default charset to turn the fixed string into key bytes.
     */
    public static final byte[] key = "AES_KEY_16_BYTES".getBytes();
    public static final SecretKeySpec keySpec;
    public static final IvParameterSpec ivSpec;

    static {
        try {
            // Any failure in this static block becomes a RuntimeException, which makes the class
            // fail to initialise.
            keySpec = new SecretKeySpec(key, "AES");
            MessageDigest md;
            try {
                md = MessageDigest.getInstance("MD5");
                md.update(key);
                byte[] data = md.digest();
                // The IV is taken from the MD5 digest of the key
                byte[] ivBytes = Arrays.copyOfRange(data, 8, 24);
                ivSpec = new IvParameterSpec(ivBytes);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String encrypt(String plainText) throws Exception {
        if (plainText == null) {
            return null;
        }
        // With CFB and no padding, the ciphertext is as long as the input: "abc" gives 3 bytes,
        // which Base64 turns into 4 characters.
        Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
        // Mode 1 is Cipher.ENCRYPT_MODE. Null input returns null instead of throwing.
        cipher.init(1, keySpec, ivSpec);
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // NO_WRAP keeps the output on one line, which suits URL parameters.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String decrypt(String encryptedText) throws Exception {
        if (encryptedText == null) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/CFB/NoPadding");
        // Mode 2 is Cipher.DECRYPT_MODE, with the same key and IV as encryption.
        cipher.init(2, keySpec, ivSpec);
        // DEFAULT decoding also accepts the unwrapped text produced by encrypt.
        byte[] decoded = Base64.decode(encryptedText, Base64.DEFAULT);
        byte[] decrypted = cipher.doFinal(decoded);
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
