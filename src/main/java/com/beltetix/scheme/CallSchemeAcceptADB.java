/*
 * Answers an incoming call by running the shell input command to inject a headset-hook key press.
 */
package com.beltetix.scheme;

import android.content.Context;
import android.view.KeyEvent;

public class CallSchemeAcceptADB implements ICallSchemeAccept {

    //接听来电（通过 input keyevent 命令模拟耳机键）
    @Override
    public void acceptCall(Context context) throws Exception {
        String keyCommand = "input keyevent " + Integer.toString(KeyEvent.KEYCODE_HEADSETHOOK);
        Process process = Runtime. getRuntime().exec(keyCommand );
        // Waits for the command to exit before destroying the process; exec or wait failures
        // propagate to the caller.
        process.waitFor();
        process.destroy();
    }
}
