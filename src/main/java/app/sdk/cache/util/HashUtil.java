/*
 * Returns the lowercase hex MD5 of a string's UTF-8 bytes, falling back to String.hashCode if the
 * digest can't be made.
 */
package app.sdk.cache.util;

import java.security.MessageDigest;

/**
 * MD5 十六进制摘要
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static String hash(String text) {
        try {
            // String.valueOf makes a null argument hash as the text "null".
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from sign-extending; each byte prints as
                // two hex digits, 32 in total.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // This fallback is the decimal hashCode, which differs in format and length from the
            // hex digest.
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }
}
