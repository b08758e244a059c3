package com.beltetix.bean;

import java.util.List;

/**
 * A block of the category tab and its categories.
 */
public class CatgoryBlockInfo {

    private String name;
    private String simg_url;
    /**
     * Stays null, not empty, when nothing sets it.
     */
    private List<CatgoryInfo> child;

    public String getName() {
        return name;
    }

    public String getSimg_url() {
        return simg_url;
    }

    public List<CatgoryInfo> getChild() {
        return child;
    }
}
