/*
 * Adapter for FileDownloader's status callbacks, with all eight methods left empty. A caller can
 * pass an anonymous subclass that overrides only the callbacks it needs, for example
 * onFileDownloadStatusCompleted and onFileDownloadStatusFailed. Every status it does not override
 * is silently ignored.
 */
package com.beltetix.interfaces;

import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

/**
 * FileDownloader status listener whose callbacks do nothing; subclasses override the ones they need.
 */
public class OnDownloadStatusListener implements OnFileDownloadStatusListener {

    @Override
    public void onFileDownloadStatusRetrying(DownloadFileInfo downloadFileInfo, int retryTimes) {
    }

    @Override
    public void onFileDownloadStatusWaiting(DownloadFileInfo downloadFileInfo) {
    }

    @Override
    public void onFileDownloadStatusPreparing(DownloadFileInfo downloadFileInfo) {
    }

    @Override
    public void onFileDownloadStatusPrepared(DownloadFileInfo downloadFileInfo) {
    }

    @Override
    public void onFileDownloadStatusDownloading(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
    }

    @Override
    public void onFileDownloadStatusPaused(DownloadFileInfo downloadFileInfo) {
    }

    @Override
    public void onFileDownloadStatusCompleted(DownloadFileInfo downloadFileInfo) {
    }

    /**
     * Unlike the other callbacks, this one also gets the URL and a fail reason, so a subclass can
     * report which download failed and why.
     */
    @Override
    public void onFileDownloadStatusFailed(String url, DownloadFileInfo downloadFileInfo, FileDownloadStatusFailReason failReason) {
    }
}
