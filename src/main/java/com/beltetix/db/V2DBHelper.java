package com.beltetix.db;

import android.content.Context;

import com.beltetix.bean.RingInfo;
import com.beltetix.bean.UserInfo;

import lib.frame.module.db.dao.SmartDBHelper;

/**
 * The app's database: t_ring_info and t_user_info.
 */
public class V2DBHelper extends SmartDBHelper {

    private static final String DATABASE_NAME = "V2DB.db";
    private static final int DATABASE_VERSION = 1;

    private static final Class[] modelClasses = {
            RingInfo.class, UserInfo.class
    };

    public V2DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION, modelClasses);
    }
}
