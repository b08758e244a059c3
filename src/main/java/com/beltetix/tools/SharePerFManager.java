/*
 * Reads and writes strings in one private preferences file, opened each time through App's
 * application context. A key that was never written reads as an empty string, not null.
 */
package com.beltetix.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.beltetix.base.App;

/**
 * String settings kept in the app's shared preferences.
 */
public class SharePerFManager {

    private static final String NAME = "share_data";

    private static SharedPreferences getSp() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return getSp().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background, but a getString right after it already sees the
        // new value.
        getSp().edit().putString(key, value).apply();
    }
}
