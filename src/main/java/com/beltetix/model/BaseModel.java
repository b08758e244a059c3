package com.beltetix.model;

/**
 * A {code, data} reply whose data is parsed again by the caller.
 */
public class BaseModel {

    private String code;
    /**
     * Kept as parsed, as a map or an array, for the caller to parse again.
     */
    private Object data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
