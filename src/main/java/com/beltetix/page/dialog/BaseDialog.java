package com.beltetix.page.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;

/**
 * Base of the app's own dialogs.
 */
public class BaseDialog extends Dialog {

    /**
     * themeResId goes straight to Dialog; 0 uses the context's default dialog theme.
     */
    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
