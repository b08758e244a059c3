/*
 * Shows a drawable resource above a TextView's text.
 */
package lib.frame.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * View helpers.
 */
public class ViewUtils {

    /**
     * Puts the drawable above the text.
     */
    public static void setTextViewTopImg(Context context, TextView textView, int resId) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws at the drawable's bounds, so they are set to its intrinsic
        // size first; without them it would not show.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
    }
}
