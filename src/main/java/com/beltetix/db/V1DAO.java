/*
 * Generic reflection-based SQLite access for one entity class T. The constructor reads T from the
 * subclass's generic superclass, the table name from @Table and the key column from the @Id field.
 * Reads through find, get and rawQuery turn each cursor row into a new T by matching @Column
 * names, while insert and update map the other way through setContentValues. Each operation opens
 * the database from the V1DBMng instance for the helper and calls closeDatabase when done;
 * getCursor instead leaves the cursor and the database open for the caller. Many operations catch
 * errors and return empty lists, zero counts or -1 instead of throwing.
 */
package com.beltetix.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.beltetix.base.App;

import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.frame.module.db.annotation.Column;
import lib.frame.module.db.annotation.Id;
import lib.frame.module.db.annotation.Table;

public class V1DAO<T> {
    private String TAG = "V1DAO";
    /**
     * Entity class resolved once in the constructor and used for every newInstance and field scan.
     */
    private Class<T> clazz;
    private String tableName;
    private String idColumn;
    private V1DBMng dbMng;
    private SQLiteOpenHelper dbHelper;


    @SuppressWarnings("unchecked")
    public V1DAO(SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
        Class<T> clz = null;
        // T is only recoverable when the object is created through a subclass that fixes the type
        // argument, such as new V1DAO<RingInfo>(helper) {}. A plain new V1DAO<RingInfo>(helper)
        // has Object as its generic superclass, so the cast to ParameterizedType throws
        // ClassCastException.
        clz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        clazz = clz;
        if (clz.isAnnotationPresent(Table.class)) {
            Table table = clz.getAnnotation(Table.class);
            tableName = table.name();
        }
        Field[] fields = clz.getDeclaredFields();
        // An @Id field must also carry @Column, otherwise column is null and reading its name
        // throws. If several fields carry @Id, the last one in declaration order wins.
        for (Field field : fields) {
            Column column = field.getAnnotation(Column.class);
            if (field.isAnnotationPresent(Id.class)) {
                idColumn = column.name();
            } else if (field.isAnnotationPresent(Column.class)) {
            }
        }
    }

    /**
     * Logs only while App.DEBUG is set. Every message is prefixed with the tag.
     */
    private void mLog(Object msg) {
        if (App.DEBUG) {
            Log.i(TAG, TAG + "   " + msg);
        }
    }

    public SQLiteOpenHelper getDbHelper() {
        return dbHelper;
    }

    /**
     * The other methods here pair each openDatabase with a closeDatabase on the same manager, so a
     * caller of openDb takes over that pairing.
     */
    public SQLiteDatabase openDb() {
        return V1DBMng.getInstance(dbHelper).openDatabase();
    }


    /**
     * Matches on the key column, not on a field that happens to be named id. Returns the first row
     * found, or null when there is none or the query failed.
     */
    public T get(int id) {
        String selection = idColumn + " = ?";
        String[] selectionArgs = {Integer.toString(id)};
        List<T> list = find(null, selection, selectionArgs, null, null,
                null, null);
        return list != null && list.size() > 0 ? list.get(0) : null;
    }


