/*
 * Short video that can become a video ring, passed between pages as a Parcelable: writeToParcel
 * writes its five strings, and CREATOR rebuilds the object through the Parcel constructor.
 */
package com.beltetix.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A short video that can be set as video ring; it travels in an Intent.
 */
public class ShortVideoInfo implements Parcelable {

    private String name;
    private String vrbtId;
    private String ringName;
    private String showIcon;
    private String videoUrl;

    /**
     * Used when the fields are filled in through the setters.
     */
    public ShortVideoInfo() {
    }

    /**
     * Reads in the same order that writeToParcel writes: name, vrbtId, ringName, showIcon,
     * videoUrl. Changing only one of the two orders shifts values into the wrong fields without
     * any error.
     */
    protected ShortVideoInfo(Parcel in) {
        name = in.readString();
        vrbtId = in.readString();
        ringName = in.readString();
        showIcon = in.readString();
        videoUrl = in.readString();
    }

    /**
     * Parcelable requires this static field; the system uses it to rebuild the object, for example
     * from an Intent extra.
     */
    public static final Creator<ShortVideoInfo> CREATOR = new Creator<ShortVideoInfo>() {
        @Override
        public ShortVideoInfo createFromParcel(Parcel in) {
            return new ShortVideoInfo(in);
        }

        @Override
        public ShortVideoInfo[] newArray(int size) {
            return new ShortVideoInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(vrbtId);
        dest.writeString(ringName);
        dest.writeString(showIcon);
        dest.writeString(videoUrl);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVrbtId() {
        return vrbtId;
    }

    public void setVrbtId(String vrbtId) {
        this.vrbtId = vrbtId;
    }

    public String getRingName() {
        return ringName;
    }

    public void setRingName(String ringName) {
        this.ringName = ringName;
    }

    public String getShowIcon() {
        return showIcon;
    }

    public void setShowIcon(String showIcon) {
        this.showIcon = showIcon;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
