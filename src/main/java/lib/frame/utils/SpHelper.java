/*
 * Gives one shared access point to a single preferences file named after the app's package, read
 * and written through typed getters and setters.
 */
package lib.frame.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences.
 */
public class SpHelper {
    private static SpHelper spHelper;
    private SharedPreferences mSp;

    private SpHelper(Context context) {
        mSp = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * The first call builds the instance from the application context, so no Activity is held;
     * later calls ignore the context passed.
     */
    public static SpHelper getInstance(Context context) {
        if (spHelper == null)
            spHelper = new SpHelper(context.getApplicationContext());
        return spHelper;
    }

    public int getInt(String key, int defValue) {
        return mSp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        // apply writes to disk in the background, but the new value is visible to the getters at
        // once.
        mSp.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mSp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }
}
