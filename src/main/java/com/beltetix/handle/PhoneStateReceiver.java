/*
 * Reacts to phone call broadcasts: an outgoing call or a ringing phone opens the video ring
 * screen. The screen closes when the call ends, or when an incoming call is answered. The static
 * flag remembers the call's direction from one broadcast to the next.
 */
package com.beltetix.handle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.beltetix.tools.Constants;
import com.beltetix.tools.SharePerFManager;
import com.beltetix.tools.UserManager;
import com.beltetix.tools.ValueUtil;

/**
 * 来去电状态：来电响铃或去电时显示视频铃声，接听或挂断时关闭
 */
public class PhoneStateReceiver extends BroadcastReceiver {

    // Off-hook after ringing is the incoming call answered; after an outgoing call it is only the dialling.
    private static boolean isIncoming;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            isIncoming = false;
            // 去电视频铃声 is kept under the user's own number
            String phone = UserManager.getPhone();
            // Shown only for a logged-in user who has a saved video ring path under their own
            // number.
            if (UserManager.isLogin() && !ValueUtil.StringEmpty(SharePerFManager.getString(Constants.video_ring_path_ + phone)))
                VideoRingHandler.showVideoRing(context, phone);
            return;
        }
        String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {
            isIncoming = true;
            VideoRingHandler.showVideoRing(context, intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER));
        } else if (TelephonyManager.EXTRA_STATE_IDLE.equals(state) || isIncoming) {
            VideoRingHandler.closeVideoRing(context);
        }
    }
}
