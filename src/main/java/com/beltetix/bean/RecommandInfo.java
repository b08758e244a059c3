/*
 * One home block with a name, an image, a position, and its lists of rings and categories.
 */
package com.beltetix.bean;

import java.util.List;

/**
 * A home block: its rings and categories.
 */
public class RecommandInfo {

    /**
     * Reads as 0 when never set.
     */
    private int index;
    private String name;
    private String simg_url;
    private List<RingInfo> songList;
    private List<CatgoryInfo> categoryList;

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getSimg_url() {
        return simg_url;
    }

    public List<RingInfo> getSongList() {
        return songList;
    }

    /**
     * The only setter, so the ring list is the one part that can be replaced after the object is
     * created.
     */
    public void setSongList(List<RingInfo> songList) {
        this.songList = songList;
    }

    public List<CatgoryInfo> getCategoryList() {
        return categoryList;
    }
}
