/*
 * Encrypts and decrypts strings with DES, building a new cipher from the key on each call. Both
 * directions must use the same key, and every failure returns "" instead of throwing.
 */
package cn.dorsavex.hlbase.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES with an 8-byte key; the cipher text is kept as Base64 text.
 */
public class DESUtils {

    private static final String ALGORITHM = "DES/ECB/PKCS5Padding";

    public static String encode(String key, String data) {
        try {
            // PKCS5 padding rounds up to 8-byte blocks. A 5-byte text gives 8 bytes and an 8-byte
            // text gives 16, which Base64 turns into 12 and 24 characters.
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // An empty result is therefore also the sign of a failed call, including one with a
            // null data or key.
            return "";
        }
    }

    /**
     * Returns "" for empty or unreadable data, as on a first launch with nothing stored.
     */
    public static String decode(String key, String data) {
        if (data == null || data.isEmpty()) {
            return "";
        }
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // DESKeySpec uses the first 8 bytes of the key and throws InvalidKeyException for fewer,
        // which callers see as "".
        DESKeySpec keySpec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        return cipher;
    }
}
