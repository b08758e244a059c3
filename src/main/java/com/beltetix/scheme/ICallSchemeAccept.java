/*
 * Strategy for answering a call; implementations may throw any exception.
 */
package com.beltetix.scheme;

import android.content.Context;

public interface ICallSchemeAccept {
    //接听来电
    void acceptCall(Context context) throws Exception;
}
