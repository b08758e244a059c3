package com.beltetix.model;

/**
 * The carrier account of a user: netType 4 means a ring-back account exists.
 */
public class UnicomQueryUserInfo {

    /**
     * Carrier net type; by the class comment, 4 marks an existing ring-back account.
     */
    private int netType;

    public int getNetType() {
        return netType;
    }

    public void setNetType(int netType) {
        this.netType = netType;
    }
}
