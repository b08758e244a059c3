/*
 * Hashes strings with MD5 and shortens large counts for display.
 */
package lib.frame.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5 and count text.
 */
public class SysTools {

    /**
     * The lower-case hex md5 of str.
     */
    public static String md5(String str) {
        try {
            // Hashes the UTF-8 bytes; a null str throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff reads the byte as unsigned, so each byte yields two hex
                // digits, e.g. -1 gives "ff"; the 16-byte digest makes 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A short count: 9999, 1.2万, 3.4亿.
     */
    public static String getSuitableCount(int count) {
        // Negative counts also land here and print unchanged.
        if (count < 10000) {
            return String.valueOf(count);
        } else if (count < 100000000) {
            // For example, 12345 gives 1.2345, shown as "1.2万"; the decimal separator follows the
            // default locale.
            return String.format("%.1f万", count / 10000f);
        }
        return String.format("%.1f亿", count / 100000000f);
    }
}