    /**
     * 使用自己定义的sql语句查找
     *
     * @param sql           sql语句
     * @param selectionArgs 参数
     * @return ArrayList
     */
    public List<T> rawQuery(String sql, String[] selectionArgs) {
        // The SQL must return columns named as the @Column names, because getListFromCursor looks
        // each one up by name. A missing column gives index -1 and makes the read fail, which
        // lands in the catch and returns only the rows already built.
        List<T> list = new ArrayList<T>();
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = V1DBMng.getInstance(dbHelper).openDatabase();
            if (database != null && database.isOpen()) {
                cursor = database.rawQuery(sql, selectionArgs);
                getListFromCursor(list, cursor);
            }
        } catch (Exception e) {
            Log.i("lwxkey", "数据库查询错误 : " + e.toString());
        } finally {
            // The cursor is closed before the database is released, so the manager never closes a
            // database under an open cursor from this method.
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                V1DBMng.getInstance(dbHelper).closeDatabase();
            }
        }
        return list;
    }

    /**
     * All rows of the table with no filter or order.
     */
    public List<T> find() {
        return find(null, null, null, null, null, null, null);
    }

    public Cursor getCursor() {
        return getCursor(null, null, null, null, null, null, null);
    }

    /**
     * Returns null if the database is not open or the query throws, since the exception is
     * swallowed. Otherwise the caller must close the cursor and call closeDatabase on the manager,
     * as getIndexById does.
     */
    public Cursor getCursor(String[] columns, String selection,
                            String[] selectionArgs, String groupBy, String having,
                            String orderBy, String limit) {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = V1DBMng.getInstance(dbHelper).openDatabase();
            if (database != null && database.isOpen()) {
                cursor = database.query(tableName, columns, selection,
                        selectionArgs, groupBy, having, orderBy, limit);
            }
        } catch (Exception e) {
        }
        return cursor;
    }


    /**
     * The arguments go straight to SQLiteDatabase.query against tableName. On any error the list
     * holds whatever rows were built before the failure.
     */
    public List<T> find(String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy, String limit) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            database = V1DBMng.getInstance(dbHelper).openDatabase();
            if (database != null && database.isOpen()) {
                cursor = database.query(tableName, columns, selection,
                        selectionArgs, groupBy, having, orderBy, limit);
                getListFromCursor(list, cursor);
            }
        } catch (Exception e) {
            mLog("数据库查找失败 -- " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (database != null) {
                V1DBMng.getInstance(dbHelper).closeDatabase();
            }
        }
        return list;
    }


    private void getListFromCursor(List list, Cursor cursor)
            throws IllegalAccessException, InstantiationException {
        while (cursor.moveToNext()) {
            // Requires T to have an accessible no-argument constructor; otherwise the exception
            // propagates to the caller's catch.
            T entity = clazz.newInstance();
            Field[] fields = clazz.getDeclaredFields();

            for (Field field : fields) {
                if (!field.isAnnotationPresent(Column.class)) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                field.setAccessible(true);
                Class<?> type = field.getType();
                if (int.class == type || Integer.class == type) {
                    int value = cursor.getInt(cursor.getColumnIndex(column
                            .name()));
                    field.set(entity, value);
                } else if (String.class == type) {
                    String value = cursor.getString(cursor.getColumnIndex(column
                            .name()));
                    field.set(entity, value);
                } else if (long.class == type || Long.class == type) {
                    long value = cursor.getLong(cursor.getColumnIndex(column
                            .name()));

                    field.set(entity, value);
                } else if (float.class == type || Float.class == type) {
                    float value = cursor.getFloat(cursor.getColumnIndex(column
                            .name()));
                    field.set(entity, value);
                } else if (short.class == type || Short.class == type) {
                    short value = cursor.getShort(cursor.getColumnIndex(column
                            .name()));
                    field.set(entity, value);
                } else if (double.class == type || Double.class == type) {
                    double value = cursor.getDouble(cursor.getColumnIndex(column
                            .name()));
                    field.set(entity, value);
                } else if (byte[].class == type) {
                    byte[] value = cursor.getBlob(cursor.getColumnIndex(column
                            .name()));
                    field.set(entity, value);
                } else if (char.class == type) {
                    String str = cursor.getString(cursor.getColumnIndex(column
                            .name()));
                    if (str != null && str.length() > 0) {
                        char value = str.charAt(0);
                        field.set(entity, value);
                    }
                }
            }
            list.add(entity);
        }
    }

    /**
     * Returns the new row id from SQLiteDatabase.insert, which is -1 when SQLite rejects the row.
     * Returns 0 if the database was not open or an exception was caught.
     */
    public long insert(T entity) {
        long id = 0;
        SQLiteDatabase database = null;
        try {
            database = V1DBMng.getInstance(dbHelper).openDatabase();
            if (database != null && database.isOpen()) {
                ContentValues cv = new ContentValues();
                setContentValues(entity, cv, "create");
                id = database.insert(tableName, null, cv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                V1DBMng.getInstance(dbHelper).closeDatabase();
            }
        }
        return id;
    }

    /**
     * beatMethod 0 inserts in list order; any other value inserts from last to first and then
     * reverses ids so that ids[k] still belongs to entity k. For example, with list [a, b, c] in
     * reverse mode, rows go in as c, b, a and may get ids 1, 2, 3; after the reverse, ids is [3,
     * 2, 1], so a maps to 3.
     */
    public List<Long> insert(int beatMethod, List<T> entity) {
        List<Long> ids = new ArrayList<Long>();
        SQLiteDatabase database = V1DBMng.getInstance(dbHelper).openDatabase();
        if (database != null && database.isOpen()) {
            database.beginTransaction();
            long i;
            try {
                if (beatMethod == 0) {// 正序
                    for (i = 0; i < entity.size(); i++) {
                        ContentValues cv = new ContentValues();
                        setContentValues(entity.get((int) i), cv, "create");
                        if (!database.isOpen()) {
                            database = V1DBMng.getInstance(dbHelper)
                                    .openDatabase();
                        }
                        long id = database.insert(tableName, null, cv);
                        ids.add(id);
                    }
                } else {// 倒序
                    for (i = entity.size() - 1; i >= 0; i--) {
                        ContentValues cv = new ContentValues();
                        setContentValues(entity.get((int) i), cv, "create");
                        if (!database.isOpen()) {
                            database = V1DBMng.getInstance(dbHelper)
                                    .openDatabase();
                        }
                        long id = database.insert(tableName, null, cv);
                        ids.add(id);
                    }
                    Collections.reverse(ids);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            database.setTransactionSuccessful();
            database.endTransaction();
            V1DBMng.getInstance(dbHelper).closeDatabase();
        }
        return ids;
    }

    /**
     * Deletes every row whose key is 0 or more. With an auto-assigned key that is normally the
     * whole table, but a row with a negative key would remain.
     */
    public void clean() {
        SQLiteDatabase database = V1DBMng.getInstance(dbHelper).openDatabase();
        if (database != null && database.isOpen()) {
            String where = idColumn + " >= ?";
            String[] whereValue = {Integer.toString(0)};

            database.delete(tableName, where, whereValue);
            V1DBMng.getInstance(dbHelper).closeDatabase();
        }
    }


    /**
     * Returns the number of rows removed, which is 0 when none match or the database was not open.
     */
    public int delete(int id) {
        int count = 0;
        SQLiteDatabase database = V1DBMng.getInstance(dbHelper).openDatabase();
        if (database != null && database.isOpen()) {
            String where = idColumn + " = ?";
            String[] whereValue = {Integer.toString(id)};

            count = database.delete(tableName, where, whereValue);
            V1DBMng.getInstance(dbHelper).closeDatabase();
        }
        return count;
    }


    /**
     * The key is compared with the string as given and bound as an argument. No count is returned.
     */
    public void delete(String id) {
        SQLiteDatabase database = V1DBMng.getInstance(dbHelper).openDatabase();
        if (database != null && database.isOpen()) {
            String where = idColumn + " = ?";
            String[] whereValue = {id};

            database.delete(tableName, where, whereValue);
            V1DBMng.getInstance(dbHelper).closeDatabase();
        }
    }

    /**
     * Returns the number of rows changed, or 0 after a caught error such as a key that does not
     * parse as int.
     */
    public int update(T entity) {
        int count = 0;
        SQLiteDatabase database = null;
        try {
            database = V1DBMng.getInstance(dbHelper).openDatabase();
            if (database.isOpen()) {
                ContentValues cv = new ContentValues();
                // In "update" mode the key column is kept in cv, so it can be read back for the
                // WHERE clause. It is then removed so the key itself is never rewritten.
                setContentValues(entity, cv, "update");
                String where = idColumn + " = ?";

                int id = Integer.parseInt(cv.get(idColumn).toString());

                cv.remove(idColumn);
                String[] whereValue = {Integer.toString(id)};

                count = database.update(tableName, cv, where, whereValue);
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) {
                V1DBMng.getInstance(dbHelper).closeDatabase();
            }
        }
        return count;
    }

    private void setContentValues(T entity, ContentValues cv, String actionType)
            throws IllegalAccessException {
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            if (field.isAnnotationPresent(Column.class)) {
                Column column = field.getAnnotation(Column.class);
                field.setAccessible(true);
                Object fieldValue = field.get(entity);
                if (fieldValue != null) {
                    if ("create".equals(actionType)) {// 如果是创建
                        if (field.isAnnotationPresent(Id.class)) {// 跳过自增长的主键
                            continue;
                        }
                    }
                    // Byte arrays are stored as they are, all other values as text; SQLite column
                    // affinity decides how they are kept.
                    if (fieldValue instanceof byte[]) {
                        cv.put(column.name(), (byte[]) fieldValue);
                    } else {
                        // For example, an int 5 is put as "5" and a long 1500 as "1500".
                        cv.put(column.name(), fieldValue.toString());
                    }
                }
            }
        }
    }

    /**
     * 根据条件查询
     */
    public int getIndexById(String param1, String value1) {
        // Builds "param1=?" from the column name and binds value1, for example
        // getIndexById("song_id", "42") gives "song_id=?" with ["42"]. Returns the key of the
        // first match, or -1 when nothing matches.
        int index = -1;
        Cursor cursor = getCursor(null, param1 + "=?", new String[]{value1}, null, null,
                null, null);
        if (cursor != null && cursor.moveToNext()) {
            int idIndex = cursor.getColumnIndex(idColumn);
            index = cursor.getInt(idIndex);
        }
        if (cursor != null) {
            cursor.close();
            V1DBMng.getInstance(dbHelper).closeDatabase();
        }
        return index;
    }

    /**
     * 根据条件查询
     */
    public int getIndexById(String param1, String value1, String param2,
                            String value2) {
        // Same as the single-condition form with two column tests joined by AND. Both values are
        // bound as arguments in order.
        int index = -1;
        Cursor cursor = getCursor(null, param1 + "=? AND " + param2 + "=? ",
                new String[]{value1, value2}, null, null, null, null);
        if (cursor != null && cursor.moveToNext()) {
            int idIndex = cursor.getColumnIndex(idColumn);
            index = cursor.getInt(idIndex);
        }
        if (cursor != null) {
            cursor.close();
            V1DBMng.getInstance(dbHelper).closeDatabase();
        }
        return index;
    }

}
