/*
 * Checks whether text parses as a Java long.
 */
package lib.frame.utils;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isLongNumber(String str) {
        if (str == null) {
            return false;
        }
        try {
            // Takes an optional sign; empty text, spaces, decimals and values outside the long
            // range give false.
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
