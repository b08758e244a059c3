/*
 * Shares one writable database per SQLiteOpenHelper among callers by counting opens. Each
 * openDatabase must be paired with one closeDatabase, and the database is closed only when the
 * count falls back to zero.
 */
package com.beltetix.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * One manager per helper: the database is opened on the first openDatabase and closed when the
 * last matching closeDatabase comes.
 */
public class V1DBMng {

    /**
     * Keyed by the helper object itself, so two helpers get two managers with two separate
     * counters.
     */
    private static final Map<SQLiteOpenHelper, V1DBMng> instances = new HashMap<>();

    private SQLiteOpenHelper mDbHelper;
    private SQLiteDatabase mDatabase;
    private int mOpenCounter;

    private V1DBMng(SQLiteOpenHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    public static synchronized V1DBMng getInstance(SQLiteOpenHelper dbHelper) {
        V1DBMng dbMng = instances.get(dbHelper);
        if (dbMng == null) {
            dbMng = new V1DBMng(dbHelper);
            instances.put(dbHelper, dbMng);
        }
        return dbMng;
    }

    /**
     * For example, three opens followed by three closes move the count to 1, 2, 3 and then 2, 1,
     * 0, and only the last close shuts the database.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (mOpenCounter == 0) {
            mDatabase = mDbHelper.getWritableDatabase();
        }
        mOpenCounter++;
        return mDatabase;
    }

    public synchronized void closeDatabase() {
        mOpenCounter--;
        if (mOpenCounter == 0) {
            mDatabase.close();
        }
    }
}
