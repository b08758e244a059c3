package com.beltetix.page.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

/**
 * The video-ring result dialog: MobileShowCommonDialog with the same type codes.
 */
public class VideoShowCommonDialog extends MobileShowCommonDialog {

    /**
     * Forwards its arguments only; all behaviour comes from MobileShowCommonDialog.
     */
    public VideoShowCommonDialog(@NonNull Activity context, int themeResId, int type) {
        super(context, themeResId, type);
    }
}
