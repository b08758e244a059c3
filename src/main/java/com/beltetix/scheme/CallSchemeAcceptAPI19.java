/*
 * Answers an incoming call by sending a headset-hook key down and then up through the audio
 * manager's media key dispatch, which requires API level 19.
 */
package com.beltetix.scheme;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.SystemClock;
import android.support.annotation.RequiresApi;
import android.view.KeyEvent;

public class CallSchemeAcceptAPI19 implements ICallSchemeAccept {

    //接听来电（分发耳机键按下和抬起事件）
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void acceptCall(Context context) {
        AudioManager localAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        long eventtime = SystemClock.uptimeMillis() - 1;
        KeyEvent keyEventDown = new KeyEvent( KeyEvent.ACTION_DOWN , KeyEvent. KEYCODE_HEADSETHOOK);
        KeyEvent keyEventUp = new KeyEvent( KeyEvent.ACTION_UP , KeyEvent. KEYCODE_HEADSETHOOK);
        // Down must be sent before up so that receivers see one complete press.
        localAudioManager.dispatchMediaKeyEvent(keyEventDown);
        localAudioManager.dispatchMediaKeyEvent(keyEventUp);
    }
}
