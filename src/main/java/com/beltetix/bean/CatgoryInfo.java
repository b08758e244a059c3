/*
 * One ring category; because it is Serializable, it can be put whole into an Intent extra or a
 * Bundle.
 */
package com.beltetix.bean;

import java.io.Serializable;

/**
 * A category of rings: {cid, name, simg_url}.
 */
public class CatgoryInfo implements Serializable {

    private long cid;
    private String name;
    private String simg_url;

    public long getCid() {
        return cid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public String getSimg_url() {
        return simg_url;
    }
}
