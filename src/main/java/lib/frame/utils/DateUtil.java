/*
 * Returns the current wall-clock time in milliseconds since the epoch.
 */
package lib.frame.utils;

/**
 * Time helpers.
 */
public class DateUtil {

    public static long getTime() {
        return System.currentTimeMillis();
    }
}
