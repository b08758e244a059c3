package com.beltetix.tools;

/**
 * Repeat-tap guard over DoubleClickUtils, measured in seconds.
 */
public class ClickUtil {

    /**
     * A one-second window.
     */
    public static boolean isDoubleClick() {
        return isDoubleClick(1);
    }

    public static boolean isDoubleClick(int seconds) {
        // Seconds to milliseconds: 2 becomes 2000.
        return DoubleClickUtils.isDoubleClick(seconds * 1000);
    }
}
