/*
 * Click throttle whose single static timestamp is shared by all callers.
 */
package com.beltetix.tools;

public class DoubleClickUtils {

    private static long lastClickTime;

    public static boolean isDoubleClick(int time) {
        long currentTime = System.currentTimeMillis();
        long timeInterval = currentTime - lastClickTime;
        // Inside the window it returns true without updating lastClickTime; with time 500, clicks
        // at 0 and 300 ms give true.
        if (0 < timeInterval && timeInterval < time) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
