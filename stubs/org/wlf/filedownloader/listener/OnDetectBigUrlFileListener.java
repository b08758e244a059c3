// Stand-in for the FileDownloader library: the answer to detecting a URL before its download.
package org.wlf.filedownloader.listener;

public interface OnDetectBigUrlFileListener {

    void onDetectNewDownloadFile(String url, String fileName, String saveDir, long fileSize);

    void onDetectUrlFileExist(String url);

    void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason);

    /**
     * Why a URL could not be detected.
     */
    class DetectBigUrlFileFailReason extends Exception {

        public DetectBigUrlFileFailReason(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
