package lib.frame.module.download;

/**
 * Progress of a LogicDownload download, called on the main thread.
 */
public interface DownloadTaskListener {

    void updateProcess(DownloadTask mgr);

    void finishDownload(DownloadTask mgr);

    void preDownload();

    /**
     * errorCode is LogicDownload.ERROR_HTTP or ERROR_IO.
     */
    void errorDownload(DownloadTask mgr, int errorCode);
}
