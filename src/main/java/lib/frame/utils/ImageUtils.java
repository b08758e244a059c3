package lib.frame.utils;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Image helpers.
 */
public class ImageUtils {

    /**
     * Asks the media scanner to rescan path, so the gallery follows a new or deleted file.
     */
    public static void scanPhoto(Context context, String path) {
        // With both callbacks null, the scan runs without reporting back to the caller.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
