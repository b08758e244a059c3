// Stand-in for the FileDownloader library: one URL's download record.
package org.wlf.filedownloader;

/**
 * Where a URL is saved and how far its download has got.
 */
public class DownloadFileInfo {

    final String mUrl;
    final String mSaveDir;
    final String mFileName;
    volatile long mFileSize = -1;
    volatile long mDownloadedSize;

    DownloadFileInfo(String url, String saveDir, String fileName) {
        mUrl = url;
        mSaveDir = saveDir;
        mFileName = fileName;
    }

    public long getFileSizeLong() {
        return mFileSize;
    }

    public long getDownloadedSizeLong() {
        return mDownloadedSize;
    }
}
