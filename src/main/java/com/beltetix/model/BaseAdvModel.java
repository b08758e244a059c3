/*
 * Advert list reply holding a string code and the adverts, both plain fields that are set and read
 * through accessors.
 */
package com.beltetix.model;

import java.util.List;

/**
 * The advert reply: code "000000" and the adverts.
 */
public class BaseAdvModel {

    private String code;
    private List<AdvertModel> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<AdvertModel> getData() {
        return data;
    }

    public void setData(List<AdvertModel> data) {
        this.data = data;
    }
}
