/*
 * Forwards debug and info messages to android.util.Log, reading AppBase.DEBUG on every call so the
 * flag can be switched at runtime.
 */
package lib.frame.utils;

import lib.frame.base.AppBase;

/**
 * Logs only when AppBase.DEBUG is set.
 */
public class Log {

    public static void d(String tag, String msg) {
        if (AppBase.DEBUG) {
            android.util.Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (AppBase.DEBUG) {
            android.util.Log.i(tag, msg);
        }
    }
}
