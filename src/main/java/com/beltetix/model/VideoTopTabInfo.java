/*
 * Holds one video category as two strings, a display name and a type id, read and written only
 * through its getters and setters.
 */
package com.beltetix.model;

/**
 * A video category of the video tab.
 */
public class VideoTopTabInfo {

    private String name;
    private String typeId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }
}
