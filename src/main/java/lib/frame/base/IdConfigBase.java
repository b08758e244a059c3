/*
 * Picks the app's storage root and builds the music, temp and image folder paths under it; no
 * folder is made here.
 */
package lib.frame.base;

import android.content.Context;

import java.io.File;

/**
 * The app's folders, each ending with "/"; set by AppBase at start.
 */
public class IdConfigBase {
    public static String APP_FILE;
    public static String MUSIC_FILE;
    public static String TEMP_FILE;
    public static String IMGS_FILE;

    static void initPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // External storage may be unavailable, giving null; internal files are the fallback.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        APP_FILE = dir.getAbsolutePath() + "/";
        MUSIC_FILE = APP_FILE + "music/";
        TEMP_FILE = APP_FILE + "temp/";
        IMGS_FILE = APP_FILE + "imgs/";
    }
}
