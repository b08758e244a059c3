/*
 * Read-only record of one music video: cover, author, name, description and play address, with no
 * setters here.
 */
package com.beltetix.bean;

/**
 * A music video of the MV list.
 */
public class MvInfo {

    private String id;
    private String cover;
    private String author;
    private String name;
    /**
     * An int, so a value that was never set reads as 0.
     */
    private int ring_count;
    private String description;
    /**
     * Stays null if it was never filled in.
     */
    private String play_url;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getAuthor() {
        return author;
    }

    public String getName() {
        return name;
    }

    public int getRing_count() {
        return ring_count;
    }

    public String getDescription() {
        return description;
    }

    public String getPlay_url() {
        return play_url;
    }
}
