package com.beltetix.model;

/**
 * The reply of a video ring setting: code 200 is success.
 */
public class MobileRingModel {

    /**
     * An int, so a missing code reads as 0.
     */
    private int code;
    private String msg;
    private String settingID;
    private String desc;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSettingID() {
        return settingID;
    }

    public String getDesc() {
        return desc;
    }
}
