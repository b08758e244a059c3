// Stand-in for the RxTool utility library: holds the application context that the other tools use.
package com.vondear.rxtool;

import android.content.Context;

/**
 * Keeps the application context given at start.
 */
public class RxTool {

    private static Context context;

    public static void init(Context context) {
        RxTool.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
