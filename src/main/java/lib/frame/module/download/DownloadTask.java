package lib.frame.module.download;

/**
 * One download: its URL, its file and how much of it has arrived.
 */
public class DownloadTask {

    private String url;
    private String filePath;
    private long downloadSize;
    private long totalSize;

    public DownloadTask(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Called from the download thread as bytes arrive.
     */
    void setSize(long downloadSize, long totalSize) {
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    /**
     * 0 to 100; 0 while the size is unknown.
     */
    public long getDownloadPercent() {
        // Example: 512 of 2048 bytes gives 25. The product is a long, so large files do not
        // overflow.
        return totalSize > 0 ? downloadSize * 100 / totalSize : 0;
    }
}
