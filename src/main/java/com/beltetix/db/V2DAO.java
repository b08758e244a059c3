package com.beltetix.db;

import android.database.sqlite.SQLiteOpenHelper;

/**
 * The DAO base of the app's tables: V1DAO, bound to the subclass type argument.
 */
public class V2DAO<T> extends V1DAO<T> {

    /**
     * Only passes the helper on; all table work is done in V1DAO.
     */
    public V2DAO(SQLiteOpenHelper dbHelper) {
        super(dbHelper);
    }
}
