/*
 * Basic subclass holding a list of lists of T; setData's cast checks only the outer List.
 */
package com.beltetix.json;

import java.util.List;

public class BasicTDList<T> extends Basic<T> {

    private List<List<T>> data;

    @Override
    public void setData(Object data) {
        this.data = (List<List<T>>) data;
    }

    @Override
    public List<List<T>> getData() {
        return data;
    }
}
