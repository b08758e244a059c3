// Stand-in for the FileDownloader library: the status of the downloads in progress.
package org.wlf.filedownloader.listener;

import org.wlf.filedownloader.DownloadFileInfo;

public interface OnFileDownloadStatusListener {

    void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes);

    void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo);

    /**
     * downloadSpeed in KB/s, remainingTime in seconds (-1 when the size is unknown).
     */
    void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime);

    void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo);

    void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason);

    /**
     * Why a download failed; getCause() holds the original exception.
     */
    class FileDownloadStatusFailReason extends Exception {

        public static final String TYPE_URL_ILLEGAL = "url_illegal";
        public static final String TYPE_STORAGE_SPACE_IS_FULL = "storage_space_is_full";
        public static final String TYPE_NETWORK_DENIED = "network_denied";
        public static final String TYPE_NETWORK_TIMEOUT = "network_timeout";

        private String mUrl;
        private String mType;

        public FileDownloadStatusFailReason(String url, String type, String message, Throwable cause) {
            super(message, cause);
            mUrl = url;
            mType = type;
        }

        public String getType() {
            return mType;
        }

        public String getUrl() {
            return mUrl;
        }
    }
}
