/*
 * Configures the SmartDBHelper base with the database file V1DB.db, schema version 5 and the model
 * classes RingInfo and UserInfo.
 */
package com.beltetix.db;

import android.content.Context;

import com.beltetix.bean.RingInfo;
import com.beltetix.bean.UserInfo;

import lib.frame.module.db.dao.SmartDBHelper;

public class V1DBHelper extends SmartDBHelper {

    private static final String DATABASE_NAME = "V1DB.db";
    private static final int DATABASE_VERSION = 5;

    private static final Class[] modelClasses = {
            RingInfo.class, UserInfo.class
    };

    public V1DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, modelClasses);
    }
}
