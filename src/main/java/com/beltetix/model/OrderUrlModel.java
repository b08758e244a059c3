package com.beltetix.model;

/**
 * A carrier billing reply: status "000000" is success, aid the order page URL.
 */
public class OrderUrlModel {

    /**
     * Here status, not code, carries the result, as a string compared with "000000".
     */
    private String status;
    private String aid;
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
