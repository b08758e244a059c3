/*
 * Returns the absolute path of the primary external storage directory.
 */
package com.beltetix.tools;

import android.os.Environment;

public class FileUtil {

    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
