/*
 * Holds one home banner as received: the image to show and the tap target, which is either a web
 * page or a category depending on h5_type.
 */
package com.beltetix.bean;

/**
 * A home banner: h5_type 1 opens h5_url, any other opens the category cid.
 */
public class BannerInfo {

    private String image_url;
    private String h5_url;
    private int h5_type;
    /**
     * Read only when h5_type is not 1; it has a getter here but no setter.
     */
    private long cid;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public int getH5_type() {
        return h5_type;
    }

    public void setH5_type(int h5_type) {
        this.h5_type = h5_type;
    }

    public long getCid() {
        return cid;
    }
}
