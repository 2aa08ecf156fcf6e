/*
 * Computes message digests with java.security.MessageDigest and renders them as lowercase hex,
 * returning null when the algorithm name is not available.
 */
package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    public HashUtils() {
    }

    // 取摘要十六進位字串的中間 16 位
    public static String shortHash(String source) {
        String hash = hash(source);
        // Takes hex characters 8 through 23, sixteen in all; for a 32-character MD5 string that is
        // its middle half. A null from hash passes straight through.
        return hash != null ? hash.substring(8, 24) : hash;
    }

    // 返回摘要的十六進位字串，失敗時返回 null
    public static String hash(String source) {
        return hash(source, "");
    }

    // 返回 MD5 摘要的十六進位字串
    public static String md5(String source) {
        return hash(source, "MD5");
    }

    public static String hash(String source, String algorithm) {
        String hashStr = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            // getBytes() uses the platform default charset. A null source throws
            // NullPointerException here, which the catch does not cover.
            byte[] input = source.getBytes();
            byte[] buff = messageDigest.digest(input);
            StringBuffer stringBuffer = new StringBuffer();

            for (byte b : buff) {
                // Masking turns the signed byte into 0–255, and the padding zero keeps every byte
                // at two digits: -1 becomes "ff", and 10 becomes "0a".
                int tmpInt = b & 255;
                if (tmpInt < 16) {
                    stringBuffer.append(0);
                }
                stringBuffer.append(Integer.toHexString(tmpInt));
            }

            hashStr = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hashStr;
    }
}
