/*
 * Basic subclass holding a single T; setData's cast is unchecked because of type erasure.
 */
package com.beltetix.json;

public class BasicObject<T> extends Basic<T> {

    private T data;

    @Override
    public void setData(Object data) {
        this.data = (T) data;
    }

    @Override
    public T getData() {
        return data;
    }
}
