/*
 * Caches screen size and status-bar height in static fields that the rest of the app reads, and
 * offers toast and view-size shortcuts; the fields stay 0 until getScreenInfo has run.
 */
package lib.frame.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Screen size, toasts and view sizes.
 */
public class UIHelper {
    public static int scrW;
    public static int scrH;
    public static int statusBarH;

    /**
     * Fills scrW, scrH and statusBarH from the activity's display.
     */
    public static void getScreenInfo(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        scrW = dm.widthPixels;
        scrH = dm.heightPixels;
        // The system dimen is looked up by name; id 0 means it was not found, and statusBarH then
        // keeps its earlier value.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            statusBarH = activity.getResources().getDimensionPixelSize(id);
        }
    }

    public static void ToastMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the view's width and height (-1 fills the parent).
     */
    public static void setView(View view, int w, int h) {
        // A view not yet added to a parent may have no layout params, so new ones are made;
        // otherwise the existing ones, with any margins, are changed in place.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(w, h);
        } else {
            lp.width = w;
            lp.height = h;
        }
        // Setting the params again makes the view request a new layout.
        view.setLayoutParams(lp);
    }
}
