/*
 * Static pass-throughs that add and remove listeners for FileDownloader's download status events;
 * unregister with the same listener object that was registered.
 */
package com.beltetix.tools;

import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

/**
 * Status listeners of the FileDownloader downloads.
 */
public class DownloadUtil {

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        FileDownloader.registerDownloadStatusListener(listener);
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        FileDownloader.unregisterDownloadStatusListener(listener);
    }
}
