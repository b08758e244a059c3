package com.beltetix.base;

/**
 * Keys of the signed ringtone API, and the marker of the image host that resizes on request.
 */
public class Constants {

    /**
     * Not final, so these values can be reassigned at run time.
     */
    public static String appkey = "beltetix";

    public static String secret = "beltetix-secret";

    public static String KS_IMG_KEY = "ksimg.example";
}
