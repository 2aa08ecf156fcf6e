/*
 * Turns strings into Base64 AES ciphertext and back, using a key made from the password's UTF-8
 * bytes with ECB mode and PKCS5 padding. Both directions catch every exception and return the
 * input unchanged, so the return value alone does not show whether the operation succeeded.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import com.blankj.utilcode.util.EncodeUtils;

/**
 * AES 加密/解密
 */
public class AesUtils {

    public AesUtils() {
    }

    /**
     * A null or empty password becomes "" before the key is built. Any failure in key setup,
     * Base64 decoding or padding removal falls into the catch, which returns content as given.
     */
    public static String decrypt(String content, @Nullable String password) {
        if (TextUtils.isEmpty(password)) {
            password = "";
        }
        String originalString = null;

        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec key = new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "AES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            byte[] dest = cipher.doFinal(EncodeUtils.base64Decode(content));
            originalString = new String(dest, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }

        return originalString;
    }

    public static String encrypt(String content, @Nullable String password) {
        String encryptedString = "";
        try {
            if (TextUtils.isEmpty(password)) {
                password = "";
            }
            // Only a 16-character password gets past this check. For ASCII that is 16 bytes, an
            // AES-128 key. Multi-byte characters make a longer byte key, and a length AES rejects
            // ends in the catch below.
            if (password.length() != 16) {
                System.out.print("");
                return content;
            }

            byte[] raw = password.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec key = new SecretKeySpec(raw, "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            encryptedString = new String(EncodeUtils.base64Encode(encrypted));
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
        return encryptedString;
    }

    public static String encryptWithDefaultKey(String content) {
        return encrypt(content, "");
    }
}
