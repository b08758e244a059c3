/*
 * Strategy for ending a call; implementations may throw any exception.
 */
package com.beltetix.scheme;

import android.content.Context;

public interface ICallSchemeReject {
    //挂断来电
    void rejectCall(Context context) throws Exception;
}
