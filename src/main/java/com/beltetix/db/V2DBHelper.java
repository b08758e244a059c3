package com.beltetix.db;

import android.content.Context;

/**
 * The app's database under the name its DAOs use: V1DBHelper.
 */
public class V2DBHelper extends V1DBHelper {

    /**
     * Only passes the context on; the name and schema come from V1DBHelper.
     */
    public V2DBHelper(Context context) {
        super(context);
    }
}
