/*
 * Callback that receives an HTTP response's request code and its result description.
 */
package com.beltetix.interfaces;

public interface OnHttpResponseListener {
    public abstract void onHttpResponse(int requestCode, String resultDesc);
}
