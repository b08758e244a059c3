package com.beltetix.model;

/**
 * The update check data: the package and its download URL.
 */
public class UpdateModel {

    private String packName;
    /**
     * Stored as given; nothing here checks the URL or adds a host.
     */
    private String downloadUrl;

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
