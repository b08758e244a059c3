package com.beltetix.bean;

/**
 * A hot search key.
 */
public class SearchHotKeyInfo {

    /**
     * Stays null when the reply has no content field.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
