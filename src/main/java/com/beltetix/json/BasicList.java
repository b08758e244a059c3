/*
 * Basic subclass holding data as List<T>; setData's cast checks only that the value is a List.
 */
package com.beltetix.json;

import java.util.List;

public class BasicList<T> extends Basic<T> {

    private List<T> data;

    @Override
    public void setData(Object data) {
        this.data = (List<T>) data;
    }

    @Override
    public List<T> getData() {
        return data;
    }
}
