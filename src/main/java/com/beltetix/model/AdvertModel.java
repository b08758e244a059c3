/*
 * One advert as received: the image shown as a banner and a second address kept with it, each with
 * a getter and a setter.
 */
package com.beltetix.model;

/**
 * An advert shown as a home banner.
 */
public class AdvertModel {

    private String advertImgUrl;
    private String advertDownUrl;

    public String getAdvertImgUrl() {
        return advertImgUrl;
    }

    public void setAdvertImgUrl(String advertImgUrl) {
        this.advertImgUrl = advertImgUrl;
    }

    public String getAdvertDownUrl() {
        return advertDownUrl;
    }

    public void setAdvertDownUrl(String advertDownUrl) {
        this.advertDownUrl = advertDownUrl;
    }
}
